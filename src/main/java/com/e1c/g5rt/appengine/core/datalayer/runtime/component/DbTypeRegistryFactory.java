/*
 * Supplies the database type registry owned by DataLayerConnectionFactory. Each get() fetches the
 * factory from its provider and calls ConnectionModule.provideDbTypeRegistry with it.
 */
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

  private final Provider<DataLayerConnectionFactory> factoryProvider;

  public DbTypeRegistryFactory(ConnectionModule module,
      Provider<DataLayerConnectionFactory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public IDbTypeRegistry get() {
    // The factory is looked up on every call, so the registry returned is always the one held by
    // the factory the provider currently yields.
    return provideDbTypeRegistry(module, factoryProvider.get());
  }

  public static DbTypeRegistryFactory create(ConnectionModule module,
      Provider<DataLayerConnectionFactory> factoryProvider) {
    return new DbTypeRegistryFactory(module, factoryProvider);
  }

  public static IDbTypeRegistry provideDbTypeRegistry(ConnectionModule instance,
      DataLayerConnectionFactory factory) {
    // A null registry from the factory raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideDbTypeRegistry(factory));
  }
}
