/*
 * Creates PersistentTypeIdentifiersHandler objects from Providers of the registry holder, the
 * distinct type set and the TreeSQL executor. create wraps the Providers, get and createInstance
 * resolve them, and newInstance calls the constructor directly.
 */
package com.e1c.g5rt.appengine.core.datalayer.runtime.internal;

import com.e1c.g5.treesql.execution.ITreeSqlExecutor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class PersistentTypeIdentifiersHandlerFactory
    implements Factory<PersistentTypeIdentifiersHandler> {
  private final Provider<TypeNumberRegistryHolder> registryProvider;

  private final Provider<DistinctTypeSet> typeListProvider;

  private final Provider<ITreeSqlExecutor> executorProvider;

  public PersistentTypeIdentifiersHandlerFactory(
      Provider<TypeNumberRegistryHolder> registryProvider,
      Provider<DistinctTypeSet> typeListProvider,
      Provider<ITreeSqlExecutor> executorProvider) {
    this.registryProvider = registryProvider;
    this.typeListProvider = typeListProvider;
    this.executorProvider = executorProvider;
  }

  public PersistentTypeIdentifiersHandler createInstance() {
    // Each call resolves all three Providers afresh, so whether handlers share a registry holder
    // or type set depends on how those Providers are bound.
    return newInstance(registryProvider.get(), typeListProvider.get(), executorProvider.get());
  }

  public static PersistentTypeIdentifiersHandlerFactory create(
      Provider<TypeNumberRegistryHolder> registryProvider,
      Provider<DistinctTypeSet> typeListProvider,
      Provider<ITreeSqlExecutor> executorProvider) {
    return new PersistentTypeIdentifiersHandlerFactory(
        registryProvider, typeListProvider, executorProvider);
  }

  /**
   * Lets callers that hold the three dependencies build a handler without going through Providers.
   */
  public static PersistentTypeIdentifiersHandler newInstance(
      TypeNumberRegistryHolder registry, DistinctTypeSet typeList, ITreeSqlExecutor executor) {
    return new PersistentTypeIdentifiersHandler(registry, typeList, executor);
  }

  /**
   * Returns a new handler on every call; this factory caches nothing.
   */
  @Override
  public PersistentTypeIdentifiersHandler get() {
    return createInstance();
  }
}
