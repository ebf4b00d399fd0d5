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

  private final Provider<DataLayerConnectionFactory> internalProvider;

  public ViewSerializationFacadeFactory(ConnectionModule module,
      Provider<DataLayerConnectionFactory> internalProvider) {
    this.module = module;
    this.internalProvider = internalProvider;
  }

  @Override
  public IViewSerializationFacade get() {
    return proxyProvideViewSerializationFacade(module, internalProvider.get());
  }

  public static ViewSerializationFacadeFactory create(ConnectionModule module,
      Provider<DataLayerConnectionFactory> internalProvider) {
    return new ViewSerializationFacadeFactory(module, internalProvider);
  }

  public static IViewSerializationFacade proxyProvideViewSerializationFacade(ConnectionModule instance,
      DataLayerConnectionFactory internal) {
    return Preconditions.checkNotNullFromProvides(instance.provideSerializationFacade(internal));
  }
}
