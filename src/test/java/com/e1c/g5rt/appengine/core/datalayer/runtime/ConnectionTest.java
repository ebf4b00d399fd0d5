/*
 * Tests the per-connection services of the data layer on a Host, over a schema migrated twice so
 * that the second snapshot drops a field. JUnit creates one instance per test method, so each test
 * writes and migrates its own metadata and builds its own memoized DataLayerConnectionFactory.
 * Each test also gets its own TreeSQL connection tied to a LifecycleRegistry, under an access
 * control that allows reading Goods only. The tests cover lifecycle handling, lazy connection
 * creation, the persistent type identifier table, cache invalidation, accessible views, shared
 * derived services and short-name numbering.
 */
package com.e1c.g5rt.appengine.core.datalayer.runtime;

import static com.e1c.g5rt.appengine.core.datalayer.runtime.Host.entity;
import static com.e1c.g5rt.appengine.core.datalayer.runtime.Host.ref;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.e1c.g5.datalayer.InMemoryTreeSqlConnection;
import com.e1c.g5.datalayer.mapping.IDbTypeRegistry;
import com.e1c.g5.datalayer.mapping.g5specific.ITypeNumberRegistry;
import com.e1c.g5.datalayer.misc.ShortName;
import com.e1c.g5.datalayer.typemirrors.spi.ITypeMirrorRegistry;
import com.e1c.g5.datalayer.views.INamedView;
import com.e1c.g5.treesql.dsl.QueryConstruct;
import com.e1c.g5.treesql.execution.ITreeSqlConnection;
import com.e1c.g5.treesql.lang.execution.IAccessControl;
import com.e1c.g5.treesql.lang.execution.ViewOperation;
import com.e1c.g5rt.appengine.core.datalayer.runtime.component.ConnectionModule;
import com.e1c.g5rt.appengine.core.datalayer.runtime.component.DbTypeRegistryFactory;
import com.e1c.g5rt.appengine.core.datalayer.runtime.component.SerializationStateFactory;
import com.e1c.g5rt.appengine.core.datalayer.runtime.component.TreeSqlConnectionFactory;
import com.e1c.g5rt.appengine.core.datalayer.runtime.component.TypeMirrorRegistryFactory;
import com.e1c.g5rt.appengine.core.datalayer.runtime.component.ViewProviderFactory;
import com.e1c.g5rt.appengine.core.datalayer.runtime.component.ViewSerializationFacadeFactory;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.AccessibleViewsProviderFactory;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.CacheInvalidationHandlerFactory;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.DataLayerConnectionFactory;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.DataLayerConnectionFactoryFactory;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.DistinctTypeSet;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.LazyTreeSqlConnection;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.PersistentTypeIdentifiersHandlerFactory;
import com.e1c.g5rt.appengine.core.datalayer.runtime.treesql.ShortNameRegistry;
import com.e1c.g5rt.appengine.core.datalayer.runtime.treesql.TreeSqlConstants;
import com.e1c.g5rt.appengine.core.mdd.common.prjdescr.IProjectInfoRtMetadata;
import com.e1c.g5rt.appengine.core.mdd.common.struct.storable.StorableStructType;
import com.e1c.g5rt.appengine.core.rtmetadata.api.InMemoryRtMetadata;
import com.e1c.g5rt.appengine.core.rtmetadata.api.RtMetadataSnapshot;
import com.e1c.g5rt.appengine.core.runtime.api.LifecycleRegistry;
import com.e1c.g5rt.appengine.core.runtime.api.RuntimeEnvironment;
import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.struct.layout.IStructureLayoutExProvider;

import dagger.internal.DoubleCheck;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import javax.inject.Provider;

import org.junit.jupiter.api.Test;

class ConnectionTest {
    /**
     * One struct type object is used both as the type of Order.Address and as the Address
     * blueprint.
     */
    private static final StorableStructType ADDRESS = Host.structType("Address");
    private static final IProjectInfoRtMetadata PROJECT = new IProjectInfoRtMetadata() {
    };

