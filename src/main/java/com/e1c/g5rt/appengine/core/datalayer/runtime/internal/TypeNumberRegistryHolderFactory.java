/*
 * Supplies TypeNumberRegistryHolder objects. create returns one shared factory kept in a nested
 * holder class, while get and newInstance build a new holder, with its own fresh registry, on
 * every call.
 */
package com.e1c.g5rt.appengine.core.datalayer.runtime.internal;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class TypeNumberRegistryHolderFactory implements Factory<TypeNumberRegistryHolder> {
  public TypeNumberRegistryHolder createInstance() {
    return newInstance();
  }

  public static TypeNumberRegistryHolderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TypeNumberRegistryHolder newInstance() {
    return new TypeNumberRegistryHolder();
  }

  @Override
  public TypeNumberRegistryHolder get() {
    return createInstance();
  }

  private static final class InstanceHolder {
    private static final TypeNumberRegistryHolderFactory INSTANCE = new TypeNumberRegistryHolderFactory();
  }
}
