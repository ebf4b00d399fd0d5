/*
 * Supplies the DistinctTypeSet held by DataLayerConnectionFactory. Each get() fetches the factory
 * and calls ConnectionModule.provideMetadataStore with it.
 */
package com.e1c.g5rt.appengine.core.datalayer.runtime.component;

import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.DataLayerConnectionFactory;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.DistinctTypeSet;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class SerializationStateFactory implements Factory<DistinctTypeSet> {
  private final ConnectionModule module;

  private final Provider<DataLayerConnectionFactory> factoryProvider;

  public SerializationStateFactory(ConnectionModule module,
      Provider<DataLayerConnectionFactory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public DistinctTypeSet get() {
    return provideSerializationState(module, factoryProvider.get());
  }

  public static SerializationStateFactory create(ConnectionModule module,
      Provider<DataLayerConnectionFactory> factoryProvider) {
    return new SerializationStateFactory(module, factoryProvider);
  }

  public static DistinctTypeSet provideSerializationState(ConnectionModule instance,
      DataLayerConnectionFactory factory) {
    // The class name and the module method name differ, but both lead to the factory's
    // getNumberedTypeHolder result. A null from it raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideMetadataStore(factory));
  }
}
