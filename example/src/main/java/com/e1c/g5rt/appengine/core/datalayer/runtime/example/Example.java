/*
 * Drives the data layer end to end against in-memory metadata and an in-memory database. Two
 * configuration files are written as metadata and migrated, first from empty to the old
 * configuration and then from the old to the new, and each result is applied to the database and
 * printed. The providers in the fields are memoized with DoubleCheck, so every step shares one
 * data layer, mapping cache, TreeSQL cache set and migrator. After the migrations, connect builds
 * per-snapshot connection services on those shared singletons, runtimeMetadata exercises the
 * mapping serializer and the metadata builders, and run ends with a short-name registry demo. Each
 * configuration must be written before it is migrated and updated.
 */
package com.e1c.g5rt.appengine.core.datalayer.runtime.example;

import com.e1c.g5.datalayer.IG5DataLayer;
import com.e1c.g5.datalayer.InMemoryTreeSqlConnection;
import com.e1c.g5.datalayer.mapping.IDbTypeRegistry;
import com.e1c.g5.datalayer.mapping.ViewMapping;
import com.e1c.g5.datalayer.mapping.typemapping.ITypesMapping;
import com.e1c.g5.datalayer.misc.LongName;
import com.e1c.g5.datalayer.typemirrors.spi.IStructuralValueFactoryProvider;
import com.e1c.g5.datalayer.typemirrors.spi.ITypeMirrorRegistry;
import com.e1c.g5.datalayer.views.INamedView;
import com.e1c.g5.treesql.execution.ITreeSqlConnection;
import com.e1c.g5.treesql.lang.execution.IAccessControl;
import com.e1c.g5.treesql.lang.execution.ViewOperation;
import com.e1c.g5rt.appengine.core.cache.espi.G5ApplicationCache;
import com.e1c.g5rt.appengine.core.datalayer.common.schema.struct.StructureSchema;
import com.e1c.g5rt.appengine.core.datalayer.common.schema.view.ViewSchemaReader;
import com.e1c.g5rt.appengine.core.datalayer.runtime.MetadataAccess;
import com.e1c.g5rt.appengine.core.datalayer.runtime.MetadataMigrator;
import com.e1c.g5rt.appengine.core.datalayer.runtime.ProvideRtMetadataSpiFactory;
import com.e1c.g5rt.appengine.core.datalayer.runtime.StructuralBlueprintProviders;
import com.e1c.g5rt.appengine.core.datalayer.runtime.component.ConnectionInfoFactory;
import com.e1c.g5rt.appengine.core.datalayer.runtime.component.ConnectionModule;
import com.e1c.g5rt.appengine.core.datalayer.runtime.component.DataLayerModule;
import com.e1c.g5rt.appengine.core.datalayer.runtime.component.DbTypeRegistryFactory;
import com.e1c.g5rt.appengine.core.datalayer.runtime.component.ProcessorFactory;
import com.e1c.g5rt.appengine.core.datalayer.runtime.component.RuntimeFactory;
import com.e1c.g5rt.appengine.core.datalayer.runtime.component.RuntimeStructFactory;
import com.e1c.g5rt.appengine.core.datalayer.runtime.component.SerializationStateFactory;
import com.e1c.g5rt.appengine.core.datalayer.runtime.component.StorageModule;
import com.e1c.g5rt.appengine.core.datalayer.runtime.component.StoreFactory;
import com.e1c.g5rt.appengine.core.datalayer.runtime.component.TreeSqlConnectionFactory;
import com.e1c.g5rt.appengine.core.datalayer.runtime.component.TypeMirrorRegistryFactory;
import com.e1c.g5rt.appengine.core.datalayer.runtime.component.TypesMappingFactory;
import com.e1c.g5rt.appengine.core.datalayer.runtime.component.ViewProviderFactory;
import com.e1c.g5rt.appengine.core.datalayer.runtime.component.ViewSerializationFacadeFactory;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.AccessibleViewsProviderFactory;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.CacheInvalidationHandlerFactory;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.DataLayerConnectionFactory;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.DataLayerConnectionFactoryFactory;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.DbConnectionSettings;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.DistinctTypeSet;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.PersistentTypeIdentifiersHandlerFactory;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.TreeSqlCaches;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.TypeNumberRegistryHolder;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.mapping.SchemaMappingCache;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.mapping.SchemaMappingCacheFactory;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.mapping.SchemaMappingPaths;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.mapping.ViewMappingBuilderFactory;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.metadata.MetadataTypeProviderFactory;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.metadata.NumberedTypeList;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.metadata.ViewMappingHolder;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.metadata.ViewMappingMd;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.metadata.ViewMappingMdData;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.metadata.ViewMappingMdSerializer;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.metadata.ViewMappingMdSerializerFactory;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.migration.ConverterStorageFactory;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.migration.MigrationModelFactoryFactory;
import com.e1c.g5rt.appengine.core.datalayer.runtime.spi.UpdateLogSource;
import com.e1c.g5rt.appengine.core.datalayer.runtime.treesql.ShortNameRegistry;
import com.e1c.g5rt.appengine.core.mdd.common.prjdescr.IProjectInfoRtMetadata;
import com.e1c.g5rt.appengine.core.mdd.common.types.providers.MetadataTypesProvider;
import com.e1c.g5rt.appengine.core.mdd.model.rtmetadata.IExtensionBuilder;
import com.e1c.g5rt.appengine.core.rtmetadata.api.InMemoryRtMetadata;
import com.e1c.g5rt.appengine.core.rtmetadata.api.RtMetadataEntry;
import com.e1c.g5rt.appengine.core.rtmetadata.api.RtMetadataSnapshot;
import com.e1c.g5rt.appengine.core.runtime.api.LifecycleRegistry;
import com.e1c.g5rt.appengine.core.runtime.api.RuntimeApi;
import com.e1c.g5rt.appengine.core.runtime.api.RuntimeEnvironment;
import com.e1c.g5rt.appengine.core.runtime.api.RuntimeSettings;
import com.e1c.g5rt.appengine.core.runtime.api.UpdateLogRecord;
import com.e1c.g5rt.datalayer.database.DatabaseConnectionsManager;
import com.e1c.g5rt.datalayer.database.IDBMSSpecificConversionsProvider;
import com.e1c.g5rt.datalayer.database.IDatabaseConnectionInfo;
import com.e1c.g5rt.datalayer.database.InMemoryDatabase;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.struct.layout.IStructureLayoutExProvider;

