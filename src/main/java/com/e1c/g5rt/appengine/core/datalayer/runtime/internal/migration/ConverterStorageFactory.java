/*
 * Dagger Factory that builds ConverterStorage from four providers, one per converter kind. get()
 * delegates to createInstance(), which asks every provider for its set at call time and passes the
 * results to newInstance(). That method is the single place that calls the package-private
 * constructor. Nothing is cached here, so each get() builds a new ConverterStorage, and any
 * scoping is left to the caller.
 */
package com.e1c.g5rt.appengine.core.datalayer.runtime.internal.migration;

import com.e1c.g5rt.datalayer.migration.comparison.converters.IControlG5Converter;
import com.e1c.g5rt.datalayer.migration.comparison.converters.IFieldConverter;
import com.e1c.g5rt.datalayer.migration.comparison.converters.IFilterG5Converter;
import com.e1c.g5rt.datalayer.migration.comparison.converters.IViewConverter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConverterStorageFactory implements Factory<ConverterStorage> {
  private final Provider<Set<IViewConverter>> entityConvertersProvider;

  private final Provider<Set<IFieldConverter>> attributeConvertersProvider;

  private final Provider<Set<IFilterG5Converter>> filterConvertersProvider;

  private final Provider<Set<IControlG5Converter>> controlConvertersProvider;

  public ConverterStorageFactory(
      Provider<Set<IViewConverter>> entityConvertersProvider,
      Provider<Set<IFieldConverter>> attributeConvertersProvider,
      Provider<Set<IFilterG5Converter>> filterConvertersProvider,
      Provider<Set<IControlG5Converter>> controlConvertersProvider) {
    this.entityConvertersProvider = entityConvertersProvider;
    this.attributeConvertersProvider = attributeConvertersProvider;
    this.filterConvertersProvider = filterConvertersProvider;
    this.controlConvertersProvider = controlConvertersProvider;
  }

  // Providers are queried in the order entity, attribute, filter, control. The argument order must
  // match the constructor, which puts attribute converters second even though the getters list
  // filters before attributes.
  public ConverterStorage createInstance() {
    return newInstance(
        entityConvertersProvider.get(),
        attributeConvertersProvider.get(),
        filterConvertersProvider.get(),
        controlConvertersProvider.get());
  }

  // Only wraps the providers; none is called until get() or createInstance() runs.
  public static ConverterStorageFactory create(
      Provider<Set<IViewConverter>> entityConvertersProvider,
      Provider<Set<IFieldConverter>> attributeConvertersProvider,
      Provider<Set<IFilterG5Converter>> filterConvertersProvider,
      Provider<Set<IControlG5Converter>> controlConvertersProvider) {
    return new ConverterStorageFactory(
        entityConvertersProvider,
        attributeConvertersProvider,
        filterConvertersProvider,
        controlConvertersProvider);
  }

  // Builds directly from ready sets without providers. This works because the factory shares
  // ConverterStorage's package.
  public static ConverterStorage newInstance(
      Set<IViewConverter> entityConverters,
      Set<IFieldConverter> attributeConverters,
      Set<IFilterG5Converter> filterConverters,
      Set<IControlG5Converter> controlConverters) {
    return new ConverterStorage(entityConverters, attributeConverters, filterConverters, controlConverters);
  }

  @Override
  public ConverterStorage get() {
    return createInstance();
  }
}
