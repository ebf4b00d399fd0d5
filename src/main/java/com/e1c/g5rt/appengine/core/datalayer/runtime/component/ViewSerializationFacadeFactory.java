/*
 * Supplies an IViewSerializationFacade by passing the DataLayerConnectionFactory resolved from its
 * Provider to ConnectionModule.provideSerializationFacade. get() calls the static proxy method,
 * which throws when the module returns null.
 */
package com.e1c.g5rt.appengine.core.datalayer.runtime.component;

import com.e1c.g5.datalayer.IViewSerializationFacade;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.DataLayerConnectionFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ViewSerializationFacadeFactory implements Factory<IViewSerializationFacade> {
  private final ConnectionModule module;

  private final Provider<DataLayerConnectionFactory> factoryProvider;

  public ViewSerializationFacadeFactory(ConnectionModule module,
      Provider<DataLayerConnectionFactory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public IViewSerializationFacade get() {
    // Nothing is cached here: each get() resolves the connection factory again and asks the module
    // for a facade.
    return proxyProvideViewSerializationFacade(module, factoryProvider.get());
  }

  public static ViewSerializationFacadeFactory create(ConnectionModule module,
      Provider<DataLayerConnectionFactory> factoryProvider) {
    return new ViewSerializationFacadeFactory(module, factoryProvider);
  }

  public static IViewSerializationFacade proxyProvideViewSerializationFacade(ConnectionModule instance,
      DataLayerConnectionFactory factory) {
    // The module method is named provideSerializationFacade, not provideViewSerializationFacade,
    // so renaming it means changing this call as well.
    return Preconditions.checkNotNullFromProvides(instance.provideSerializationFacade(factory));
  }
}
