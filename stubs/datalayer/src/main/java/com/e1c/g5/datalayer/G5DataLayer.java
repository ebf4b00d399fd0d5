// Stand-in for the maker's closed library (datalayer), written from what its callers use.
package com.e1c.g5.datalayer;

import com._1c.dmf.migrator.IPersistenceManager;
import com.e1c.g5.datalayer.mapping.ViewMapping;
import com.e1c.g5.datalayer.mapping.g5specific.G5NumberTypeIdDbTypeRegistry;
import com.e1c.g5.datalayer.mapping.g5specific.ITypeNumberRegistry;
import com.e1c.g5.datalayer.mapping.g5specific.PersistentTypeNumberRegistry;
import com.e1c.g5.datalayer.mapping.typemapping.G5TypesMapping;
import com.e1c.g5.datalayer.mapping.typemapping.ITypesMapping;
import com.e1c.g5.datalayer.misc.LongName;
import com.e1c.g5.datalayer.typemirrors.g5.G5TypeMirrorRegistry;
import com.e1c.g5.datalayer.typemirrors.g5.IStructuralTypeMirrorBlueprintProvider;
import com.e1c.g5.datalayer.views.INamedView;
import com.e1c.g5.treesql.execution.ExternalNoSqlConnection;
import com.e1c.g5.treesql.execution.ITreeSqlConnection;
import com.e1c.g5.treesql.execution.cache.ITreeSqlCache;
import com.e1c.g5.treesql.lang.execution.Facade;
import com.e1c.g5.treesql.lang.execution.IAccessControl;
import com.e1c.g5.treesql.virtualview.IVirtualViewProcessingProvider;
import com.e1c.g5rt.datalayer.database.IDatabaseConnectionInfo;
import com.e1c.g5rt.datalayer.database.IDatabaseConnectionsManager;
import com.e1c.g5rt.datalayer.database.InMemoryDatabase;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.struct.layout.IStructureLayoutExProvider;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.threeten.bp.DayOfWeek;

/**
 * The data layer over the in-memory databases of the host's connections manager.
 */
final class G5DataLayer implements IG5DataLayer {
    static final String TYPE_IDENTIFIERS_TABLE = "PersistentTypeIdentifiers";

    private final IDatabaseConnectionsManager connectionsManager;

    G5DataLayer(IDatabaseConnectionsManager connectionsManager) {
        this.connectionsManager = connectionsManager;
    }

    @Override
    public ITypesMapping getTypesMapping(boolean numberTypeId) {
        return new G5TypesMapping(numberTypeId);
    }

    @Override
    public IMigrationService createMigrationService(IDatabaseConnectionInfo connectionInfo,
            IPersistenceManager persistenceManager) {
        return new MigrationService(connectionsManager.getDatabase(connectionInfo), persistenceManager);
    }

    @Override
    public TreeSqlConnectionDerivativeDependencies createDerivativeDependencies(Set<INamedView> views,
            Map<LongName, ViewMapping> mappings, Set<IG5Type> simpleTypes, List<IG5Type> numberedTypes,
            ITypeNumberRegistry transientNumbers, IStructuralTypeMirrorBlueprintProvider blueprintProvider,
            IVirtualViewProcessingProvider virtualViews, boolean sharedCacheEnabled) {
        Set<IG5Type> types = new LinkedHashSet<>(simpleTypes);
        numberedTypes.stream().filter(Objects::nonNull).forEach(types::add);
        types.addAll(Facade.typesFromViewsG5(views));
        G5TypeMirrorRegistry mirrors = new G5TypeMirrorRegistry(blueprintProvider, types);
        Map<LongName, INamedView> viewsByName = new HashMap<>();
        views.forEach(view -> viewsByName.put(view.getName(), view));
        return new TreeSqlConnectionDerivativeDependencies(mirrors,
                new G5NumberTypeIdDbTypeRegistry(PersistentTypeNumberRegistry.create(mirrors, numberedTypes),
                        transientNumbers),
                viewsByName::get);
    }

    @Override
    public ITreeSqlConnection createConnection(IDatabaseConnectionInfo connectionInfo, IAccessControl accessControl,
            TreeSqlConnectionDerivativeDependencies dependencies, List<ExternalNoSqlConnection> externalConnections,
            ITreeSqlCache cache, IStructureLayoutExProvider layoutProvider, boolean serverSideEnabled,
            DayOfWeek firstDayOfWeek) {
        InMemoryDatabase database = connectionsManager.getDatabase(connectionInfo);
        database.createTable(TYPE_IDENTIFIERS_TABLE, new LinkedHashSet<>(List.of("type", "id")));
        return new InMemoryTreeSqlConnection(database, cache, externalConnections);
    }

    @Override
    public IViewSerializationFacade createSerializationFacade(Set<INamedView> views, Set<IG5Type> simpleTypes,
            IStructuralTypeMirrorBlueprintProvider blueprintProvider) {
        Set<INamedView> copy = Set.copyOf(views);
        return () -> copy;
    }
}
