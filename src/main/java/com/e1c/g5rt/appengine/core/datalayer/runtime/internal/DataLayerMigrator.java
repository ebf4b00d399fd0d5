/*
 * Migrates the database schema when runtime metadata changes. migrate writes the updated view
 * mappings and type-number list into the configuration snapshot, builds old and new migration
 * models with their mappings, type numbers and blueprint providers, and passes both to the data
 * layer's migration service through prepareMigration. compareMetadata calls executeMigration on
 * the same service and turns the control results into update log records. prepareUpdate,
 * applyUpdate and finishUpdate forward to that service. The service persists its migration as
 * Base64 text in runtime settings through the nested persistence class.
 */
package com.e1c.g5rt.appengine.core.datalayer.runtime.internal;

import com._1c.dmf.migrator.ControlResult;
import com._1c.dmf.migrator.IPersistenceManager;
import com.e1c.g5.datalayer.IG5DataLayer;
import com.e1c.g5.datalayer.IMigrationService;
import com.e1c.g5.datalayer.MigrationModelInfo;
import com.e1c.g5.datalayer.mapping.IDbTypeRegistry;
import com.e1c.g5.datalayer.mapping.ViewMapping;
import com.e1c.g5.datalayer.mapping.g5specific.CompositeTypeNumberRegistry;
import com.e1c.g5.datalayer.mapping.g5specific.G5NumberTypeIdDbTypeRegistry;
import com.e1c.g5.datalayer.mapping.g5specific.G5StringTypeIdDbTypeRegistry;
import com.e1c.g5.datalayer.mapping.g5specific.ITypeNumberRegistry;
import com.e1c.g5.datalayer.mapping.g5specific.PersistentTypeNumberRegistry;
import com.e1c.g5.datalayer.mapping.g5specific.PersistentTypeNumberRegistryInit;
import com.e1c.g5.datalayer.misc.LongName;
import com.e1c.g5.datalayer.typemirrors.StructuralTypeMirror;
import com.e1c.g5.datalayer.typemirrors.g5.G5TypeMirrorRegistry;
import com.e1c.g5.datalayer.typemirrors.g5.IStructuralTypeMirrorBlueprintProvider;
import com.e1c.g5.datalayer.typemirrors.g5.StructuralTypeMirrorBlueprint;
import com.e1c.g5.datalayer.views.IField;
import com.e1c.g5.datalayer.views.IMultipleField;
import com.e1c.g5.datalayer.views.INamedView;
import com.e1c.g5.datalayer.views.IReferenceView;
import com.e1c.g5.datalayer.views.ITableView;
import com.e1c.g5.datalayer.views.IView;
import com.e1c.g5.treesql.lang.execution.Facade;
import com.e1c.g5rt.appengine.core.commons.di.Component;
import com.e1c.g5rt.appengine.core.datalayer.runtime.MetadataAccess;
import com.e1c.g5rt.appengine.core.datalayer.runtime.MetadataMigrator;
import com.e1c.g5rt.appengine.core.datalayer.runtime.StructuralBlueprintProviders;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.mapping.SchemaMappingCache;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.mapping.SchemaMappingData;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.mapping.SchemaMappingPaths;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.mapping.ViewMappingBuilder;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.metadata.NumberedTypeList;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.metadata.ViewMappingMd;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.migration.MigrationModelFactory;
import com.e1c.g5rt.appengine.core.datalayer.runtime.spi.UpdateLogSource;
import com.e1c.g5rt.appengine.core.mdd.common.struct.storable.StorableStructType;
import com.e1c.g5rt.appengine.core.mdd.common.types.providers.MetadataTypesProvider;
import com.e1c.g5rt.appengine.core.mdd.common.types.providers.TypeQueries;
import com.e1c.g5rt.appengine.core.rtmetadata.api.IRtMetadataResolver;
import com.e1c.g5rt.appengine.core.rtmetadata.api.IRtMetadataWriter;
import com.e1c.g5rt.appengine.core.rtmetadata.api.RtMetadataSnapshot;
import com.e1c.g5rt.appengine.core.rtmetadata.api.RtMetadataToWrite;
import com.e1c.g5rt.appengine.core.runtime.api.RuntimeApi;
import com.e1c.g5rt.appengine.core.runtime.api.RuntimeSettings;
import com.e1c.g5rt.appengine.core.runtime.api.UpdateLogRecord;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.datalayer.database.IDBMSSpecificConversionsProvider;
import com.e1c.g5rt.datalayer.migration.comparison.model.ConfigurationMigrationModel;
import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import javax.inject.Inject;

