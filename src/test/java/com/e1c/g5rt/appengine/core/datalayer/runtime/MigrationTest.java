/*
 * Tests the migrator's deploy cycle against Host. Each deploy writes a configuration over the
 * stored snapshot and migrates from stored to written. The tests then check the stored view
 * mappings, the numbered type list, the settings flag and the update log that compareMetadata
 * builds from the log sources. The last test runs prepareUpdate, applyUpdate and finishUpdate and
 * compares the in-memory database with the mapped tables after each step.
 */
package com.e1c.g5rt.appengine.core.datalayer.runtime;

import static com.e1c.g5rt.appengine.core.datalayer.runtime.Host.DBMS;
import static com.e1c.g5rt.appengine.core.datalayer.runtime.Host.entity;
import static com.e1c.g5rt.appengine.core.datalayer.runtime.Host.ref;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.e1c.g5.datalayer.mapping.ViewMapping;
import com.e1c.g5.datalayer.views.ReferenceTableView;
import com.e1c.g5rt.appengine.core.datalayer.common.schema.view.ViewSchemaReader;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.metadata.NumberedTypeList;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.migration.MigrationModelFactoryFactory;
import com.e1c.g5rt.appengine.core.entity.common.EntityStructType;
import com.e1c.g5rt.appengine.core.mdd.common.IValueFactory;
import com.e1c.g5rt.appengine.core.mdd.common.struct.storable.StorableStructType;
import com.e1c.g5rt.appengine.core.rtmetadata.api.InMemoryRtMetadata;
import com.e1c.g5rt.appengine.core.rtmetadata.api.RtMetadataSnapshot;
import com.e1c.g5rt.appengine.core.runtime.api.UpdateLogRecord;
import com.e1c.g5rt.datalayer.migration.comparison.model.ConfigurationMigrationModel;
import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.base.UuidG5Type;
import com.e1c.g5rt.types.utils.QName;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class MigrationTest {
    private static final G5SimpleType STRING = G5SimpleType.STRING;
    private static final G5SimpleType NUMBER = G5SimpleType.NUMBER;
    private static final StorableStructType ADDRESS = Host.structType("Address");
    /**
     * Order refers to Goods and to the Address structure. Customer is the only user of DATE, which
     * is why Date's slot goes blank once Customer is gone.
     */
    private static final Object[] V1 = {
        entity("Goods", "Name", STRING, "Price", NUMBER, "#ByName:Name"),
        entity("Order", "Goods", ref("Goods"), "Note", STRING, "Address", ADDRESS),
        entity("Customer", "Name", STRING, "Birth", G5SimpleType.DATE),
        Host.struct(ADDRESS, "City", STRING, "Zip", G5SimpleType.BOOLEAN)};
    // Customer and Order.Note are gone, Date with them; Goods.Vendor, Vendor and Uuid are new
    private static final Object[] V2 = {
        entity("Goods", "Name", STRING, "Price", NUMBER, "Vendor", ref("Vendor"), "#ByName:Name"),
        entity("Order", "Goods", ref("Goods"), "Address", ADDRESS),
        entity("Vendor", "Name", STRING, "Id", UuidG5Type.INSTANCE), V1[3]};
    // Only Order.Note is gone
    private static final Object[] V1_WITHOUT_NOTE = {V1[0], entity("Order", "Goods", ref("Goods"), "Address", ADDRESS),
        V1[2], V1[3]};

    /**
     * JUnit Jupiter creates a new test instance per test method by default, so each test starts
     * from a new Host with empty metadata and an empty database.
     */
    private final Host host = new Host();

    {
        // Turns each control into one record: ERROR if it is critical, WARNING otherwise, with its
        // name followed by its rows. For example, removing Customer yields "ERROR: RemovedEntity
        // [[Customer]]".
        host.logSources.add((control, rows) -> List.of(new UpdateLogRecord(control.isCritical()
                ? UpdateLogRecord.Level.ERROR : UpdateLogRecord.Level.WARNING, control.getName() + " " + rows)));
    }

    /**
     * The written snapshot is passed as both of the last two migrate arguments. The snapshot
     * migrate returns is the one the tests inspect.
     */
    private RtMetadataSnapshot deploy(RtMetadataSnapshot stored, Object... configuration) {
        RtMetadataSnapshot written = host.write(stored, configuration);
        return host.migrator.get().migrate(DBMS, stored, written, written);
    }

    private List<String> types(RtMetadataSnapshot snapshot) {
        return host.metadata.findRtMetadata(NumberedTypeList.MD_KEY, NumberedTypeList.class, snapshot)
                .getNumberedTypeList();
    }

    /**
     * Flattens each field's ordered database fields into column names, keyed by table name. Set
     * equality ignores order, so the result can be compared directly with host.tables().
     */
    private Map<String, Set<String>> mappedTables(RtMetadataSnapshot snapshot) {
        Map<String, Set<String>> tables = new TreeMap<>();
        for (ViewMapping mapping : host.mappings(snapshot).values()) {
            tables.put(mapping.getTableName(), mapping.getFieldsMapping().values().stream()
                    .flatMap(field -> field.getDbFieldsOrdered().stream()).flatMap(List::stream)
                    .map(column -> column.getDbName()).collect(Collectors.toCollection(LinkedHashSet::new)));
        }
        return tables;
    }

    @Test
    void firstDeploymentStoresMappingsAndNumbersEveryFieldType() {
        RtMetadataSnapshot deployed = deploy(InMemoryRtMetadata.EMPTY, V1);

        assertEquals(Set.of("Customer", "Goods", "Order"), host.mappings(deployed).keySet());
        // Holds the field types of V1, with Goods.Ref from Order.Goods, but no reference type of
        // an entity that no field uses (no Customer.Ref).
        assertEquals(List.of("Address", "Boolean", "Date", "Goods.Ref", "Number", "String"), types(deployed));
        // The first deployment leaves a non-empty applicationDataMigration setting;
        // updateStepsBringTheDatabaseToTheNewMapping checks that applyUpdate clears it.
        assertFalse(host.settings.getString("applicationDataMigration").isEmpty());
    }

    @Test
    void nextDeploymentKeepsNamesAndNumbersAppendsNewTypesAndBlanksRemovedOnes() {
        RtMetadataSnapshot first = deploy(InMemoryRtMetadata.EMPTY, V1);
        RtMetadataSnapshot second = deploy(first, V2);

        Map<String, ViewMapping> before = host.mappings(first);
        Map<String, ViewMapping> after = host.mappings(second);
        assertEquals(Set.of("Goods", "Order", "Vendor"), after.keySet());
        assertEquals(before.get("Goods").getTableName(), after.get("Goods").getTableName());
        // Goods keeps its table, every existing field mapping and its index mapping; only the
        // Vendor field is added.
        assertTrue(after.get("Goods").getFieldsMapping().entrySet()
                .containsAll(before.get("Goods").getFieldsMapping().entrySet()));
        assertEquals(before.get("Goods").getIndexesMapping(), after.get("Goods").getIndexesMapping());
        // The types keep their positions. Date's slot at index 2 becomes "" rather than being
        // removed, and Uuid and Vendor.Ref are appended at the end.
        assertEquals(List.of("Address", "Boolean", "", "Goods.Ref", "Number", "String", "Uuid", "Vendor.Ref"),
                types(second));
        // Migrating a snapshot onto itself returns that same instance.
        assertSame(second, host.migrator.get().migrate(DBMS, second, second, second));
    }

    private ConfigurationMigrationModel buildModel(RtMetadataSnapshot snapshot) {
        // Builds the model straight from the snapshot's metadata, with the default value factory
        // and the snapshot's type registry, without running a migration.
        return MigrationModelFactoryFactory.create(ViewSchemaReader::new).get().buildModel(
                host.metadata.createProvider(snapshot), IValueFactory.Defaults.DEFAULT,
                host.typesProvider.get().getTypeRegistry(snapshot));
    }

    @Test
    void migrationModelTakesParametersFromMetadata() {
        ReferenceTableView goods = (ReferenceTableView) V1[0];
        EntityStructType rows = new EntityStructType("Goods.Rows", Host.structType("Goods"));
        // Goods.Rows is written without its own parameters record; its type is a structure of the
        // Goods entity.
        RtMetadataSnapshot snapshot = host.write(InMemoryRtMetadata.EMPTY, Set.of("Goods.Rows"), goods,
                Host.struct(rows, "Name", STRING));

        ConfigurationMigrationModel model = buildModel(snapshot);

        assertEquals("Goods", model.getEntities().get(goods).getValue("kind"));
        // Field 1 of Goods is Price, whose NUMBER domain is stored as "Number".
        assertEquals("Number", model.getFieldParameters(goods).get(goods.getFields().get(1)).getValue("type"));
        assertEquals("String", model.getStructuralTypes().get(rows).get(new QName("Name")).getValue("type"));
        // Leaves out Goods' record as well. The Rows entry then becomes an empty map rather than a
        // failure.
        RtMetadataSnapshot bare = host.write(snapshot, Set.of("Goods.Rows", "Goods"), goods,
                Host.struct(rows, "Name", STRING));
        assertEquals(Map.of(), buildModel(bare).getStructuralTypes().get(rows));

        // Loose is a plain storable structure type, not an entity's structure, so without a
        // parameters record buildModel throws.
        RtMetadataSnapshot loose = host.write(snapshot, Set.of("Loose"), goods, Host.struct(Host.structType("Loose")));
        IllegalStateException wrong = assertThrows(IllegalStateException.class, () -> buildModel(loose));
        assertEquals("Wrong structural type Loose without migration params", wrong.getMessage());
    }

    @Test
    void compareRefusesAnUpdateThatRemovesAnEntity() {
        RtMetadataSnapshot first = deploy(InMemoryRtMetadata.EMPTY, V1);
        RtMetadataSnapshot written = host.write(first, V2);
        // Migrates from V1 to V2, which drops Customer.
        RtMetadataSnapshot second = host.migrator.get().migrate(DBMS, first, written, written);

        MetadataMigrator.UpdateResult result = host.migrator.get().compareMetadata(written, second);

        // Removing an entity is a critical control: compare reports no update required and logs it
        // as ERROR.
        assertFalse(result.isUpdateRequired());
        assertEquals("[ERROR: RemovedEntity [[Customer]]]", result.getUpdateLog().toString());
    }

    @Test
    void compareLetsAnUpdateThatRemovesAFieldGoAheadAndLogsFailingSources() {
        // The existing comment holds. This test also runs the same compare path with that setting
        // on.
        host.settings.setString("useNumberDbTypeId", "true"); // types stored by number
        RtMetadataSnapshot first = deploy(InMemoryRtMetadata.EMPTY, V1);
        RtMetadataSnapshot written = host.write(first, V1_WITHOUT_NOTE);
        RtMetadataSnapshot second = host.migrator.get().migrate(DBMS, first, written, written);
        // Added after migrate, and it throws on every call. Its exception is logged as an ERROR
        // record after the record from the first source.
        host.logSources.add((control, rows) -> {
            throw new IllegalStateException("no log");
        });

        MetadataMigrator.UpdateResult result = host.migrator.get().compareMetadata(written, second);

        // Removing a field is not critical, so the update goes ahead and the removal is logged as
        // WARNING.
        assertTrue(result.isUpdateRequired());
        assertEquals("[WARNING: RemovedField [[Order, Note]], ERROR: java.lang.IllegalStateException: no log]",
                result.getUpdateLog().toString());
    }

    @Test
    void updateStepsBringTheDatabaseToTheNewMapping() {
        RtMetadataSnapshot first = deploy(InMemoryRtMetadata.EMPTY, V1);
        // Without applyUpdate between prepare and finish, no table is created.
        host.migrator.get().prepareUpdate();
        host.migrator.get().finishUpdate();
        assertEquals(Map.of(), host.tables());

        // Redeploys V1 from the empty snapshot, so the full update sequence starts again from
        // scratch.
        first = deploy(InMemoryRtMetadata.EMPTY, V1);
        host.migrator.get().prepareUpdate();
        host.migrator.get().applyUpdate();
        host.migrator.get().finishUpdate();
        assertEquals(mappedTables(first), host.tables());

        RtMetadataSnapshot second = deploy(first, V1_WITHOUT_NOTE);
        host.migrator.get().prepareUpdate();
        // After prepareUpdate alone, Order's table still holds the column for the removed Note
        // field.
        assertTrue(host.tables().get(host.mappings(second).get("Order").getTableName()).contains("_NoteField"));
        host.migrator.get().applyUpdate();
        assertEquals(mappedTables(second), host.tables());
        // applyUpdate clears the flag that deployment set.
        assertEquals("", host.settings.getString("applicationDataMigration"));
        host.migrator.get().finishUpdate();
        assertEquals(mappedTables(second), host.tables());
    }
}
