package com.e1c.g5rt.appengine.core.datalayer.runtime.internal;

import com.e1c.g5.treesql.lang.execution.IAccessControl;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.mapping.SchemaMappingCache;
import com.e1c.g5rt.appengine.core.rtmetadata.api.RtMetadataSnapshot;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class AccessibleViewsProviderFactory implements Factory<AccessibleViewsProvider> {
  private final Provider<SchemaMappingCache> mappingServiceProvider;

  private final Provider<RtMetadataSnapshot> snapshotProvider;

  private final Provider<IAccessControl> accessControlProvider;

  public AccessibleViewsProviderFactory(
      Provider<SchemaMappingCache> mappingServiceProvider,
      Provider<RtMetadataSnapshot> snapshotProvider,
      Provider<IAccessControl> accessControlProvider) {
    this.mappingServiceProvider = mappingServiceProvider;
    this.snapshotProvider = snapshotProvider;
    this.accessControlProvider = accessControlProvider;
  }

  public AccessibleViewsProvider createInstance() {
    return newInstance(
        mappingServiceProvider.get(), snapshotProvider.get(), accessControlProvider.get());
  }

  public static AccessibleViewsProviderFactory create(
      Provider<SchemaMappingCache> mappingServiceProvider,
      Provider<RtMetadataSnapshot> snapshotProvider,
      Provider<IAccessControl> accessControlProvider) {
    return new AccessibleViewsProviderFactory(
        mappingServiceProvider, snapshotProvider, accessControlProvider);
  }

  public static AccessibleViewsProvider newInstance(
      SchemaMappingCache mappingService,
      RtMetadataSnapshot snapshot,
      IAccessControl accessControl) {
    return new AccessibleViewsProvider(mappingService, snapshot, accessControl);
  }

  @Override
  public AccessibleViewsProvider get() {
    return createInstance();
  }
}
