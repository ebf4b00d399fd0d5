package com.e1c.g5rt.appengine.core.datalayer.runtime.internal.mapping;

import com.e1c.g5.datalayer.mapping.typemapping.ITypesMapping;
import com.e1c.g5rt.appengine.core.datalayer.runtime.StructuralBlueprintProviders;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class ViewMappingBuilderFactory implements Factory<ViewMappingBuilder> {
  private final Provider<ITypesMapping> typesMappingProvider;

  private final Provider<StructuralBlueprintProviders> metadataProvider;

  public ViewMappingBuilderFactory(
      Provider<ITypesMapping> typesMappingProvider,
      Provider<StructuralBlueprintProviders> metadataProvider) {
    this.typesMappingProvider = typesMappingProvider;
    this.metadataProvider = metadataProvider;
  }

  @Override
  public ViewMappingBuilder get() {
    return newInstance(typesMappingProvider.get(), metadataProvider.get());
  }

  public static ViewMappingBuilderFactory create(Provider<ITypesMapping> typesMappingProvider,
      Provider<StructuralBlueprintProviders> metadataProvider) {
    return new ViewMappingBuilderFactory(typesMappingProvider, metadataProvider);
  }

  public static ViewMappingBuilder newInstance(ITypesMapping typesMapping,
      StructuralBlueprintProviders blueprintProviders) {
    return new ViewMappingBuilder(typesMapping, blueprintProviders);
  }
}
