/*
 * Builds StructuralBlueprintProviders from the StructureSchema that its provider returns. It needs
 * no module instance because StorageModule.provideRuntimeStruct is static.
 */
package com.e1c.g5rt.appengine.core.datalayer.runtime.component;

import com.e1c.g5rt.appengine.core.datalayer.common.schema.struct.StructureSchema;
import com.e1c.g5rt.appengine.core.datalayer.runtime.StructuralBlueprintProviders;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class RuntimeStructFactory implements Factory<StructuralBlueprintProviders> {
  private final Provider<StructureSchema> schemaProvider;

  public RuntimeStructFactory(Provider<StructureSchema> schemaProvider) {
    this.schemaProvider = schemaProvider;
  }

  @Override
  public StructuralBlueprintProviders get() {
    // The schema is fetched on each get(), so each call wraps whatever schema the provider yields
    // at that moment in a new object.
    return provideRuntimeStruct(schemaProvider.get());
  }

  public static RuntimeStructFactory create(Provider<StructureSchema> schemaProvider) {
    return new RuntimeStructFactory(schemaProvider);
  }

  public static StructuralBlueprintProviders provideRuntimeStruct(StructureSchema schema) {
    return Preconditions.checkNotNullFromProvides(StorageModule.provideRuntimeStruct(schema));
  }
}