import dagger.internal.DoubleCheck;

import java.io.IOException;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Collectors;

import javax.inject.Provider;

/**
 * The host's part: reads two configurations, joins the module's parts through its committed factories as the
 * server's Dagger component does, runs each part and prints what it gives.
 */
public final class Example {
    /**
     * DBMS identity passed to every migrate call.
     */
    private static final IDBMSSpecificConversionsProvider.Version DBMS =
            new IDBMSSpecificConversionsProvider.Version("InMemory", "1");

    /**
     * The one metadata store whose snapshots every step reads and writes: Configuration.writeInto,
     * the migrator, the mapping cache and printMapping all go through it.
     */
    private final InMemoryRtMetadata metadata = new InMemoryRtMetadata();
    private final RuntimeSettings settings = new RuntimeSettings();
    private final G5ApplicationCache applicationCache = new G5ApplicationCache();
    /**
     * Holds the in-memory databases; update and connect look up the one keyed by database to print
     * and inspect its tables.
     */
    private final DatabaseConnectionsManager databases = new DatabaseConnectionsManager();
    /**
     * Empty connection-info object that serves as the key of the database inside databases and is
     * also handed to DataLayerModule.
     */
    private final IDatabaseConnectionInfo database = new IDatabaseConnectionInfo() {
    };
    private final RuntimeApi runtimeApi = new RuntimeApi(metadata);
    /**
     * Turns each row a migration control reports into one log record: ERROR when the control is
     * critical and WARNING otherwise, with the control's name followed by the row as the text.
     */
    private final UpdateLogSource logSource = (control, rows) -> rows.stream()
            .map(row -> new UpdateLogRecord(control.isCritical() ? UpdateLogRecord.Level.ERROR
                    : UpdateLogRecord.Level.WARNING, control.getName() + " " + row))
            .collect(Collectors.toList());

