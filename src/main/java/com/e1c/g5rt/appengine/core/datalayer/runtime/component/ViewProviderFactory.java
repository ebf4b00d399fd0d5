/*
 * Supplies an IViewProvider by handing the DataLayerConnectionFactory from its Provider to
 * ConnectionModule.provideViewProvider. get() delegates to the static proxy method, which fails
 * with an exception if the module returns null.
 */
package com.e1c.g5rt.appengine.core.datalayer.runtime.component;

import com.e1c.g5.datalayer.views.IViewProvider;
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
public final class ViewProviderFactory implements Factory<IViewProvider> {
  private final ConnectionModule module;

  private final Provider<DataLayerConnectionFactory> factoryProvider;

  public ViewProviderFactory(ConnectionModule module,
      Provider<DataLayerConnectionFactory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public IViewProvider get() {
    return proxyProvideViewProvider(module, factoryProvider.get());
  }

  public static ViewProviderFactory create(ConnectionModule module,
      Provider<DataLayerConnectionFactory> factoryProvider) {
    return new ViewProviderFactory(module, factoryProvider);
  }

  // Because it is static, code that already holds a module and a connection factory can get the
  // view provider directly, with no Provider lookup.
  public static IViewProvider proxyProvideViewProvider(ConnectionModule instance,
      DataLayerConnectionFactory factory) {
    return Preconditions.checkNotNullFromProvides(instance.provideViewProvider(factory));
  }
}
