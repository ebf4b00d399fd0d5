/*
 * Builds a ConfigurationMigrationModel from runtime metadata in three steps. First it indexes the
 * migration parameter metadata under PARAMETERS_ROOT by last path segment. Next it loads the table
 * views through the injected ViewSchemaReader and registers each view with its view-level and
 * field-level parameters. Last it walks the struct blueprints and registers every storable struct
 * type with field parameters keyed by QName. The static helpers turn metadata collections into
 * ParameterCollection objects. The reader is the only state shared across calls.
 */
package com.e1c.g5rt.appengine.core.datalayer.runtime.internal.migration;

import com._1c.dmf.model.configuration.Parameter;
import com._1c.dmf.model.configuration.ParameterCollection;
import com.e1c.annotations.Nullable;
import com.e1c.g5.datalayer.misc.ShortName;
import com.e1c.g5.datalayer.typemirrors.g5.StructuralTypeMirrorBlueprint;
import com.e1c.g5.datalayer.types.misc.ShortNameUtil;
import com.e1c.g5.datalayer.views.IField;
import com.e1c.g5.datalayer.views.IMultipleFieldView;
import com.e1c.g5.datalayer.views.ITableView;
import com.e1c.g5rt.appengine.core.commons.di.InjectedService;
import com.e1c.g5rt.appengine.core.datalayer.common.migration.MigrationMetadataPaths;
import com.e1c.g5rt.appengine.core.datalayer.common.migration.MigrationParametersMetadata;
import com.e1c.g5rt.appengine.core.datalayer.common.migration.ParameterCollectionMetadata;
import com.e1c.g5rt.appengine.core.datalayer.common.migration.ParameterValueMetadata;
import com.e1c.g5rt.appengine.core.datalayer.common.schema.struct.StructBlueprintFactory;
import com.e1c.g5rt.appengine.core.datalayer.common.schema.view.ViewSchemaReader;
import com.e1c.g5rt.appengine.core.datalayer.common.schema.view.ViewSchemaLoader;
import com.e1c.g5rt.appengine.core.entity.common.EntityStructType;
import com.e1c.g5rt.appengine.core.mdd.common.IValueFactory;
import com.e1c.g5rt.appengine.core.mdd.common.struct.storable.StorableStructType;
import com.e1c.g5rt.appengine.core.mdd.model.collections.MdMap;
import com.e1c.g5rt.appengine.core.mdd.model.id.RtMetadataPath;
import com.e1c.g5rt.appengine.core.rtmetadata.api.IRtMetadataProvider;
import com.e1c.g5rt.datalayer.migration.comparison.model.ConfigurationMigrationModel;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.serv.ITypeSpecByQNameProvider;
import com.e1c.g5rt.types.utils.QName;
import com.e1c.g5rt.utils.common.collections.Pair;
import com.google.common.collect.ImmutableMap;

import java.util.Collections;
import java.util.Map;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import javax.inject.Inject;

@InjectedService
public final class MigrationModelFactory {

    // region Fields

    private final ViewSchemaReader schemaView;

    // endregion

    // region Constructors

    @Inject
    MigrationModelFactory(ViewSchemaReader schemaView) {
        this.schemaView = schemaView;
    }

    // endregion

    // region Methods