    // The component's bindings, one scoped provider each
    private final DataLayerModule dataLayerModule = new DataLayerModule(database, MetadataAccess.from(metadata));
    private final StorageModule storageModule = new StorageModule(databases);
    /**
     * DoubleCheck.provider memoizes: the wrapped factory runs on the first get, and later calls
     * return that same instance, as scoped bindings do in a generated component.
     */
    private final Provider<DbConnectionSettings> dbSettings =
            DoubleCheck.provider(ConnectionInfoFactory.create(dataLayerModule, () -> settings));
    /**
     * Fully qualified because a second class, also named DataLayerFactory, is used from the
     * internal package for the migrator. The four converter sets are supplied empty.
     */
    private final Provider<IG5DataLayer> dataLayer = DoubleCheck.provider(
            com.e1c.g5rt.appengine.core.datalayer.runtime.component.DataLayerFactory.create(storageModule,
                    ConverterStorageFactory.create(Collections::emptySet, Collections::emptySet,
                            Collections::emptySet, Collections::emptySet),
                    () -> new IStructuralValueFactoryProvider<IG5Type>() {
                    }));
    private final Provider<ITypesMapping> typesMapping =
            DoubleCheck.provider(TypesMappingFactory.create(dataLayerModule, dataLayer, dbSettings));
    /**
     * Structure blueprints come from an empty StructureSchema, not from the metadata.
     */
    private final Provider<StructuralBlueprintProviders> blueprints =
            DoubleCheck.provider(RuntimeStructFactory.create(() -> new StructureSchema(List.of())));
    /**
     * Not memoized: each get builds a new MetadataTypesProvider over the same metadata store.
     */
    private final Provider<MetadataTypesProvider> typesProvider = () -> new MetadataTypesProvider(metadata);
    private final Provider<SchemaMappingCache> mappingCache = DoubleCheck.provider(SchemaMappingCacheFactory.create(
            () -> metadata, RuntimeFactory.create(dataLayerModule), () -> runtimeApi, ViewSchemaReader::new,
            typesProvider, () -> applicationCache));
    private final Provider<TreeSqlCaches> caches = DoubleCheck.provider(StoreFactory.create(dataLayerModule));
    private final Provider<TypeNumberRegistryHolder> typeNumbers =
            DoubleCheck.provider(ProcessorFactory.create(dataLayerModule));
    /**
     * The migrator combines the data layer, settings, metadata store, mapping cache, migration
     * model and view-mapping builder, and logSource is its only update-log source. Because it is
     * memoized, compareMetadata and the prepare, apply and finish calls in update all reach the
     * same object.
     */
    private final Provider<? extends MetadataMigrator> migrator = DoubleCheck.provider(
            com.e1c.g5rt.appengine.core.datalayer.runtime.internal.DataLayerFactory.create(dataLayer, dbSettings,
                    () -> settings, () -> metadata, mappingCache,
                    MigrationModelFactoryFactory.create(ViewSchemaReader::new), RuntimeFactory.create(dataLayerModule),
                    ViewMappingBuilderFactory.create(typesMapping, blueprints), () -> Set.of(logSource),
                    typesProvider, blueprints, () -> runtimeApi));

