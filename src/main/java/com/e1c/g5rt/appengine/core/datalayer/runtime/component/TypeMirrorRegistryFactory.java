/*
 * Supplies an ITypeMirrorRegistry over IG5Type by passing the DataLayerConnectionFactory obtained
 * from its Provider to ConnectionModule.provideTypeRegistry. get() resolves the factory and defers
 * to the static proxy method, which rejects a null registry with an exception.
 */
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

  private final Provider<DataLayerConnectionFactory> factoryProvider;

  public TypeMirrorRegistryFactory(ConnectionModule module,
      Provider<DataLayerConnectionFactory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public ITypeMirrorRegistry<IG5Type> get() {
    // The connection factory is fetched on each call, so repeated get() calls go through the
    // module again rather than reusing an earlier registry.
    return proxyProvideTypeMirrorRegistry(module, factoryProvider.get());
  }

  public static TypeMirrorRegistryFactory create(ConnectionModule module,
      Provider<DataLayerConnectionFactory> factoryProvider) {
    return new TypeMirrorRegistryFactory(module, factoryProvider);
  }

  public static ITypeMirrorRegistry<IG5Type> proxyProvideTypeMirrorRegistry(ConnectionModule instance,
      DataLayerConnectionFactory factory) {
    return Preconditions.checkNotNullFromProvides(instance.provideTypeRegistry(factory));
  }
}