/**
 * Schema migration manager based on g5 datalayer type mapping and migration control.
 *
 */
@Component
public final class DataLayerMigrator implements MetadataMigrator {

    /**
     * Created once in the constructor for this connection, so every migrate, control and update
     * call works on the same prepared migration.
     */
    private final IMigrationService migrationService;

    private final IG5DataLayer dataLayer;

    private final IRtMetadataResolver metadataResolver;

    private final SchemaMappingCache schemaMappingCache;

    private final IRtMetadataWriter metadataWriter;

    private final MigrationModelFactory migrationModelFactory;

    private final ViewMappingBuilder viewMappingBuilder;

    /**
     * Every writer is asked for log records for every control result in collectUpdateLog.
     */
    private final Set<UpdateLogSource> updateLogWriters;

    private final MetadataTypesProvider typesProvider;

    /**
     * Taken from the connection settings; it selects the types mapping passed to the service and
     * whether runMigrationControl builds a number-based or string-based database type registry.
     */
    private final boolean persistentTypeNumbers;

    private final StructuralBlueprintProviders blueprintProviderFactory;

    private final RuntimeApi runtimeApi;

    @Inject
    DataLayerMigrator(final IG5DataLayer dataLayer, final DbConnectionSettings dbConnectionSettings,
            final RuntimeSettings runtimeSettings, final IRtMetadataResolver metadataResolver,
            final SchemaMappingCache schemaMappingCache, final MigrationModelFactory migrationModelFactory,
            final MetadataAccess metadataAccess, final ViewMappingBuilder viewMappingBuilder,
            final Set<UpdateLogSource> updateLogWriters, final MetadataTypesProvider typesProvider,
            final StructuralBlueprintProviders blueprintProviderFactory, final RuntimeApi runtimeApi) {
        // The service gets a persistence manager over the runtime settings, so a prepared
        // migration is stored there rather than only in memory.
        this.migrationService = dataLayer.createMigrationService(dbConnectionSettings.getConnectionInfo(),
                new AppDataMigrationPersistence(runtimeSettings));
        this.dataLayer = dataLayer;
        this.metadataResolver = metadataResolver;
        this.schemaMappingCache = schemaMappingCache;
        this.viewMappingBuilder = viewMappingBuilder;
        this.metadataWriter = metadataAccess.getWriter();
        this.migrationModelFactory = migrationModelFactory;
        this.updateLogWriters = updateLogWriters;
        this.persistentTypeNumbers = dbConnectionSettings.isUsingNumberDbTypeId();
        this.typesProvider = typesProvider;
        this.blueprintProviderFactory = blueprintProviderFactory;
        this.runtimeApi = runtimeApi;
    }

