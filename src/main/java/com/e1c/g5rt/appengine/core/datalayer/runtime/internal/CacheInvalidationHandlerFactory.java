/*
 * Creates CacheInvalidationHandler objects from a Provider of TreeSqlCaches. create wraps the
 * Provider, get resolves it, and newInstance calls the constructor.
 */
package com.e1c.g5rt.appengine.core.datalayer.runtime.internal;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class CacheInvalidationHandlerFactory implements Factory<CacheInvalidationHandler> {
  private final Provider<TreeSqlCaches> treeSqlCachesProvider;

  public CacheInvalidationHandlerFactory(Provider<TreeSqlCaches> treeSqlCachesProvider) {
    this.treeSqlCachesProvider = treeSqlCachesProvider;
  }

  public CacheInvalidationHandler createInstance() {
    // Resolves the Provider on each call, so handlers share one TreeSqlCaches only if that
    // Provider returns the same object every time.
    return newInstance(treeSqlCachesProvider.get());
  }

  public static CacheInvalidationHandlerFactory create(
      Provider<TreeSqlCaches> treeSqlCachesProvider) {
    return new CacheInvalidationHandlerFactory(treeSqlCachesProvider);
  }

  public static CacheInvalidationHandler newInstance(TreeSqlCaches treeSqlCaches) {
    return new CacheInvalidationHandler(treeSqlCaches);
  }

  @Override
  public CacheInvalidationHandler get() {
    return createInstance();
  }
}
