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

  private final Provider<DataLayerConnectionFactory> runtimeProvider;

  public SerializationStateFactory(ConnectionModule module,
      Provider<DataLayerConnectionFactory> runtimeProvider) {
    this.module = module;
    this.runtimeProvider = runtimeProvider;
  }

  @Override
  public DistinctTypeSet get() {
    return provideSerializationState(module, runtimeProvider.get());
  }

  public static SerializationStateFactory create(ConnectionModule module,
      Provider<DataLayerConnectionFactory> runtimeProvider) {
    return new SerializationStateFactory(module, runtimeProvider);
  }

  public static DistinctTypeSet provideSerializationState(ConnectionModule instance,
      DataLayerConnectionFactory runtime) {
    return Preconditions.checkNotNullFromProvides(instance.provideMetadataStore(runtime));
  }
}