    /**
     * Resolves view mappings and type numbers for the new configuration and writes only the
     * entries that differ from the stored ones. If nothing differs, configurationMetadata is
     * returned as is.
     */
    private RtMetadataSnapshot applyMetadataChanges(final RtMetadataSnapshot oldMetadata,
            final RtMetadataSnapshot configurationMetadata, final RtMetadataSnapshot configurationAllExtensions) {

        // Prepare new metadata
        SchemaMappingData mappingData = schemaMappingCache.loadMapping(
                configurationAllExtensions, configurationMetadata, true);

        // Build mapping for new metadata
        Map<LongName, ViewMapping> resolvedMapping = viewMappingBuilder.buildViewMappings(
                StreamSupport.stream(mappingData.getViews())
                        .filter(view -> view instanceof ITableView)
                        .map(view -> (ITableView) view)
                        .collect(Collectors.toSet()),
                mappingData.getBlueprints(), collectSimpleTypes(configurationAllExtensions),
                mappingData.getViewMappings());

        // Holds create and delete patches; stays empty when the resolved mappings and type numbers
        // match the stored ones.
        List<RtMetadataToWrite> patches = new ArrayList<>();
        // Applying mapping changes
        for (Map.Entry<LongName, ViewMapping> resolvedViewMapping : resolvedMapping.entrySet()) {
            // Null when the view had no stored mapping; equals then fails, so a create patch is
            // written for the new view.
            ViewMapping viewMapping = mappingData.getViewMappings().get(resolvedViewMapping.getKey());
            if (!resolvedViewMapping.getValue().equals(viewMapping)) {
                // A patch is added only for a mapping that is new or changed.
                patches.add(RtMetadataToWrite.createData(SchemaMappingPaths.getChildPath(resolvedViewMapping.getKey()),
                        ViewMappingMd.viewMappingMd(resolvedViewMapping.getValue())));
            }
        }
        // Names that had a stored mapping but are absent from the resolved mapping get delete
        // patches. For example, stored {A, B} and resolved {A} give one delete for B.
        patches.addAll(StreamSupport
                .stream(Sets.difference(mappingData.getViewMappings().keySet(), resolvedMapping.keySet()))
                .map(name -> RtMetadataToWrite.deletedData(SchemaMappingPaths.getChildPath(name)))
                .collect(Collectors.toList()));

        // The old mapping comes from oldMetadata, with false instead of the true used for the new
        // mapping, and supplies the previous type numbering.
        SchemaMappingData oldMapping = schemaMappingCache.loadMapping(oldMetadata, configurationMetadata, false);

        // Uses the old numbered list as the base, so types that survive keep their earlier
        // positions.
        NumberedTypeList typeNumbers = buildTypeNumbers(oldMapping.getTypes(), oldMapping.getViews(),
                mappingData.getViews(), oldMapping.getBlueprints(), mappingData.getBlueprints(), oldMetadata);

        // Written only if the merged list differs from the stored one.
        if (!typeNumbers.equals(oldMapping.getTypes())) {
            patches.add(RtMetadataToWrite.createData(NumberedTypeList.MD_KEY, typeNumbers));
        }

        RtMetadataSnapshot newMetadata = configurationMetadata;
        // The writer is called at most once, with all patches together.
        if (!patches.isEmpty()) {
            newMetadata = metadataWriter.writeMetadata(configurationMetadata, new RtMetadataToWrite(patches));
        }
        return newMetadata;
    }