    private final Host host = new Host();
    private final LifecycleRegistry lifecycle = new LifecycleRegistry();
    /**
     * Allows only reading, and only on the view whose plain name is Goods, so Order is never
     * accessible.
     */
    private final IAccessControl accessControl = (view, operation) ->
            operation == ViewOperation.READ && view.getNamePlain().equals("Goods");
    private final ConnectionModule module = new ConnectionModule();
    private final RtMetadataSnapshot snapshot;
    private final Provider<DataLayerConnectionFactory> factory;
    private final Provider<ITreeSqlConnection> connection;
    private final Provider<DistinctTypeSet> distinctTypes;

    ConnectionTest() {
        // First schema: Goods with a string field and a date field, Order referencing Goods and
        // holding an Address struct, and the Address struct itself.
        RtMetadataSnapshot first = host.write(InMemoryRtMetadata.EMPTY,
                entity("Goods", "Name", G5SimpleType.STRING, "Made", G5SimpleType.DATE),
                entity("Order", "Goods", ref("Goods"), "Address", ADDRESS),
                Host.struct(ADDRESS, "City", G5SimpleType.STRING));
        first = host.migrator.get().migrate(Host.DBMS, InMemoryRtMetadata.EMPTY, first, first);
        // Goods.Made goes, so Date is a blank in the numbered type list
        RtMetadataSnapshot written = host.write(first, entity("Goods", "Name", G5SimpleType.STRING),
                entity("Order", "Goods", ref("Goods"), "Address", ADDRESS), Host.struct(ADDRESS, "City", G5SimpleType.STRING));
        // Migrating from the first snapshot to written gives the snapshot every test uses; the
        // environment receives it for both of its snapshot arguments.
        snapshot = host.migrator.get().migrate(Host.DBMS, first, written, written);
        RuntimeEnvironment environment = new RuntimeEnvironment(snapshot, snapshot, true);
        // Memoized, so every service built below from factory and module derives from one factory
        // instance.
        factory = DoubleCheck.provider(DataLayerConnectionFactoryFactory.create(host.dbSettings, () -> environment,
                () -> host.applicationCache, host.dataLayer, host.caches, host.mappingCache, host.blueprints,
                host.typeNumbers, host.typesProvider, Collections::emptySet));
        connection = DoubleCheck.provider(TreeSqlConnectionFactory.create(module, () -> lifecycle, () -> accessControl,
                Collections::emptySet, () -> new IStructureLayoutExProvider() {
                }, factory));
        distinctTypes = DoubleCheck.provider(SerializationStateFactory.create(module, factory));
    }

    @Test
    void connectionWorksAndFollowsTheLifecycle() {
        InMemoryTreeSqlConnection opened = (InMemoryTreeSqlConnection) connection.get();
        opened.executeDml(QueryConstruct.delete("PersistentTypeIdentifiers", null));

        // One interrupt through the registry reaches the open connection exactly once.
        lifecycle.interrupt();
        assertEquals(1, opened.getInterruptCount());
        lifecycle.close();
        assertTrue(opened.isClosed());
        // After close, a further interrupt leaves the count at 1.
        lifecycle.interrupt();
        assertEquals(1, opened.getInterruptCount());
    }

    @Test
    void lazyConnectionIsBuiltOnFirstUse() {
        AtomicInteger builds = new AtomicInteger();
        // The supplier counts how often the lazy connection builds its delegate.
        LazyTreeSqlConnection lazy = new LazyTreeSqlConnection(() -> {
            builds.incrementAndGet();
            return connection.get();
        });

        // Before first use, these calls answer without building anything: isClosed is false, the
        // transaction id is null, close does nothing, and the build count stays 0.
        assertFalse(lazy.isClosed());
        assertNull(lazy.getTransactionId());
        lazy.close();
        assertEquals(0, builds.get());
        // The first statement builds the delegate; the interrupter and the second close reuse it,
        // so builds ends at 1 and the shared connection ends up closed.
        lazy.executeDml(QueryConstruct.delete("PersistentTypeIdentifiers", null));
        lazy.getInterrupter().interruptAllQueries();
        lazy.close();
        assertEquals(1, builds.get());
        assertTrue(connection.get().isClosed());
    }

