/*
 * Supplies an IStructureLayoutProvider to Dagger by fetching an IStructureLayoutExProvider from
 * its injected Provider and passing it to ConnectionModule.provideStructureLayout. get() delegates
 * to the static proxy method, which rejects a null result through checkNotNullFromProvides, so a
 * module that returns null fails with an exception instead of injecting null.
 */
package com.e1c.g5rt.appengine.core.datalayer.runtime.component;

import com.e1c.g5rt.types.struct.layout.IStructureLayoutExProvider;
import com.e1c.g5rt.types.struct.layout.IStructureLayoutProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StructureLayoutProviderFactory implements Factory<IStructureLayoutProvider> {
  private final ConnectionModule module;

  private final Provider<IStructureLayoutExProvider> layoutExProvider;

  public StructureLayoutProviderFactory(ConnectionModule module,
      Provider<IStructureLayoutExProvider> layoutExProvider) {
    this.module = module;
    this.layoutExProvider = layoutExProvider;
  }

  @Override
  public IStructureLayoutProvider get() {
    // The dependency is resolved again on every call, and this class caches nothing, so any reuse
    // of one layout provider has to come from whatever wraps this factory.
    return proxyProvideStructureLayout(module, layoutExProvider.get());
  }

  public static StructureLayoutProviderFactory create(ConnectionModule module,
      Provider<IStructureLayoutExProvider> layoutExProvider) {
    return new StructureLayoutProviderFactory(module, layoutExProvider);
  }

  public static IStructureLayoutProvider proxyProvideStructureLayout(ConnectionModule instance,
      IStructureLayoutExProvider layoutExProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideStructureLayout(layoutExProvider));
  }
}
