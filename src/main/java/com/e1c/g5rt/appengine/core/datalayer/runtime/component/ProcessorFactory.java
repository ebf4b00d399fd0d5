/*
 * Supplies a TypeNumberRegistryHolder by delegating to DataLayerModule.provideProcessor, which
 * builds a new holder on each call.
 */
package com.e1c.g5rt.appengine.core.datalayer.runtime.component;

import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.TypeNumberRegistryHolder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class ProcessorFactory implements Factory<TypeNumberRegistryHolder> {
  private final DataLayerModule module;

  public ProcessorFactory(DataLayerModule module) {
    this.module = module;
  }

  @Override
  public TypeNumberRegistryHolder get() {
    return provideProcessor(module);
  }

  public static ProcessorFactory create(DataLayerModule module) {
    return new ProcessorFactory(module);
  }

  public static TypeNumberRegistryHolder provideProcessor(DataLayerModule instance) {
    // The module method returns a freshly constructed object, so this null check cannot fail here.
    return Preconditions.checkNotNullFromProvides(instance.provideProcessor());
  }
}
