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

  private final Provider<MigrationModelFactory> migrationService;

  private final Provider<MetadataAccess> dataLayerCore;

  private final Provider<ViewMappingBuilder> mappingConfig;

  private final Provider<Set<UpdateLogSource>> extensions;

  private final Provider<MetadataTypesProvider> typeProvider;

  private final Provider<StructuralBlueprintProviders> viewSource;

  private final Provider<RuntimeApi> runtimeOptions;

  public DataLayerFactory(
      Provider<IG5DataLayer> dataLayer,
      Provider<DbConnectionSettings> dbConnectionSettings,
      Provider<RuntimeSettings> runtimeSettings,
      Provider<IRtMetadataResolver> metadataResolver,
      Provider<SchemaMappingCache> schemaMappingCache,
      Provider<MigrationModelFactory> migrationService,
      Provider<MetadataAccess> dataLayerCore,
      Provider<ViewMappingBuilder> mappingConfig,
      Provider<Set<UpdateLogSource>> extensions,
      Provider<MetadataTypesProvider> typeProvider,
      Provider<StructuralBlueprintProviders> viewSource,
      Provider<RuntimeApi> runtimeOptions) {

    this.dataLayer = dataLayer;

    this.dbConnectionSettings = dbConnectionSettings;

    this.runtimeSettings = runtimeSettings;

    this.metadataResolver = metadataResolver;

    this.schemaMappingCache = schemaMappingCache;

    this.migrationService = migrationService;

    this.dataLayerCore = dataLayerCore;

    this.mappingConfig = mappingConfig;

    this.extensions = extensions;

    this.typeProvider = typeProvider;

    this.viewSource = viewSource;

    this.runtimeOptions = runtimeOptions;
  }

  public DataLayerMigrator createInstance() {
    return newInstance(
        dataLayer.get(),
        dbConnectionSettings.get(),
        runtimeSettings.get(),
        metadataResolver.get(),
        schemaMappingCache.get(),
        migrationService.get(),
        dataLayerCore.get(),
        mappingConfig.get(),
        extensions.get(),
        typeProvider.get(),
        viewSource.get(),
        runtimeOptions.get());
  }

  public static DataLayerFactory create(
      Provider<IG5DataLayer> dataLayer,
      Provider<DbConnectionSettings> dbConnectionSettings,
      Provider<RuntimeSettings> runtimeSettings,
      Provider<IRtMetadataResolver> metadataResolver,
      Provider<SchemaMappingCache> schemaMappingCache,
      Provider<MigrationModelFactory> migrationService,
      Provider<MetadataAccess> dataLayerCore,
      Provider<ViewMappingBuilder> mappingConfig,
      Provider<Set<UpdateLogSource>> extensions,
      Provider<MetadataTypesProvider> typeProvider,
      Provider<StructuralBlueprintProviders> viewSource,
      Provider<RuntimeApi> runtimeOptions) {
    return new DataLayerFactory(
        dataLayer,
        dbConnectionSettings,
        runtimeSettings,
        metadataResolver,
        schemaMappingCache,
        migrationService,
        dataLayerCore,
        mappingConfig,
        extensions,
        typeProvider,
        viewSource,
        runtimeOptions);
  }

  public static DataLayerMigrator newInstance(
      IG5DataLayer dataLayer,
      DbConnectionSettings dbConnectionSettings,
      RuntimeSettings runtimeSettings,
      IRtMetadataResolver metadataResolver,
      SchemaMappingCache schemaMappingCache,
      MigrationModelFactory migrationService,
      MetadataAccess dataLayerCore,
      ViewMappingBuilder mappingConfig,
      Set<UpdateLogSource> extensions,
      MetadataTypesProvider typeProvider,
      StructuralBlueprintProviders viewSource,
      RuntimeApi runtimeOptions) {
    return new DataLayerMigrator(
        dataLayer,
        dbConnectionSettings,
        runtimeSettings,
        metadataResolver,
        schemaMappingCache,
        migrationService,
        dataLayerCore,
        mappingConfig,
        extensions,
        typeProvider,
        viewSource,
        runtimeOptions);
  }

  @Override
  public DataLayerMigrator get() {
    return createInstance();
  }
}