    @Test
    void persistentTypeIdentifiersHoldOneRowPerNumberedType() {
        // Kept to check that applying replaces the registry object.
        ITypeNumberRegistry before = host.typeNumbers.get().getRegistry();
        var handler = PersistentTypeIdentifiersHandlerFactory.create(host.typeNumbers, distinctTypes, connection::get)
                .get();

        // Applied twice, yet the table still holds one row per numbered type, so a repeated apply
        // leaves no duplicate rows.
        handler.afterApply(PROJECT);
        handler.afterApply(PROJECT);

        List<Map<String, Object>> rows = host.database().getTable("PersistentTypeIdentifiers").getRows();
        // Date is absent because Goods.Made was dropped in the second schema, and each row's id
        // equals the serialized id of the type stored in the same row.
        assertEquals(List.of("Address", "Goods.Ref", "String"),
                rows.stream().map(row -> row.get("id").toString()).sorted().collect(Collectors.toList()));
        assertTrue(rows.stream().allMatch(row -> ((IG5Type) row.get("type")).serializeById().equals(row.get("id"))));
        assertNotSame(before, host.typeNumbers.get().getRegistry());
        // Null entries and repeats are dropped: four entries, one of them null and String twice,
        // give two types.
        assertEquals(Set.of(G5SimpleType.STRING, G5SimpleType.NUMBER), new DistinctTypeSet(Arrays.asList(
                G5SimpleType.STRING, null, G5SimpleType.NUMBER, G5SimpleType.STRING)).getDistinctTypes());
    }

    @Test
    void cacheInvalidationEmptiesTheTreeSqlCaches() {
        // Executing one statement leaves exactly one entry in the shallow AST cache, which the
        // handler then clears.
        connection.get().executeDml(QueryConstruct.delete("PersistentTypeIdentifiers", null));
        assertEquals(1, host.caches.get().getShallowAstCache().size());

        CacheInvalidationHandlerFactory.create(host.caches).get().afterApply(PROJECT);

        assertEquals(0, host.caches.get().getShallowAstCache().size());
    }

    @Test
    void accessibleViewsAreTheViewsGrantedRead() {
        var provider = AccessibleViewsProviderFactory.create(host.mappingCache, () -> snapshot, () -> accessControl).get();

        // Only Goods passes the access control, while the first blueprint reported is the Address
        // struct.
        assertEquals(List.of("Goods"), provider.getNamedViews().stream().map(INamedView::getName)
                .map(Object::toString).collect(Collectors.toList()));
        assertEquals(ADDRESS, provider.getBlueprints().get(0).getType());
    }

    @Test
    void derivedServicesOfASnapshotComeFromOneComputation() {
        ITypeMirrorRegistry<IG5Type> mirrors = TypeMirrorRegistryFactory.create(module, factory).get();
        IDbTypeRegistry dbTypes = DbTypeRegistryFactory.create(module, factory).get();
        List<String> numbered = host.metadata.findRtMetadata(
                com.e1c.g5rt.appengine.core.datalayer.runtime.internal.metadata.NumberedTypeList.MD_KEY,
                com.e1c.g5rt.appengine.core.datalayer.runtime.internal.metadata.NumberedTypeList.class, snapshot)
                .getNumberedTypeList();

        // A second factory call for the same module and connection factory returns the identical
        // registry.
        assertSame(mirrors, TypeMirrorRegistryFactory.create(module, factory).get());
        // The database type id of String is its position in the snapshot's numbered type list.
        assertEquals(numbered.indexOf("String"), dbTypes.getTypeId(mirrors.getTypeMirror(G5SimpleType.STRING)));
        assertEquals("Goods", ViewProviderFactory.create(module, factory).get()
                .getView(Host.entity("Goods").getName()).getName().toString());
        // Two views, one for each entity declaration.
        assertEquals(2, ViewSerializationFacadeFactory.create(module, factory).get().getViews().size());
    }

    @Test
    void shortNameRegistryNamesParametersInTurn() {
        ShortNameRegistry registry = new ShortNameRegistry();

        // Parameter names are handed out as P0, P1 and so on in registration order, whatever the
        // value's type, and the returned map cannot be modified.
        assertEquals(ShortName.unqualified("P0"), registry.register("Goods"));
        assertEquals(ShortName.unqualified("P1"), registry.register(1));
        assertEquals(Map.of(ShortName.unqualified("P0"), "Goods", ShortName.unqualified("P1"), 1),
                registry.getParameters());
        assertThrows(UnsupportedOperationException.class, () -> registry.getParameters().clear());
        assertEquals(1, TreeSqlConstants.INT_ONE.evaluate(Map.of()));
    }
}
