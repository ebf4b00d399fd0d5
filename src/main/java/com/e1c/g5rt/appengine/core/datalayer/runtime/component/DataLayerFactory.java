/*
 * Produces the IG5DataLayer. get() obtains a ConverterStorage and a structural value factory
 * provider from their providers, in that order. It passes both to StorageModule.provideDataLayer,
 * which combines them with the module's connections manager through G5DataLayerFactory.
 */
package com.e1c.g5rt.appengine.core.datalayer.runtime.component;

import com.e1c.g5.datalayer.IG5DataLayer;
import com.e1c.g5.datalayer.typemirrors.spi.IStructuralValueFactoryProvider;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.migration.ConverterStorage;
import com.e1c.g5rt.types.IG5Type;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class DataLayerFactory implements Factory<IG5DataLayer> {
  private final StorageModule module;

  private final Provider<ConverterStorage> converterStorageProvider;

  private final Provider<IStructuralValueFactoryProvider<IG5Type>> structuralValueFactoryProvider;

  public DataLayerFactory(StorageModule module,
      Provider<ConverterStorage> converterStorageProvider,
      Provider<IStructuralValueFactoryProvider<IG5Type>> structuralValueFactoryProvider) {
    this.module = module;
    this.converterStorageProvider = converterStorageProvider;
    this.structuralValueFactoryProvider = structuralValueFactoryProvider;
  }

  @Override
  public IG5DataLayer get() {
    // Both dependencies are fetched on every call. This class keeps no result, so each get()
    // reaches G5DataLayerFactory.create again.
    return provideDataLayer(module, converterStorageProvider.get(), structuralValueFactoryProvider.get());
  }

  public static DataLayerFactory create(StorageModule module,
      Provider<ConverterStorage> converterStorageProvider,
      Provider<IStructuralValueFactoryProvider<IG5Type>> structuralValueFactoryProvider) {
    return new DataLayerFactory(module, converterStorageProvider, structuralValueFactoryProvider);
  }

  public static IG5DataLayer provideDataLayer(StorageModule instance,
      ConverterStorage converterStorage,
      IStructuralValueFactoryProvider<IG5Type> structuralValueFactoryProvider) {
    // A null returned by the data layer factory surfaces here as a NullPointerException, not later
    // at a use site.
    return Preconditions.checkNotNullFromProvides(instance.provideDataLayer(converterStorage, structuralValueFactoryProvider));
  }
}