    /**
     * Produces the serialized type list whose positions act as type numbers. Old types come first
     * and keep their order, minus empty slots and types replaced by new ones; new types follow in
     * id order. A persistent number registry is then initialised from the old mirrors and given
     * every new type.
     */
    private NumberedTypeList buildTypeNumbers(final NumberedTypeList oldMappedTypeNumbers,
            final Collection<INamedView> oldViews, final Collection<INamedView> newViews,
            final Collection<StructuralTypeMirrorBlueprint> oldBlueprints,
            final Collection<StructuralTypeMirrorBlueprint> newBlueprints, final RtMetadataSnapshot configuration) {
        // Collect new types
        Map<String, IG5Type> newTypes = new TreeMap<>();
        // The TreeMap is keyed by serializeById, so each type id appears once and new types come
        // out sorted by id.
        collectFieldTypes(newTypes, newViews, newBlueprints);
        // The capacity is only a size hint for the merged list.
        List<IG5Type> sortedTypes = new ArrayList<>(newTypes.size() + oldMappedTypeNumbers.getNumberedTypeList().size());

        // Collect old types
        List<IG5Type> oldTypes = toTypeList(oldMappedTypeNumbers, configuration);

        // Merge removing duplicates
        for (IG5Type aType : oldTypes) {
            // An old type is dropped when its slot is empty, its id is among the new types, or its
            // English or Russian qualified name is one of a new type's names. The new type then
            // takes its place.
            if (aType == null || newTypes.containsKey(aType.serializeById())
                    || StreamSupport.stream(newTypes.values())
                        .anyMatch(t -> t.getSpec().getQNames().hasQName(aType.getSpec().getQNames().en())
                                || t.getSpec().getQNames().hasQName(aType.getSpec().getQNames().ru()))) {
                continue;
            }
            // For example, old [A, empty, B] with new ids {B, C} gives [A] here and [A, B, C]
            // after the new types are added.
            sortedTypes.add(aType);
        }

        // Add new types at the end to preserve old numbering
        sortedTypes.addAll(newTypes.values());

        // Build mirror registry
        Map<IG5Type, StructuralTypeMirrorBlueprint> oldTypeBlueprints = StreamSupport.stream(oldBlueprints)
                .collect(Collectors.toMap(StructuralTypeMirrorBlueprint::getType, v -> v));
        // A new blueprint replaces the old one for the same type, so the provider sees the current
        // structure.
        for (StructuralTypeMirrorBlueprint t : newBlueprints) {
            oldTypeBlueprints.put(t.getType(), t);
        }

        // Reference table views keyed by their reference type id; the loop below lets new views
        // replace old ones with the same key.
        Map<String, INamedView> referredViews = StreamSupport.stream(oldViews)
                .filter(v -> v instanceof ITableView && v instanceof IReferenceView)
                .map(v -> (IReferenceView) v)
                .collect(Collectors.toMap(v -> v.getReferenceType().serializeById(), v -> v));
        for (INamedView v : newViews) {
            if (v instanceof ITableView && v instanceof IReferenceView) {
                referredViews.put(((IReferenceView) v).getReferenceType().serializeById(), v);
            }
        }

        // The provider combines merged blueprints, merged reference views and the simple types of
        // the given configuration.
        IStructuralTypeMirrorBlueprintProvider blueprintProvider = blueprintProviderFactory.createProvider(
                oldTypeBlueprints.values(), referredViews.values(), collectSimpleTypes(configuration));
        // The mirror registry covers the whole merged list, so it can return a mirror for any old
        // or new type.
        G5TypeMirrorRegistry mirrorRegistry = new G5TypeMirrorRegistry(blueprintProvider, sortedTypes);
        // Has the same length and order as oldTypes. Entries are null where the slot is empty or
        // the type's id is no longer among the new types.
        List<StructuralTypeMirror.Named> oldTypeMirrors = StreamSupport.stream(oldTypes).map(t -> {
            if (t == null || !newTypes.containsKey(t.serializeById())) {
                return null;
            }
            return (StructuralTypeMirror.Named) mirrorRegistry.getTypeMirror(t);
        }).collect(Collectors.toList());

        PersistentTypeNumberRegistryInit reg =
                new PersistentTypeNumberRegistryInit(oldTypeMirrors, oldTypes);
        ITypeNumberRegistry numberRegistry = new CompositeTypeNumberRegistry(ImmutableList.of(reg));
        // getNumber is called only for its effect on reg; its return value is not used. Afterwards
        // reg lists the mirrors the result is built from.
        for (IG5Type t : newTypes.values()) {
            StructuralTypeMirror type = mirrorRegistry.getTypeMirror(t);
            numberRegistry.getNumber(type);
        }
        // The result follows the order of reg's mirrors, and an empty string marks a null mirror.
        // toTypeList turns that empty string back into null.
        return NumberedTypeList.numberedTypeList(
                StreamSupport.stream(reg.getTypeMirrors()).map(m -> {
                    StructuralTypeMirror.Named dm = (StructuralTypeMirror.Named) m;
                    if (dm == null) {
                        return "";
                    }
                    // Maps the mirror back to its host type so the list stores type ids.
                    IG5Type t = mirrorRegistry.getHostType(dm);
                    return t.serializeById();
                }).collect(Collectors.toList()));
    }

