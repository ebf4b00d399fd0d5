/*
 * Builds AccessibleViewsProvider objects for the Dagger graph from three injected Providers. The
 * static create wraps the Providers in a factory, get and createInstance resolve them, and
 * newInstance calls the constructor. Nothing is cached here, so every get yields a fresh provider
 * object.
 */
package com.e1c.g5rt.appengine.core.datalayer.runtime.internal;

import com.e1c.g5.treesql.lang.execution.IAccessControl;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.mapping.SchemaMappingCache;
import com.e1c.g5rt.appengine.core.rtmetadata.api.RtMetadataSnapshot;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class AccessibleViewsProviderFactory implements Factory<AccessibleViewsProvider> {
  private final Provider<SchemaMappingCache> schemaMappingCacheProvider;

  private final Provider<RtMetadataSnapshot> snapshotProvider;

  private final Provider<IAccessControl> accessControlProvider;

  public AccessibleViewsProviderFactory(
      Provider<SchemaMappingCache> schemaMappingCacheProvider,
      Provider<RtMetadataSnapshot> snapshotProvider,
      Provider<IAccessControl> accessControlProvider) {
    this.schemaMappingCacheProvider = schemaMappingCacheProvider;
    this.snapshotProvider = snapshotProvider;
    this.accessControlProvider = accessControlProvider;
  }

  /**
   * Calls get on each Provider at this moment, in constructor order. Whether the cache, snapshot
   * and access control are shared between results therefore depends on how those Providers are
   * bound.
   */
  public AccessibleViewsProvider createInstance() {
    return newInstance(
        schemaMappingCacheProvider.get(), snapshotProvider.get(), accessControlProvider.get());
  }

  public static AccessibleViewsProviderFactory create(
      Provider<SchemaMappingCache> schemaMappingCacheProvider,
      Provider<RtMetadataSnapshot> snapshotProvider,
      Provider<IAccessControl> accessControlProvider) {
    return new AccessibleViewsProviderFactory(
        schemaMappingCacheProvider, snapshotProvider, accessControlProvider);
  }

  /**
   * Direct construction path that skips the Providers, for callers that already hold the three
   * dependencies.
   */
  public static AccessibleViewsProvider newInstance(
      SchemaMappingCache schemaMappingCache,
      RtMetadataSnapshot snapshot,
      IAccessControl accessControl) {
    return new AccessibleViewsProvider(schemaMappingCache, snapshot, accessControl);
  }

  @Override
  public AccessibleViewsProvider get() {
    return createInstance();
  }
}
