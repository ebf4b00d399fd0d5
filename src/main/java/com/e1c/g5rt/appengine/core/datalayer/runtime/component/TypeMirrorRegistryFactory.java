package com.e1c.g5rt.appengine.core.datalayer.runtime.component;

import com.e1c.g5.datalayer.typemirrors.spi.ITypeMirrorRegistry;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.DataLayerConnectionFactory;
import com.e1c.g5rt.types.IG5Type;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TypeMirrorRegistryFactory implements Factory<ITypeMirrorRegistry<IG5Type>> {
  private final ConnectionModule module;

  private final Provider<DataLayerConnectionFactory> internalProvider;

  public TypeMirrorRegistryFactory(ConnectionModule module,
      Provider<DataLayerConnectionFactory> internalProvider) {
    this.module = module;
    this.internalProvider = internalProvider;
  }

  @Override
  public ITypeMirrorRegistry<IG5Type> get() {
    return proxyProvideTypeMirrorRegistry(module, internalProvider.get());
  }

  public static TypeMirrorRegistryFactory create(ConnectionModule module,
      Provider<DataLayerConnectionFactory> internalProvider) {
    return new TypeMirrorRegistryFactory(module, internalProvider);
  }

  public static ITypeMirrorRegistry<IG5Type> proxyProvideTypeMirrorRegistry(ConnectionModule instance,
      DataLayerConnectionFactory internal) {
    return Preconditions.checkNotNullFromProvides(instance.provideTypeRegistry(internal));
  }
}