    /**
     * Filters every type of the configuration down to G5SimpleType instances. These are passed to
     * the view mapping builder and to each blueprint provider.
     */
    @SuppressWarnings("null")
    private ImmutableSet<IG5Type> collectSimpleTypes(final RtMetadataSnapshot configuration) {
        ImmutableSet.Builder<IG5Type> builder = ImmutableSet.builder();
        for (G5TypeSpec spec : typesProvider.getTypes(TypeQueries.allTypes(), configuration)) {
            if (spec instanceof G5SimpleType) {
                builder.add((IG5Type) spec);
            }
        }
        return builder.build();
    }

    /**
     * Gathers every type reachable from the views' single-valued fields into the map, following
     * storable struct types through their blueprints.
     */
    private void collectFieldTypes(final Map<String, IG5Type> targetTypesMap,
            final Collection<? extends IView> newViews,
            final Collection<StructuralTypeMirrorBlueprint> newBlueprints) {

        // Groups blueprints by type because one struct type can have several blueprints.
        Map<IG5Type, List<StructuralTypeMirrorBlueprint>> blueprintsMap = StreamSupport.stream(newBlueprints)
                .collect(Collectors.groupingBy(StructuralTypeMirrorBlueprint::getType));

        for (IView view : newViews) {
            for (IField field : view.getFields()) {
                // Fields of IMultipleField type are skipped, so their types are collected only
                // when reached some other way.
                if (field instanceof IMultipleField) {
                    continue;
                }
                Set<IG5Type> types = field.getTypeDomain().getTypesSet();
                for (IG5Type type : types) {
                    collectType(targetTypesMap, type, blueprintsMap);
                }
            }
        }
    }

    /**
     * Records the type under its serialized id; a type with the same id replaces the earlier
     * entry.
     */
    private void collectType(final Map<String, IG5Type> targetTypesMap,
            final IG5Type type, final Map<IG5Type, List<StructuralTypeMirrorBlueprint>> blueprintsMap) {

        targetTypesMap.put(type.serializeById(), type);
        // Only storable struct types are followed into blueprints; other types are added to the
        // map and the walk stops there.
        if (type instanceof StorableStructType) {
            for (StructuralTypeMirrorBlueprint structure : blueprintsMap.get(type)) {
                collectBlueprintTypes(targetTypesMap, structure, blueprintsMap);
            }
        }
    }

    /**
     * Recurses through collectType for each type in each blueprint field, so nested struct fields
     * are collected as well.
     */
    private void collectBlueprintTypes(final Map<String, IG5Type> targetTypesMap,
            final StructuralTypeMirrorBlueprint newBlueprint,
            final Map<IG5Type, List<StructuralTypeMirrorBlueprint>> blueprintsMap) {

        for (StructuralTypeMirrorBlueprint.Field field : newBlueprint.getFields()) {
            Set<IG5Type> types = field.getTypeDomain().getTypesSet();
            for (IG5Type type : types) {
                collectType(targetTypesMap, type, blueprintsMap);
            }
        }
    }

