/*
 * Supplies the MetadataAccess object that DataLayerModule received at construction, through its
 * provideRuntime method.
 */
package com.e1c.g5rt.appengine.core.datalayer.runtime.component;

import com.e1c.g5rt.appengine.core.datalayer.runtime.MetadataAccess;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class RuntimeFactory implements Factory<MetadataAccess> {
  private final DataLayerModule module;

  public RuntimeFactory(DataLayerModule module) {
    this.module = module;
  }

  @Override
  public MetadataAccess get() {
    return provideRuntime(module);
  }

  public static RuntimeFactory create(DataLayerModule module) {
    return new RuntimeFactory(module);
  }

  public static MetadataAccess provideRuntime(DataLayerModule instance) {
    // A null metadataAccess given to the module is reported here, as a NullPointerException when
    // the binding is requested.
    return Preconditions.checkNotNullFromProvides(instance.provideRuntime());
  }
}
