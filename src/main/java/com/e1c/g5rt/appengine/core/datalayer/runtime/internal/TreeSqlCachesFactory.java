/*
 * Supplies TreeSqlCaches objects. create returns one shared factory, while get and newInstance
 * build a new TreeSqlCaches, with empty caches, on every call.
 */
package com.e1c.g5rt.appengine.core.datalayer.runtime.internal;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class TreeSqlCachesFactory implements Factory<TreeSqlCaches> {
  public TreeSqlCaches createInstance() {
    return newInstance();
  }

  public static TreeSqlCachesFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TreeSqlCaches newInstance() {
    return new TreeSqlCaches();
  }

  @Override
  public TreeSqlCaches get() {
    return createInstance();
  }

  /**
   * The holder class defers building the shared factory until create first runs.
   */
  private static final class InstanceHolder {
    private static final TreeSqlCachesFactory INSTANCE = new TreeSqlCachesFactory();
  }
}
