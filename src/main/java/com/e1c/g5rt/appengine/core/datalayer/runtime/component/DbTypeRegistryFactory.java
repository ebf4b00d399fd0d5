package com.e1c.g5rt.appengine.core.datalayer.runtime.component;

import com.e1c.g5.datalayer.mapping.IDbTypeRegistry;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.DataLayerConnectionFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class DbTypeRegistryFactory implements Factory<IDbTypeRegistry> {
  private final ConnectionModule module;

  private final Provider<DataLayerConnectionFactory> runtimeProvider;

  public DbTypeRegistryFactory(ConnectionModule module,
      Provider<DataLayerConnectionFactory> runtimeProvider) {
    this.module = module;
    this.runtimeProvider = runtimeProvider;
  }

  @Override
  public IDbTypeRegistry get() {
    return provideDbTypeRegistry(module, runtimeProvider.get());
  }

  public static DbTypeRegistryFactory create(ConnectionModule module,
      Provider<DataLayerConnectionFactory> runtimeProvider) {
    return new DbTypeRegistryFactory(module, runtimeProvider);
  }

  public static IDbTypeRegistry provideDbTypeRegistry(ConnectionModule instance,
      DataLayerConnectionFactory runtime) {
    return Preconditions.checkNotNullFromProvides(instance.provideDbTypeRegistry(runtime));
  }
}
