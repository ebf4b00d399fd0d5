/*
 * Dagger-generated factory that creates a new blueprint providers object on each get, fetching the
 * struct provider from its injected Provider at that moment.
 */
package com.e1c.g5rt.appengine.core.datalayer.runtime;

import com.e1c.g5rt.appengine.core.datalayer.common.schema.struct.StructBlueprintProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StructuralBlueprintProvidersFactory implements Factory<StructuralBlueprintProviders> {
  private final Provider<StructBlueprintProvider> provider;

  public StructuralBlueprintProvidersFactory(Provider<StructBlueprintProvider> provider) {
    this.provider = provider;
  }

  @Override
  public StructuralBlueprintProviders get() {
    // The Provider is queried again on every call, so whether the same struct provider is reused
    // is decided by that Provider, not by this factory.
    return newInstance(provider.get());
  }

  public static StructuralBlueprintProvidersFactory create(Provider<StructBlueprintProvider> provider) {
    return new StructuralBlueprintProvidersFactory(provider);
  }

  // Static entry point usable without a factory instance; it passes the given provider straight to
  // the constructor.
  public static StructuralBlueprintProviders newInstance(StructBlueprintProvider provider) {
    return new StructuralBlueprintProviders(provider);
  }
}
