/*
 * Supplies the ITypesMapping that the data layer chooses for the current connection settings.
 * get() fetches the IG5DataLayer and then DbConnectionSettings from their providers and passes
 * both to DataLayerModule.provideTypesMapping.
 */
package com.e1c.g5rt.appengine.core.datalayer.runtime.component;

import com.e1c.g5.datalayer.IG5DataLayer;
import com.e1c.g5.datalayer.mapping.typemapping.ITypesMapping;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.DbConnectionSettings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class TypesMappingFactory implements Factory<ITypesMapping> {
  private final DataLayerModule module;

  private final Provider<IG5DataLayer> dataLayerProvider;

  private final Provider<DbConnectionSettings> settingsProvider;

  public TypesMappingFactory(DataLayerModule module, Provider<IG5DataLayer> dataLayerProvider,
      Provider<DbConnectionSettings> settingsProvider) {
    this.module = module;
    this.dataLayerProvider = dataLayerProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public ITypesMapping get() {
    // Both providers are consulted on every call, so each get() asks the data layer for a mapping
    // again, based on the settings at that moment.
    return provideTypesMapping(module, dataLayerProvider.get(), settingsProvider.get());
  }

  public static TypesMappingFactory create(DataLayerModule module,
      Provider<IG5DataLayer> dataLayerProvider, Provider<DbConnectionSettings> settingsProvider) {
    return new TypesMappingFactory(module, dataLayerProvider, settingsProvider);
  }

  public static ITypesMapping provideTypesMapping(DataLayerModule instance, IG5DataLayer dataLayer,
      DbConnectionSettings settings) {
    // Example: settings whose isUsingNumberDbTypeId is true lead to getTypesMapping(true) on the
    // data layer. A null mapping from that call throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideTypesMapping(dataLayer, settings));
  }
}
