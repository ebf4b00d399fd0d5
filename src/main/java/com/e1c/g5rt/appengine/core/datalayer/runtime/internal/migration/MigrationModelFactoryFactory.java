/*
 * Dagger Factory for MigrationModelFactory. Each get() asks the provider for a ViewSchemaReader
 * and builds a new factory through newInstance(), which can reach the package-private constructor.
 * The static create() only wraps the provider and does not call it.
 */
package com.e1c.g5rt.appengine.core.datalayer.runtime.internal.migration;

import com.e1c.g5rt.appengine.core.datalayer.common.schema.view.ViewSchemaReader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MigrationModelFactoryFactory implements Factory<MigrationModelFactory> {
  private final Provider<ViewSchemaReader> schemaViewProvider;

  public MigrationModelFactoryFactory(Provider<ViewSchemaReader> schemaViewProvider) {
    this.schemaViewProvider = schemaViewProvider;
  }

  // The provider is called on every invocation; no instance is reused here.
  public MigrationModelFactory createInstance() {
    return newInstance(schemaViewProvider.get());
  }

  public static MigrationModelFactoryFactory create(Provider<ViewSchemaReader> schemaViewProvider) {
    return new MigrationModelFactoryFactory(schemaViewProvider);
  }

  public static MigrationModelFactory newInstance(ViewSchemaReader schemaView) {
    return new MigrationModelFactory(schemaView);
  }

  @Override
  public MigrationModelFactory get() {
    return createInstance();
  }
}
