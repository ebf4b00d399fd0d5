/*
 * Wires the data-layer component for tests by calling its factory classes directly. All bindings
 * share one in-memory metadata store, settings object, application cache and connections manager,
 * and most are wrapped in DoubleCheck.provider so that every get() on them returns one instance.
 * Static helpers build entity views, struct blueprints and their types from compact argument
 * lists. write() replaces a snapshot's entities, structures and migration parameters with the
 * given objects. Tests drive the migrator provider, then read back through mappings(), tables()
 * and database() what it left in metadata and in the in-memory database.
 */
package com.e1c.g5rt.appengine.core.datalayer.runtime;

import com.e1c.g5.datalayer.IG5DataLayer;
import com.e1c.g5.datalayer.misc.LongName;
import com.e1c.g5.datalayer.misc.ShortName;
import com.e1c.g5.datalayer.types.TypeDomain;
import com.e1c.g5.datalayer.typemirrors.spi.IStructuralValueFactoryProvider;
import com.e1c.g5.datalayer.views.IField;
import com.e1c.g5.datalayer.views.INamedView;
import com.e1c.g5.datalayer.views.ITableField;
import com.e1c.g5.datalayer.views.ITableIndex;
import com.e1c.g5.datalayer.views.ReferenceTableView;
import com.e1c.g5.datalayer.views.TableField;
import com.e1c.g5.datalayer.views.TableIndex;
import com.e1c.g5rt.appengine.core.cache.espi.G5ApplicationCache;
import com.e1c.g5rt.appengine.core.datalayer.common.migration.MigrationMetadataPaths;
import com.e1c.g5rt.appengine.core.datalayer.common.migration.MigrationParametersMetadata;
import com.e1c.g5rt.appengine.core.datalayer.common.migration.ParameterCollectionMetadata;
import com.e1c.g5rt.appengine.core.datalayer.common.migration.ParameterValueMetadata;
import com.e1c.g5rt.appengine.core.datalayer.common.schema.struct.StructBlueprintFactory;
import com.e1c.g5rt.appengine.core.datalayer.common.schema.struct.StructureSchema;
import com.e1c.g5rt.appengine.core.datalayer.common.schema.struct.md.MetadataStructBlueprint;
import com.e1c.g5rt.appengine.core.datalayer.common.schema.struct.md.MetadataStructField;
import com.e1c.g5rt.appengine.core.datalayer.common.schema.view.ViewSchemaLoader;
import com.e1c.g5rt.appengine.core.datalayer.common.schema.view.ViewSchemaReader;
import com.e1c.g5rt.appengine.core.datalayer.runtime.component.ConnectionInfoFactory;
import com.e1c.g5rt.appengine.core.datalayer.runtime.component.DataLayerFactory;
import com.e1c.g5rt.appengine.core.datalayer.runtime.component.DataLayerModule;
import com.e1c.g5rt.appengine.core.datalayer.runtime.component.ProcessorFactory;
import com.e1c.g5rt.appengine.core.datalayer.runtime.component.RuntimeFactory;
import com.e1c.g5rt.appengine.core.datalayer.runtime.component.RuntimeStructFactory;
import com.e1c.g5rt.appengine.core.datalayer.runtime.component.StorageModule;
import com.e1c.g5rt.appengine.core.datalayer.runtime.component.StoreFactory;
import com.e1c.g5rt.appengine.core.datalayer.runtime.component.TypesMappingFactory;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.DataLayerMigrator;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.DbConnectionSettings;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.TreeSqlCaches;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.TypeNumberRegistryHolder;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.mapping.SchemaMappingCache;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.mapping.SchemaMappingCacheFactory;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.mapping.SchemaMappingPaths;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.mapping.ViewMappingBuilder;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.mapping.ViewMappingBuilderFactory;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.metadata.ViewMappingMd;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.migration.ConverterStorageFactory;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.migration.MigrationModelFactoryFactory;
import com.e1c.g5rt.appengine.core.datalayer.runtime.spi.UpdateLogSource;
import com.e1c.g5rt.appengine.core.entity.common.EntityReferenceType;
import com.e1c.g5rt.appengine.core.mdd.common.struct.storable.StorableStructType;
import com.e1c.g5rt.appengine.core.mdd.common.types.providers.MetadataTypesProvider;
import com.e1c.g5rt.appengine.core.mdd.model.id.RtMetadataPath;
import com.e1c.g5rt.appengine.core.rtmetadata.api.InMemoryRtMetadata;
import com.e1c.g5rt.appengine.core.rtmetadata.api.RtMetadataSnapshot;
import com.e1c.g5rt.appengine.core.rtmetadata.api.RtMetadataToWrite;
import com.e1c.g5rt.appengine.core.runtime.api.RuntimeApi;
import com.e1c.g5rt.appengine.core.runtime.api.RuntimeSettings;
import com.e1c.g5rt.datalayer.database.DatabaseConnectionsManager;
import com.e1c.g5rt.datalayer.database.IDBMSSpecificConversionsProvider;
import com.e1c.g5rt.datalayer.database.IDatabaseConnectionInfo;
import com.e1c.g5rt.datalayer.database.InMemoryDatabase;
import com.e1c.g5rt.types.IG5Type;