    /**
     * Writes the new schema mapping first, then prepares a migration from the old model to the new
     * one. It returns the written snapshot.
     */
    @Override
    public RtMetadataSnapshot migrate(final IDBMSSpecificConversionsProvider.Version dbmsVersion,
            final RtMetadataSnapshot oldMetadata,
            final RtMetadataSnapshot configurationMetadata, final RtMetadataSnapshot configurationAllExtensions) {
        // Must run before the new mapping is loaded below, because that load reads
        // newConfiguration and so sees the written mappings and type numbers.
        RtMetadataSnapshot newConfiguration =
                applyMetadataChanges(oldMetadata, configurationMetadata, configurationAllExtensions);

        // Old and new models use the same factory; only the snapshot differs, oldMetadata here and
        // configurationAllExtensions below.
        ConfigurationMigrationModel oldModel = migrationModelFactory.buildModel(
                metadataResolver.createProvider(oldMetadata),
                v -> runtimeApi.createProvider(v, oldMetadata),
                typesProvider.getTypeRegistry(oldMetadata));

        ConfigurationMigrationModel newModel = migrationModelFactory.buildModel(
                metadataResolver.createProvider(configurationAllExtensions),
                v -> runtimeApi.createProvider(v, configurationAllExtensions),
                typesProvider.getTypeRegistry(configurationAllExtensions));

        SchemaMappingData oldMappingData = schemaMappingCache.loadMapping(oldMetadata, configurationMetadata, false);
        // Uses the snapshot written by applyMetadataChanges, so the new type numbers and mappings
        // are the updated ones.
        SchemaMappingData newMappingData = schemaMappingCache.loadMapping(
                configurationAllExtensions, newConfiguration, false);

        // Both lists keep empty slots as nulls, so positions match the stored numbering.
        List<IG5Type> oldTypeNumbers = toTypeList(oldMappingData.getTypes(), oldMetadata);
        List<IG5Type> newTypeNumbers = toTypeList(newMappingData.getTypes(), configurationAllExtensions);

        IStructuralTypeMirrorBlueprintProvider oldBlueprintProvider =
                blueprintProviderFactory.createProvider(
                        oldMappingData.getBlueprints(), oldMappingData.getViews(), collectSimpleTypes(oldMetadata));
        IStructuralTypeMirrorBlueprintProvider newBlueprintProvider =
                blueprintProviderFactory.createProvider(
                        newMappingData.getBlueprints(), newMappingData.getViews(),
                        collectSimpleTypes(configurationAllExtensions));
        // Both model infos use the same types mapping, chosen by persistentTypeNumbers.
        migrationService.prepareMigration(
                MigrationModelInfo.Builder.Companion.builder(oldModel)
                        .mapping(oldMappingData.getViewMappings()).typeNumbers(oldTypeNumbers)
                        .blueprintProvider(oldBlueprintProvider)
                                .typesMapping(dataLayer.getTypesMapping(persistentTypeNumbers)).build(),
                dbmsVersion,
                MigrationModelInfo.Builder.Companion.builder(newModel)
                        .mapping(newMappingData.getViewMappings()).typeNumbers(newTypeNumbers)
                        .blueprintProvider(newBlueprintProvider)
                                .typesMapping(dataLayer.getTypesMapping(persistentTypeNumbers)).build());
        // The caller gets the snapshot with the mapping patches, or configurationMetadata itself
        // if nothing changed.
        return newConfiguration;
    }

    /**
     * Resolves each serialized id into a type against the given configuration. Empty strings
     * become null, so the list keeps the length and positions of the stored numbering.
     */
    @SuppressWarnings("null")
    private List<IG5Type> toTypeList(final NumberedTypeList numberedTypeList,
            final RtMetadataSnapshot configuration) {
        return StreamSupport.stream(numberedTypeList.getNumberedTypeList())
            .map(t -> {
                if (t.isEmpty()) {
                    return null;
                }
                return (G5SimpleType) typesProvider.getType(t, configuration);
            })
                .collect(Collectors.toList());
    }

    /**
     * Runs the migration control checks. Any critical result makes the update fail.
     */
    @Override
    public UpdateResult compareMetadata(final RtMetadataSnapshot oldMetadata,
            final RtMetadataSnapshot newMetadata) {
        List<ControlResult> controlResults = runMigrationControl(oldMetadata, newMetadata);
        // Criticality comes from each result's static info.
        List<ControlResult> criticalFailures = StreamSupport.stream(controlResults)
                .filter(c -> c.getStaticInfo().isCritical()).collect(Collectors.toList());
        // Success only when no result is critical. On failure only the critical results are
        // logged; otherwise every result is logged.
        return new UpdateResult(criticalFailures.isEmpty(), collectUpdateLog(
                !criticalFailures.isEmpty() ? criticalFailures : controlResults));
    }

