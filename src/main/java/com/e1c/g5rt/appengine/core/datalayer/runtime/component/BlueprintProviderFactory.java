/*
 * Supplies the blueprint provider to the injection graph. On each get() it pulls a
 * DataLayerConnectionFactory from its provider and hands it to
 * ConnectionModule.provideBlueprintProvider, so the result is whatever blueprint provider that
 * factory holds.
 */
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

  private final Provider<DataLayerConnectionFactory> factoryProvider;

  public BlueprintProviderFactory(ConnectionModule module,
      Provider<DataLayerConnectionFactory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public IStructuralTypeMirrorBlueprintProvider get() {
    return provideBlueprintProvider(module, factoryProvider.get());
  }

  public static BlueprintProviderFactory create(ConnectionModule module,
      Provider<DataLayerConnectionFactory> factoryProvider) {
    return new BlueprintProviderFactory(module, factoryProvider);
  }

  public static IStructuralTypeMirrorBlueprintProvider provideBlueprintProvider(
      ConnectionModule instance, DataLayerConnectionFactory factory) {
    // A null from the module method fails here with a NullPointerException instead of entering the
    // graph. The static form lets a caller that already has a factory skip the Provider.
    return Preconditions.checkNotNullFromProvides(instance.provideBlueprintProvider(factory));
  }
}