import dagger.internal.DoubleCheck;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.inject.Provider;

/**
 * The host's part for the tests: the component's bindings through the committed factories, and configurations
 * written into runtime metadata.
 */
final class Host {
    /**
     * The DBMS version that MigrationTest passes to every migrate call.
     */
    static final IDBMSSpecificConversionsProvider.Version DBMS = new IDBMSSpecificConversionsProvider.Version("Mem", "1");

    /**
     * Every lambda below returns this same field, so all the providers, write(), mappings() and
     * the tests read and write one metadata store.
     */
    final InMemoryRtMetadata metadata = new InMemoryRtMetadata();
    final RuntimeSettings settings = new RuntimeSettings();
    final G5ApplicationCache applicationCache = new G5ApplicationCache();
    final DatabaseConnectionsManager databases = new DatabaseConnectionsManager();
    /**
     * An empty implementation. This same instance is given to DataLayerModule and used by tables()
     * and database() to look up the in-memory database, so lookups must go through this field.
     */
    final IDatabaseConnectionInfo databaseInfo = new IDatabaseConnectionInfo() {
    };
    /**
     * Insertion order is kept. The migrator gets the set through a lambda that returns this field,
     * so sources a test adds after construction also reach it.
     */
    final Set<UpdateLogSource> logSources = new LinkedHashSet<>();
    final RuntimeApi runtimeApi = new RuntimeApi(metadata);
    final DataLayerModule dataLayerModule = new DataLayerModule(databaseInfo, MetadataAccess.from(metadata));
    /**
     * DoubleCheck.provider caches the first result, so the connection settings are built once, on
     * the first get().
     */
    final Provider<DbConnectionSettings> dbSettings =
            DoubleCheck.provider(ConnectionInfoFactory.create(dataLayerModule, () -> settings));
    /**
     * The data layer stores through the connections manager, and all four converter collections
     * are empty.
     */
    final Provider<IG5DataLayer> dataLayer = DoubleCheck.provider(DataLayerFactory.create(
            new StorageModule(databases), ConverterStorageFactory.create(Collections::emptySet,
                    Collections::emptySet, Collections::emptySet, Collections::emptySet),
            () -> new IStructuralValueFactoryProvider<IG5Type>() {
            }));
    /**
     * Every structure blueprint comes from a StructureSchema built over an empty list.
     */
    final Provider<StructuralBlueprintProviders> blueprints =
            DoubleCheck.provider(RuntimeStructFactory.create(() -> new StructureSchema(List.of())));
    /**
     * Not cached: each get() builds a new MetadataTypesProvider over the shared metadata.
     */
    final Provider<MetadataTypesProvider> typesProvider = () -> new MetadataTypesProvider(metadata);
    /**
     * The mapping cache reads metadata, the runtime API and the application cache through lambdas
     * over these fields. It gets a new ViewSchemaReader on each request to its reader supplier.
     */
    final Provider<SchemaMappingCache> mappingCache = DoubleCheck.provider(SchemaMappingCacheFactory.create(
            () -> metadata, RuntimeFactory.create(dataLayerModule), () -> runtimeApi, ViewSchemaReader::new,
            typesProvider, () -> applicationCache));
    final Provider<TreeSqlCaches> caches = DoubleCheck.provider(StoreFactory.create(dataLayerModule));
    final Provider<TypeNumberRegistryHolder> typeNumbers = DoubleCheck.provider(ProcessorFactory.create(dataLayerModule));
    /**
     * Not wrapped in DoubleCheck.provider here, unlike its types-mapping dependency, which is
     * cached and so shared.
     */
    final Provider<ViewMappingBuilder> mappingBuilder = ViewMappingBuilderFactory.create(
            DoubleCheck.provider(TypesMappingFactory.create(dataLayerModule, dataLayer, dbSettings)), blueprints);
    /**
     * The internal DataLayerFactory is written out in full because the component DataLayerFactory
     * is imported under the same simple name. The migrator receives the same cached data layer,
     * settings, mapping cache and blueprints as the other bindings.
     */
    final Provider<DataLayerMigrator> migrator = DoubleCheck.provider(
            com.e1c.g5rt.appengine.core.datalayer.runtime.internal.DataLayerFactory.create(dataLayer, dbSettings,
                    () -> settings, () -> metadata, mappingCache,
                    MigrationModelFactoryFactory.create(ViewSchemaReader::new), RuntimeFactory.create(dataLayerModule),
                    mappingBuilder, () -> logSources, typesProvider, blueprints, () -> runtimeApi));