    /**
     * args[0] names the old configuration file and args[1] the new one. Both are parsed before any
     * metadata is written, so a malformed file stops the run before the first migration.
     */
    public static void main(String[] args) throws IOException {
        Configuration oldConfiguration = Configuration.read(Path.of(args[0]));
        Configuration newConfiguration = Configuration.read(Path.of(args[1]));
        new Example().run(oldConfiguration, args[0], newConfiguration, args[1]);
    }

    private void run(Configuration oldConfiguration, String oldName, Configuration newConfiguration, String newName) {
        // The old configuration is written on top of the empty snapshot and migrated from empty,
        // with the written snapshot passed as both of the last two migrate arguments.
        RtMetadataSnapshot first = oldConfiguration.writeInto(metadata, InMemoryRtMetadata.EMPTY);
        RtMetadataSnapshot deployed = migrator.get().migrate(DBMS, InMemoryRtMetadata.EMPTY, first, first);
        printMapping("migrate: empty -> " + oldName, deployed);
        // update compares the written configuration with the migration result to decide whether
        // the database changes.
        update(first, deployed);

        // Writing into the deployed snapshot removes the old configuration's entities, structures
        // and parameters there before adding the new ones, while entries under other roots, such
        // as the stored view mappings, stay for the migration to compare against.
        RtMetadataSnapshot second = newConfiguration.writeInto(metadata, deployed);
        RtMetadataSnapshot migrated = migrator.get().migrate(DBMS, deployed, second, second);
        printMapping("migrate: " + oldName + " -> " + newName, migrated);
        update(second, migrated);

        // Both steps use the final migrated snapshot; connect also needs the new configuration for
        // its grants and its first entity name.
        connect(migrated, newConfiguration);
        runtimeMetadata(migrated);

        // Registers each entity name of the new configuration in file order, then prints the short
        // names returned and the parameter map, sorted for stable output.
        ShortNameRegistry names = new ShortNameRegistry();
        System.out.println("\nShortNameRegistry: " + newConfiguration.entities.keySet().stream()
                .map(name -> names.register(LongName.fromString(name)).toString()).collect(Collectors.joining(", "))
                + " -> " + names.getParameters().entrySet().stream().map(Object::toString).sorted()
                .collect(Collectors.toList()));
    }

    /**
     * Prints every stored view mapping of the snapshot, sorted by path so the output does not
     * depend on store order, followed by the numbered type list stored under its own key.
     */
    private void printMapping(String title, RtMetadataSnapshot snapshot) {
        System.out.println("\n" + title);
        List<RtMetadataEntry<ViewMappingMd>> entries =
                metadata.getChildObjects(SchemaMappingPaths.getRootPath(), ViewMappingMd.class, snapshot);
        entries.sort(Comparator.comparing(entry -> entry.getPath().toString()));
        for (RtMetadataEntry<ViewMappingMd> entry : entries) {
            ViewMapping mapping = entry.getObject().getViewMapping();
            System.out.println("  view " + entry.getPath().getLastSegment() + " -> table " + mapping.getTableName());
            mapping.getFieldsMapping().forEach((field, columns) -> System.out.println(
                    "    field " + field.getNamePlain() + " -> " + columns.getDbFieldsOrdered()));
            mapping.getIndexesMapping().forEach((fields, name) -> System.out.println(
                    "    index " + fields + " -> " + name));
        }
        NumberedTypeList types = metadata.findRtMetadata(NumberedTypeList.MD_KEY, NumberedTypeList.class, snapshot);
        System.out.println("  numbered types " + types.getNumberedTypeList());
    }

