/*
 * Dagger Factory for SchemaMappingCache that holds one Provider for each constructor dependency.
 * On each get it pulls a value from every provider and calls the package-private constructor
 * through newInstance. The static create method builds the factory from the same six providers. No
 * SchemaMappingCache is kept here, so scoping is left to the component that uses the factory.
 */
package com.e1c.g5rt.appengine.core.datalayer.runtime.internal.mapping;

import com.e1c.g5rt.appengine.core.cache.espi.IG5ApplicationCache;
import com.e1c.g5rt.appengine.core.datalayer.common.schema.view.ViewSchemaReader;
import com.e1c.g5rt.appengine.core.datalayer.runtime.MetadataAccess;
import com.e1c.g5rt.appengine.core.mdd.common.types.providers.MetadataTypesProvider;
import com.e1c.g5rt.appengine.core.rtmetadata.api.IRtMetadataResolver;
import com.e1c.g5rt.appengine.core.runtime.api.RuntimeApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class SchemaMappingCacheFactory implements Factory<SchemaMappingCache> {
  private final Provider<IRtMetadataResolver> resolverProvider;

  private final Provider<MetadataAccess> runtimeMetadataProvider;

  private final Provider<RuntimeApi> runtimeApiProvider;

  private final Provider<ViewSchemaReader> viewSchemaProvider;

  private final Provider<MetadataTypesProvider> typesProviderProvider;

  private final Provider<IG5ApplicationCache> cacheProvider;

  public SchemaMappingCacheFactory(Provider<IRtMetadataResolver> resolverProvider,
      Provider<MetadataAccess> runtimeMetadataProvider, Provider<RuntimeApi> runtimeApiProvider,
      Provider<ViewSchemaReader> viewSchemaProvider,
      Provider<MetadataTypesProvider> typesProviderProvider,
      Provider<IG5ApplicationCache> cacheProvider) {
    this.resolverProvider = resolverProvider;
    this.runtimeMetadataProvider = runtimeMetadataProvider;
    this.runtimeApiProvider = runtimeApiProvider;
    this.viewSchemaProvider = viewSchemaProvider;
    this.typesProviderProvider = typesProviderProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public SchemaMappingCache get() {
    // Arguments go in the constructor's order, resolver first and cache last. Each call builds a
    // new SchemaMappingCache.
    return newInstance(resolverProvider.get(), runtimeMetadataProvider.get(), runtimeApiProvider.get(), viewSchemaProvider.get(), typesProviderProvider.get(), cacheProvider.get());
  }

  public static SchemaMappingCacheFactory create(Provider<IRtMetadataResolver> resolverProvider,
      Provider<MetadataAccess> runtimeMetadataProvider, Provider<RuntimeApi> runtimeApiProvider,
      Provider<ViewSchemaReader> viewSchemaProvider,
      Provider<MetadataTypesProvider> typesProviderProvider,
      Provider<IG5ApplicationCache> cacheProvider) {
    return new SchemaMappingCacheFactory(resolverProvider, runtimeMetadataProvider, runtimeApiProvider, viewSchemaProvider, typesProviderProvider, cacheProvider);
  }

  /**
   * Public static entry that builds the cache from plain values, with no providers.
   */
  public static SchemaMappingCache newInstance(IRtMetadataResolver resolver,
      MetadataAccess runtimeMetadata, RuntimeApi runtimeApi, ViewSchemaReader viewSchema,
      MetadataTypesProvider typesProvider, IG5ApplicationCache cache) {
    return new SchemaMappingCache(resolver, runtimeMetadata, runtimeApi, viewSchema, typesProvider, cache);
  }
}