    static EntityReferenceType ref(String entity) {
        return new EntityReferenceType(entity);
    }

    /**
     * Builds the domain with false as the first argument of TypeDomain.of, however many types are
     * passed.
     */
    static TypeDomain domain(IG5Type... types) {
        return TypeDomain.of(false, types);
    }

    /**
     * An entity with its reference type: a field is a name followed by its type or types; an index is
     * {@code "#Name:Field,Field"}, {@code "#!Name:..."} when unique.
     */
    static ReferenceTableView entity(String name, Object... spec) {
        List<IField> fields = new ArrayList<>();
        List<ITableIndex> indexes = new ArrayList<>();
        // Reads spec from left to right. A field name takes the next element as its type, so i
        // moves by two for a field and by one for an index. For example, ("Name", STRING, "Price",
        // NUMBER, "#ByName:Name") gives two fields and a non-unique index ByName over Name.
        for (int i = 0; i < spec.length; i++) {
            String word = (String) spec[i];
            if (word.startsWith("#")) {
                // Removes every '#' and '!' before splitting on ':'. For example,
                // "#!ByKey:Name,Price" gives ["ByKey", "Name,Price"].
                String[] parts = word.replaceAll("[#!]", "").split(":");
                List<ITableField> indexFields = new ArrayList<>();
                for (String field : parts[1].split(",")) {
                    // An index may name only fields declared earlier in spec; any other name makes
                    // orElseThrow throw NoSuchElementException.
                    indexFields.add((ITableField) fields.stream()
                            .filter(f -> f.getName().getNamePlain().equals(field)).findFirst().orElseThrow());
                }
                indexes.add(new TableIndex(LongName.fromParts(name, parts[0]), word.startsWith("#!"), indexFields));
            } else {
                // The type is either one IG5Type or an IG5Type[] for a domain of several types.
                // Any other element fails the cast.
                Object type = spec[++i];
                fields.add(new TableField(LongName.fromParts(name, word),
                        type instanceof IG5Type ? domain((IG5Type) type) : domain((IG5Type[]) type)));
            }
        }
        // The view's name has an empty first part, each field name is qualified by the entity
        // name, and the reference type is ref(name).
        return new ReferenceTableView(LongName.fromParts("", name), fields, indexes, ref(name));
    }

    /** A storable structure: field names followed by their types. */
    static MetadataStructBlueprint struct(IG5Type type, Object... spec) {
        List<MetadataStructField> fields = new ArrayList<>();
        // spec holds name/type pairs; an odd length makes spec[i + 1] go out of bounds. The same
        // ShortName is passed as both of the first two field arguments.
        for (int i = 0; i < spec.length; i += 2) {
            ShortName name = ShortName.unqualified((String) spec[i]);
            fields.add(new MetadataStructField(name, name, domain((IG5Type) spec[i + 1]), List.of(), null));
        }
        // The blueprint's view name is the type's serializeById() under an empty first part.
        // write() uses that same string as the metadata child name.
        return new MetadataStructBlueprint(type, fields, LongName.fromParts("", type.serializeById()));
    }

