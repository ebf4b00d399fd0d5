/*
 * Supplies TreeSqlCaches by calling DataLayerModule.provideStore, which returns a newly built,
 * empty cache holder on each call.
 */
package com.e1c.g5rt.appengine.core.datalayer.runtime.component;

import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.TreeSqlCaches;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class StoreFactory implements Factory<TreeSqlCaches> {
  private final DataLayerModule module;

  public StoreFactory(DataLayerModule module) {
    this.module = module;
  }

  @Override
  public TreeSqlCaches get() {
    return provideStore(module);
  }

  public static StoreFactory create(DataLayerModule module) {
    return new StoreFactory(module);
  }

  public static TreeSqlCaches provideStore(DataLayerModule instance) {
    // The module result comes from a constructor, so this null check cannot fail here.
    return Preconditions.checkNotNullFromProvides(instance.provideStore());
  }
}
