package com.e1c.g5rt.appengine.core.datalayer.runtime.component;

import com.e1c.g5.datalayer.typemirrors.g5.IStructuralTypeMirrorBlueprintProvider;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.DataLayerConnectionFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class BlueprintProviderFactory implements Factory<IStructuralTypeMirrorBlueprintProvider> {
  private final ConnectionModule module;

  private final Provider<DataLayerConnectionFactory> runtimeProvider;

  public BlueprintProviderFactory(ConnectionModule module,
      Provider<DataLayerConnectionFactory> runtimeProvider) {
    this.module = module;
    this.runtimeProvider = runtimeProvider;
  }

  @Override
  public IStructuralTypeMirrorBlueprintProvider get() {
    return provideBlueprintProvider(module, runtimeProvider.get());
  }

  public static BlueprintProviderFactory create(ConnectionModule module,
      Provider<DataLayerConnectionFactory> runtimeProvider) {
    return new BlueprintProviderFactory(module, runtimeProvider);
  }

  public static IStructuralTypeMirrorBlueprintProvider provideBlueprintProvider(
      ConnectionModule instance, DataLayerConnectionFactory runtime) {
    return Preconditions.checkNotNullFromProvides(instance.provideBlueprintProvider(runtime));
  }
}