    static StorableStructType structType(String name) {
        return new StorableStructType(name);
    }

    /**
     * @return the snapshot with the given views and structures in place of those it held, each with migration
     * parameters ({@code kind}, and {@code type} for each field) unless it is named in {@code withoutParameters}
     */
    RtMetadataSnapshot write(RtMetadataSnapshot base, Set<String> withoutParameters, Object... objects) {
        // Deletes every child of the three roots in base first, so the written snapshot holds only
        // the objects given here, not a merge with base.
        List<RtMetadataToWrite> changes = new ArrayList<>();
        for (RtMetadataPath root : List.of(ViewSchemaLoader.ENTITIES_ROOT, StructBlueprintFactory.STRUCTURES_ROOT,
                MigrationMetadataPaths.PARAMETERS_ROOT)) {
            metadata.getChildObjects(root, Object.class, base)
                    .forEach(entry -> changes.add(RtMetadataToWrite.deletedData(entry.getPath())));
        }
        // Each object must be a named view or a MetadataStructBlueprint. Anything else fails the
        // cast in the else branch.
        for (Object object : objects) {
            // LinkedHashMap keeps field parameters in the object's field order.
            Map<ShortName, ParameterCollectionMetadata> fields = new LinkedHashMap<>();
            String name;
            if (object instanceof INamedView) {
                name = ((INamedView) object).getName().getNamePlain();
                changes.add(RtMetadataToWrite.createData(ViewSchemaLoader.ENTITIES_ROOT.createChildPath(name), object));
                ((INamedView) object).getFields().forEach(f -> fields.put(
                        ShortName.unqualified(f.getName().getNamePlain()), parameters("type", f.getTypeDomain())));
            } else {
                name = ((MetadataStructBlueprint) object).getType().serializeById();
                changes.add(RtMetadataToWrite.createData(StructBlueprintFactory.STRUCTURES_ROOT.createChildPath(name),
                        object));
                ((MetadataStructBlueprint) object).getFields()
                        .forEach(f -> fields.put(f.getName(), parameters("type", f.getTypeDomain())));
            }
            // Lets a test store an object with no parameters record, which MigrationTest uses to
            // check how the migration model copes without one.
            if (!withoutParameters.contains(name)) {
                changes.add(RtMetadataToWrite.createData(MigrationMetadataPaths.PARAMETERS_ROOT.createChildPath(name),
                        new MigrationParametersMetadata(parameters("kind", name), fields)));
            }
        }
        // All deletions and creations go in one write against base; base itself is left as given.
        return metadata.writeMetadata(base, new RtMetadataToWrite(changes));
    }

    /**
     * Every object gets its migration parameters.
     */
    RtMetadataSnapshot write(RtMetadataSnapshot base, Object... objects) {
        return write(base, Set.of(), objects);
    }

    /**
     * Returns a one-entry collection holding value.toString(). For example, ("kind", "Goods")
     * gives kind = "Goods", and a type domain gives its string form.
     */
    private static ParameterCollectionMetadata parameters(String name, Object value) {
        return new ParameterCollectionMetadata(Map.of(name, new ParameterValueMetadata(value.toString())));
    }

    /** @return the stored view mappings of the snapshot, by view name */
    Map<String, com.e1c.g5.datalayer.mapping.ViewMapping> mappings(RtMetadataSnapshot snapshot) {
        // Sorted by view name, which is the last segment of each mapping's metadata path.
        Map<String, com.e1c.g5.datalayer.mapping.ViewMapping> mappings = new TreeMap<>();
        metadata.getChildObjects(SchemaMappingPaths.getRootPath(), ViewMappingMd.class, snapshot).forEach(
                entry -> mappings.put(entry.getPath().getLastSegment(), entry.getObject().getViewMapping()));
        return mappings;
    }

    /** @return the database's tables with their columns */
    Map<String, Set<String>> tables() {
        Map<String, Set<String>> tables = new TreeMap<>();
        // A TreeMap orders the tables by name. Each table's column set is stored as returned by
        // getColumns().
        databases.getDatabase(databaseInfo).getTables().forEach((name, table) -> tables.put(name, table.getColumns()));
        return tables;
    }

    InMemoryDatabase database() {
        return databases.getDatabase(databaseInfo);
    }
}