    /**
     * Builds the type registries for the control run from the mapping of newMetadata over
     * oldMetadata, using oldMetadata's simple types and type numbers.
     */
    private List<ControlResult> runMigrationControl(final RtMetadataSnapshot oldMetadata,
            final RtMetadataSnapshot newMetadata) {

        SchemaMappingData mappingData = schemaMappingCache.loadMapping(oldMetadata, newMetadata, false);
        IStructuralTypeMirrorBlueprintProvider blueprintProvider = blueprintProviderFactory.createProvider(
                mappingData.getBlueprints(), mappingData.getViews(), collectSimpleTypes(oldMetadata));
        // The registry's types come from the mapped views rather than from the numbered list.
        G5TypeMirrorRegistry mirrorRegistry = new G5TypeMirrorRegistry(blueprintProvider,
                Facade.typesFromViewsG5(mappingData.getViews()));

        List<IG5Type> typeNumbers = toTypeList(mappingData.getTypes(), oldMetadata);
        final IDbTypeRegistry dbTypeRegistry;
        // With persistent numbers, type ids come from the stored numbered list through the mirror
        // registry. Otherwise a string-id registry over the non-persistent types mapping is used.
        if (persistentTypeNumbers) {
            dbTypeRegistry = new G5NumberTypeIdDbTypeRegistry(
                    PersistentTypeNumberRegistry.create(mirrorRegistry, typeNumbers), null);
        } else {
            dbTypeRegistry = new G5StringTypeIdDbTypeRegistry(dataLayer.getTypesMapping(false), mirrorRegistry);
        }
        // The types mapping passed here uses the same flag as the registry choice above.
        return migrationService.executeMigration(dataLayer.getTypesMapping(persistentTypeNumbers),
                mirrorRegistry, dbTypeRegistry);
    }

    /**
     * The three update steps forward to the service created in the constructor: switchToNewScheme
     * here, commitMigration in applyUpdate and revertMigration in finishUpdate.
     */
    @Override
    public void prepareUpdate() {
        migrationService.switchToNewScheme();
    }

    @Override
    public void applyUpdate() {
        migrationService.commitMigration();
    }

    @Override
    public void finishUpdate() {
        migrationService.revertMigration();
    }

    /**
     * Asks every writer about every control result, keeping the order of results first and writers
     * second.
     */
    private ImmutableList<UpdateLogRecord> collectUpdateLog(final List<ControlResult> controlResults) {
        ImmutableList.Builder<UpdateLogRecord> result = ImmutableList.builder();
        for (ControlResult r : controlResults) {
            for (UpdateLogSource writer : this.updateLogWriters) {
                // A RuntimeException from one writer becomes an ERROR record with its text, so the
                // remaining writers and results are still processed.
                try {
                    result.addAll(writer.buildUpdateLog(r.getStaticInfo(), r.getData()));
                } catch (RuntimeException e) {
                    result.add(new UpdateLogRecord(UpdateLogRecord.Level.ERROR, e.toString()));
                }
            }
        }
        return result.build();
    }

    /**
     * Persistent App Data migration storage.
     *
     */
    private static class AppDataMigrationPersistence implements IPersistenceManager {

        /**
         * Stores the migration under a single settings key.
         */
        private final RuntimeSettings settings;

        private AppDataMigrationPersistence(final RuntimeSettings settings) {
            this.settings = settings;
        }

        @Override
        public void saveMigration(final byte[] appDataMigration) {
            // The bytes are stored as Base64 because the setting holds a string.
            settings.setString("applicationDataMigration",
                    ByteString.wrap(appDataMigration).toBase64String());
        }

        @Override
        public boolean migrationExists() {
            // An empty string means no migration is stored; deleteMigration writes exactly that.
            return !settings.getString("applicationDataMigration").isEmpty();
        }

        @Override
        public byte[] loadMigration() {
            // Decodes the Base64 text written by saveMigration back into bytes.
            return ByteString.copyFromBase64String(settings.getString("applicationDataMigration"))
                    .asUnsafeByteArray();
        }

        @Override
        public void deleteMigration() {
            // Clears the key by writing an empty string, which migrationExists then reports as
            // absent.
            settings.setString("applicationDataMigration", "");
        }
    }
}
