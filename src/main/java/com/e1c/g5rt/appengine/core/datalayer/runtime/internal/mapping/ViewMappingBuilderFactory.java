/*
 * Dagger Factory for ViewMappingBuilder that holds providers for the types mapping and the
 * blueprint providers. Each get pulls both values and builds a new builder through newInstance.
 * create and newInstance are static entries taking providers or plain values.
 */
package com.e1c.g5rt.appengine.core.datalayer.runtime.internal.mapping;

import com.e1c.g5.datalayer.mapping.typemapping.ITypesMapping;
import com.e1c.g5rt.appengine.core.datalayer.runtime.StructuralBlueprintProviders;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class ViewMappingBuilderFactory implements Factory<ViewMappingBuilder> {
  private final Provider<ITypesMapping> typesMappingProvider;

  private final Provider<StructuralBlueprintProviders> blueprintProvidersProvider;

  public ViewMappingBuilderFactory(
      Provider<ITypesMapping> typesMappingProvider,
      Provider<StructuralBlueprintProviders> blueprintProvidersProvider) {
    this.typesMappingProvider = typesMappingProvider;
    this.blueprintProvidersProvider = blueprintProvidersProvider;
  }

  @Override
  public ViewMappingBuilder get() {
    // Each call builds a new ViewMappingBuilder, and nothing is cached here.
    return newInstance(typesMappingProvider.get(), blueprintProvidersProvider.get());
  }

  public static ViewMappingBuilderFactory create(Provider<ITypesMapping> typesMappingProvider,
      Provider<StructuralBlueprintProviders> blueprintProvidersProvider) {
    return new ViewMappingBuilderFactory(typesMappingProvider, blueprintProvidersProvider);
  }

  public static ViewMappingBuilder newInstance(ITypesMapping typesMapping,
      StructuralBlueprintProviders blueprintProviders) {
    return new ViewMappingBuilder(typesMapping, blueprintProviders);
  }
}