    /**
     * Asks the migrator whether the configuration may be applied over the migrated snapshot and
     * prints its log. On refusal the database is left as it is; otherwise prepare, apply and
     * finish run in that order, and the resulting tables are printed.
     */
    private void update(RtMetadataSnapshot configuration, RtMetadataSnapshot migrated) {
        MetadataMigrator.UpdateResult result = migrator.get().compareMetadata(configuration, migrated);
        System.out.println("compareMetadata: the update " + (result.isUpdateRequired() ? "goes ahead" : "is refused"));
        result.getUpdateLog().forEach(record -> System.out.println("  log " + record));
        if (!result.isUpdateRequired()) {
            return;
        }
        migrator.get().prepareUpdate();
        migrator.get().applyUpdate();
        migrator.get().finishUpdate();
        System.out.println("prepare/apply/finish: the database holds");
        databases.getDatabase(database).getTables().forEach((name, table) ->
                System.out.println("  table " + name + " " + table.getColumns()));
    }

    private void connect(RtMetadataSnapshot snapshot, Configuration configuration) {
        // The same snapshot fills both snapshot arguments of the environment.
        RuntimeEnvironment environment = new RuntimeEnvironment(snapshot, snapshot, true);
        // Only reads are allowed, and only on views whose full name was granted in the
        // configuration; every write is refused.
        IAccessControl accessControl = (view, operation) ->
                operation == ViewOperation.READ && configuration.grants.contains(view.getFullName());
        LifecycleRegistry lifecycle = new LifecycleRegistry();
        // A fresh connection factory for this environment, built over the shared data-layer
        // singletons. Everything derived below, including the connection, the distinct types, the
        // type registries, the view provider and the serialization facade, comes from this one
        // factory and one ConnectionModule.
        Provider<DataLayerConnectionFactory> factory = DoubleCheck.provider(DataLayerConnectionFactoryFactory.create(
                dbSettings, () -> environment, () -> applicationCache, dataLayer, caches, mappingCache, blueprints,
                typeNumbers, typesProvider, Collections::emptySet));
        ConnectionModule module = new ConnectionModule();
        // The connection is tied to lifecycle, which the end of this method uses to interrupt it
        // and then close it.
        Provider<ITreeSqlConnection> connection = DoubleCheck.provider(TreeSqlConnectionFactory.create(module,
                () -> lifecycle, () -> accessControl, Collections::emptySet,
                () -> new IStructureLayoutExProvider() {
                }, factory));
        Provider<DistinctTypeSet> distinctTypes = DoubleCheck.provider(SerializationStateFactory.create(module, factory));

        System.out.println("\nconnection: " + connection.get().getClass().getSimpleName());
        IProjectInfoRtMetadata project = new IProjectInfoRtMetadata() {
        };
        // Writes the PersistentTypeIdentifiers table from the numbered types through the
        // connection, then reads the table back to print it.
        PersistentTypeIdentifiersHandlerFactory.create(typeNumbers, distinctTypes, connection::get).get()
                .afterApply(project);
        InMemoryDatabase.Table identifiers = databases.getDatabase(database).getTable("PersistentTypeIdentifiers");
        System.out.println("PersistentTypeIdentifiersHandler: PersistentTypeIdentifiers holds " + identifiers.getRows());
        // The cache size is printed both before and after the invalidation handler runs, to show
        // what it removed.
        System.out.println("CacheInvalidationHandler: shallow AST cache holds "
                + caches.get().getShallowAstCache().size() + " statements");
        CacheInvalidationHandlerFactory.create(caches).get().afterApply(project);
        System.out.println("  after it: " + caches.get().getShallowAstCache().size() + " statements");

        ITypeMirrorRegistry<IG5Type> mirrors = TypeMirrorRegistryFactory.create(module, factory).get();
        IDbTypeRegistry dbTypes = DbTypeRegistryFactory.create(module, factory).get();
        System.out.println("DB type ids: " + distinctTypes.get().getDistinctTypes().stream()
                .map(type -> type + "=" + dbTypes.getTypeId(mirrors.getTypeMirror(type)))
                .collect(Collectors.joining(", ")));
        // Throws NoSuchElementException if the configuration has no entity; the first one in file
        // order is shown because entities is a LinkedHashMap.
        String firstEntity = configuration.entities.keySet().iterator().next();
        System.out.println("view provider: " + firstEntity + " is " + ViewProviderFactory.create(module, factory).get()
                .getView(LongName.fromString(firstEntity)));
        System.out.println("serialization facade over " + ViewSerializationFacadeFactory.create(module, factory).get()
                .getViews().size() + " views");

        // Computed from the mapping cache and the snapshot under the same access control, so only
        // granted views appear.
        var accessible = AccessibleViewsProviderFactory.create(mappingCache, () -> snapshot, () -> accessControl).get();
        System.out.println("accessible views: " + accessible.getNamedViews().stream().map(INamedView::getName)
                .map(LongName::toString).sorted().collect(Collectors.toList()) + ", blueprints of "
                + accessible.getBlueprints().stream().map(b -> b.getType().toString()).collect(Collectors.toList()));

        // The interrupt comes before close, so the printed count shows it reaching the open
        // connection; close then marks the connection closed.
        lifecycle.interrupt();
        System.out.println("lifecycle interrupt: queries interrupted "
                + ((InMemoryTreeSqlConnection) connection.get().getInterrupter()).getInterruptCount() + " time(s)");
        lifecycle.close();
        System.out.println("lifecycle close: connection closed " + connection.get().isClosed());
    }

