/*
 * Assembles DataLayerMigrator objects from twelve injected Providers. The static create stores the
 * Providers in a factory, and get delegates to createInstance. createInstance resolves every
 * Provider and forwards the values to newInstance, which passes them positionally to the
 * DataLayerMigrator constructor. No instance is kept, so each get builds a new migrator, and no
 * dependency is touched until the first get.
 */
package com.e1c.g5rt.appengine.core.datalayer.runtime.internal;

import com.e1c.g5.datalayer.IG5DataLayer;
import com.e1c.g5rt.appengine.core.datalayer.runtime.MetadataAccess;
import com.e1c.g5rt.appengine.core.datalayer.runtime.StructuralBlueprintProviders;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.mapping.SchemaMappingCache;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.mapping.ViewMappingBuilder;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.migration.MigrationModelFactory;
import com.e1c.g5rt.appengine.core.datalayer.runtime.spi.UpdateLogSource;
import com.e1c.g5rt.appengine.core.mdd.common.types.providers.MetadataTypesProvider;
import com.e1c.g5rt.appengine.core.rtmetadata.api.IRtMetadataResolver;
import com.e1c.g5rt.appengine.core.runtime.api.RuntimeApi;
import com.e1c.g5rt.appengine.core.runtime.api.RuntimeSettings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

@DaggerGenerated
public final class DataLayerFactory implements Factory<DataLayerMigrator> {
  private final Provider<IG5DataLayer> dataLayer;

  private final Provider<DbConnectionSettings> dbConnectionSettings;

  private final Provider<RuntimeSettings> runtimeSettings;

  private final Provider<IRtMetadataResolver> metadataResolver;

  private final Provider<SchemaMappingCache> schemaMappingCache;

  private final Provider<MigrationModelFactory> migrationModelFactory;

  private final Provider<MetadataAccess> metadataAccess;

  private final Provider<ViewMappingBuilder> viewMappingBuilder;

  /**
   * Resolves to a whole set of UpdateLogSource values, which reaches the migrator as one argument;
   * an empty set is passed through as is.
   */
  private final Provider<Set<UpdateLogSource>> updateLogWriters;

  private final Provider<MetadataTypesProvider> typeProvider;

  private final Provider<StructuralBlueprintProviders> blueprintProviderFactory;

  private final Provider<RuntimeApi> runtimeApi;

  /**
   * Stores the Providers without calling them, so no dependency is created until createInstance
   * runs. The parameter order here mirrors that of create and newInstance.
   */
  public DataLayerFactory(
      Provider<IG5DataLayer> dataLayer,
      Provider<DbConnectionSettings> dbConnectionSettings,
      Provider<RuntimeSettings> runtimeSettings,
      Provider<IRtMetadataResolver> metadataResolver,
      Provider<SchemaMappingCache> schemaMappingCache,
      Provider<MigrationModelFactory> migrationModelFactory,
      Provider<MetadataAccess> metadataAccess,
      Provider<ViewMappingBuilder> viewMappingBuilder,
      Provider<Set<UpdateLogSource>> updateLogWriters,
      Provider<MetadataTypesProvider> typeProvider,
      Provider<StructuralBlueprintProviders> blueprintProviderFactory,
      Provider<RuntimeApi> runtimeApi) {

    this.dataLayer = dataLayer;

    this.dbConnectionSettings = dbConnectionSettings;

    this.runtimeSettings = runtimeSettings;

    this.metadataResolver = metadataResolver;

    this.schemaMappingCache = schemaMappingCache;

    this.migrationModelFactory = migrationModelFactory;

    this.metadataAccess = metadataAccess;

    this.viewMappingBuilder = viewMappingBuilder;

    this.updateLogWriters = updateLogWriters;

    this.typeProvider = typeProvider;

    this.blueprintProviderFactory = blueprintProviderFactory;

    this.runtimeApi = runtimeApi;
  }

  /**
   * Calls get on all twelve Providers once per invocation, in the order of the DataLayerMigrator
   * constructor parameters. If any Provider throws, the exception propagates and no migrator is
   * built. Whether two migrators share, for example, one SchemaMappingCache depends on how that
   * Provider is bound.
   */
  public DataLayerMigrator createInstance() {
    return newInstance(
        dataLayer.get(),
        dbConnectionSettings.get(),
        runtimeSettings.get(),
        metadataResolver.get(),
        schemaMappingCache.get(),
        migrationModelFactory.get(),
        metadataAccess.get(),
        viewMappingBuilder.get(),
        updateLogWriters.get(),
        typeProvider.get(),
        blueprintProviderFactory.get(),
        runtimeApi.get());
  }

  /**
   * Only wraps the Providers in a new factory; nothing is resolved until get is called.
   */
  public static DataLayerFactory create(
      Provider<IG5DataLayer> dataLayer,
      Provider<DbConnectionSettings> dbConnectionSettings,
      Provider<RuntimeSettings> runtimeSettings,
      Provider<IRtMetadataResolver> metadataResolver,
      Provider<SchemaMappingCache> schemaMappingCache,
      Provider<MigrationModelFactory> migrationModelFactory,
      Provider<MetadataAccess> metadataAccess,
      Provider<ViewMappingBuilder> viewMappingBuilder,
      Provider<Set<UpdateLogSource>> updateLogWriters,
      Provider<MetadataTypesProvider> typeProvider,
      Provider<StructuralBlueprintProviders> blueprintProviderFactory,
      Provider<RuntimeApi> runtimeApi) {
    return new DataLayerFactory(
        dataLayer,
        dbConnectionSettings,
        runtimeSettings,
        metadataResolver,
        schemaMappingCache,
        migrationModelFactory,
        metadataAccess,
        viewMappingBuilder,
        updateLogWriters,
        typeProvider,
        blueprintProviderFactory,
        runtimeApi);
  }

  /**
   * Builds a migrator directly from ready values, bypassing the Providers. Arguments go to the
   * DataLayerMigrator constructor in the order given, so a change to that constructor's parameter
   * list has to be mirrored here, in createInstance, in create and in the constructor above.
   */
  public static DataLayerMigrator newInstance(
      IG5DataLayer dataLayer,
      DbConnectionSettings dbConnectionSettings,
      RuntimeSettings runtimeSettings,
      IRtMetadataResolver metadataResolver,
      SchemaMappingCache schemaMappingCache,
      MigrationModelFactory migrationModelFactory,
      MetadataAccess metadataAccess,
      ViewMappingBuilder viewMappingBuilder,
      Set<UpdateLogSource> updateLogWriters,
      MetadataTypesProvider typeProvider,
      StructuralBlueprintProviders blueprintProviderFactory,
      RuntimeApi runtimeApi) {
    return new DataLayerMigrator(
        dataLayer,
        dbConnectionSettings,
        runtimeSettings,
        metadataResolver,
        schemaMappingCache,
        migrationModelFactory,
        metadataAccess,
        viewMappingBuilder,
        updateLogWriters,
        typeProvider,
        blueprintProviderFactory,
        runtimeApi);
  }

  /**
   * Factory entry point; each call returns a new DataLayerMigrator through createInstance.
   */
  @Override
  public DataLayerMigrator get() {
    return createInstance();
  }
}