    public ConfigurationMigrationModel buildModel(IRtMetadataProvider provider,
            IValueFactory valueFactory,
            ITypeSpecByQNameProvider typeSpecByQNameProvider) {
        ConfigurationMigrationModel.ConfigurationMigrationModelBuilder modelBuilder = ConfigurationMigrationModel
                .ConfigurationMigrationModelBuilder
                .builder();
        // The two-argument toMap rejects duplicate keys, so two parameter entries that share a
        // last path segment make the whole build fail.
        Map<String, MigrationParametersMetadata> migrationParametersMap = StreamSupport.stream(provider
                .getChildObjects(MigrationMetadataPaths.PARAMETERS_ROOT, MigrationParametersMetadata.class))
                .collect(Collectors.toMap(entry -> entry.getPath().getLastSegment(),
                        entry -> (MigrationParametersMetadata) entry.getObject()));
        // Each view maps to its metadata path. The last segment of that path is the key used to
        // find its parameters in migrationParametersMap.
        Map<ITableView, RtMetadataPath> tableViews = ViewSchemaLoader.loadTableViews(provider,
                valueFactory,
                schemaView.read(typeSpecByQNameProvider));
        for (Map.Entry<ITableView, RtMetadataPath> viewEntry : tableViews.entrySet()) {
            ITableView entity = viewEntry.getKey();

            // Multiple-field views are always registered with empty view parameters and no field
            // parameters, even when matching metadata exists.
            if (entity instanceof IMultipleFieldView) {
                modelBuilder.addEntity(entity, ParameterCollection.empty(), Collections.emptyMap());
                continue;
            }

            // The result is null when no metadata has this segment. In that case both helpers
            // below return empty values instead of failing.
            MigrationParametersMetadata params =
                    migrationParametersMap.get(viewEntry.getValue().getLastSegment());
            modelBuilder.addEntity(entity,
                    toViewParameters(params),
                    toFieldParameters(entity, params));
        }

        // Only the blueprints are used; the metadata paths in the map values are ignored.
        Map<StructuralTypeMirrorBlueprint, RtMetadataPath> structures = StructBlueprintFactory
                .createBlueprints(provider, valueFactory);
        for (StructuralTypeMirrorBlueprint blueprint : structures.keySet()) {
            IG5Type type = blueprint.getType();
            // Struct types that are not storable get no entry in the model.
            if (!(type instanceof StorableStructType)) {
                continue;
            }
            StorableStructType serializable = (StorableStructType) type;
            // Structs are looked up by serializeById(), not by a path segment as views are, but
            // both kinds of key share the same map.
            MigrationParametersMetadata params =
                    migrationParametersMap.get(serializable.serializeById());
            if (params != null) {
                modelBuilder.addStructuralType(serializable,
                    toQNameParameters(params.fieldsParameters()));
            } else if (serializable instanceof EntityStructType) {
                // fall back to the migration parameters of the owning type
                EntityStructType record = (EntityStructType) serializable;
                // If the owning entity's struct id also has no parameters, the record type is
                // still registered, with an empty parameter map.
                params = migrationParametersMap.get(
                        record.getEntity().getStructType().serializeById());
                modelBuilder.addStructuralType(serializable, params == null ? Collections.emptyMap()
                        : toQNameParameters(params.fieldsParameters()));
            } else {
                // Any storable struct that is not an EntityStructType and has no parameters stops
                // the whole build.
                throw new IllegalStateException(
                        "Wrong structural type " + serializable.serializeById()
                                + " without migration params");
            }
        }

        return modelBuilder.build();
    }

    private static ParameterCollection toViewParameters(@Nullable MigrationParametersMetadata md) {
        if (md == null) {
            return ParameterCollection.empty();
        }

        return toParameterCollection(md.viewParameters());
    }

    /**
     * A view without metadata gets an empty map, so none of its fields carries parameters.
     */
    private static Map<IField, ParameterCollection> toFieldParameters(ITableView view,
            @Nullable MigrationParametersMetadata md) {
        if (md == null) {
            return Collections.emptyMap();
        }

        MdMap<ShortName, ParameterCollectionMetadata> fieldsParameters = md.fieldsParameters();
        ImmutableMap.Builder<IField, ParameterCollection> builder = ImmutableMap.builder();
        for (Pair<ShortName, ParameterCollectionMetadata> entry : fieldsParameters) {
            // The Guava builder rejects null keys and throws at build() on duplicate keys. Each
            // short name must therefore resolve to a distinct non-null field of the view.
            builder.put(
                    view.getField(entry.getFirst()),
                    toParameterCollection(entry.getSecond())
            );
        }

        return builder.build();
    }

    private static ParameterCollection toParameterCollection(ParameterCollectionMetadata md) {
        ParameterCollection.ParameterCollectionBuilder builder = ParameterCollection
                .ParameterCollectionBuilder
                .parameterCollection();
        // Parameters are added in the iteration order of md.parameters(), and each one takes the
        // value held by its metadata entry.
        for (Pair<String, ParameterValueMetadata> entry : md.parameters()) {
            builder.add(Parameter.ParameterBuilder.parameter(entry.getFirst())
                    .setValue(entry.getSecond().value()));
        }

        return builder.build();
    }

    private static Map<QName, ParameterCollection> toQNameParameters(
            MdMap<ShortName, ParameterCollectionMetadata> src) {
        // If two short names map to the same QName, toMap throws and the build fails.
        return StreamSupport.stream(src.entrySet())
                .collect(Collectors.toMap(
                        entry -> ShortNameUtil.getQName(entry.getKey()),
                        entry -> toParameterCollection(entry.getValue())
                ));
    }

    // endregion

}