    /**
     * Takes the view mapping with the smallest path, which throws if the snapshot has none. It
     * serializes the mapping and checks that deserializing gives an equal one, then lists the
     * metadata types and builds each registered metadata builder from a value of the matching
     * kind.
     */
    private void runtimeMetadata(RtMetadataSnapshot snapshot) {
        ViewMapping mapping = metadata.getChildObjects(SchemaMappingPaths.getRootPath(), ViewMappingMd.class, snapshot)
                .stream().min(Comparator.comparing(entry -> entry.getPath().toString())).orElseThrow()
                .getObject().getViewMapping();
        ViewMappingMdSerializer serializer = ViewMappingMdSerializerFactory.create().get();
        ViewMappingMdData data = serializer.serialize(new ViewMappingHolder(mapping), null);
        System.out.println("\nserializer " + serializer.getTypeName() + ": " + data.getData().size()
                + " values, round trip equal: " + serializer.deserialize(data, null).getViewMapping().equals(mapping));
        System.out.println("metadata types: " + MetadataTypeProviderFactory.create().get().getMetadataTypes().stream()
                .map(Class::getSimpleName).sorted().collect(Collectors.toList()));

        List<String> typeList = metadata.findRtMetadata(NumberedTypeList.MD_KEY, NumberedTypeList.class, snapshot)
                .getNumberedTypeList();
        // Builder name to the field name to set and the value to set it to. A builder name missing
        // here makes fields.get return null, and the loop fails.
        Map<String, Object[]> fields = Map.of("NumberedTypeList", new Object[] {"getNumberedTypeList", typeList},
                "ViewMapping", new Object[] {"getViewMappingHolder", new ViewMappingHolder(mapping)},
                "ViewMappingMdData", new Object[] {"getData", data.getData()});
        // TreeMap orders the builders by name, so the output is stable.
        new TreeMap<>(ProvideRtMetadataSpiFactory.create().get().getBuilderSuppliers()).forEach((name, supplier) -> {
            IExtensionBuilder builder = supplier.get();
            builder.setFieldValue((String) fields.get(name)[0], fields.get(name)[1]);
            Object built = builder.toMetadata();
            // Each built object must be one of the three kinds; anything else fails the final
            // cast.
            Object content = built instanceof NumberedTypeList ? ((NumberedTypeList) built).getNumberedTypeList()
                    : built instanceof ViewMappingMd ? ((ViewMappingMd) built).getViewMapping().getTableName()
                    : ((ViewMappingMdData) built).getData().size() + " values";
            System.out.println("builder " + name + " -> " + content);
        });
    }
}
