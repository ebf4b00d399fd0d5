/*
 * Holds the four converter sets supplied at construction and returns the same set references from
 * its getters, as IG5ConverterStorage requires. The two relation-converter getters ignore all
 * state and return an empty set, so this storage offers no relation converters.
 */
package com.e1c.g5rt.appengine.core.datalayer.runtime.internal.migration;

import com.e1c.g5rt.appengine.core.commons.di.InjectedService;
import com.e1c.g5rt.datalayer.migration.comparison.IG5ConverterStorage;
import com.e1c.g5rt.datalayer.migration.comparison.converters.IControlG5Converter;
import com.e1c.g5rt.datalayer.migration.comparison.converters.IFieldConverter;
import com.e1c.g5rt.datalayer.migration.comparison.converters.IFilterG5Converter;
import com.e1c.g5rt.datalayer.migration.comparison.converters.IViewConverter;

import java.util.Collections;
import java.util.Set;

import javax.inject.Inject;

@InjectedService
public final class ConverterStorage implements IG5ConverterStorage {

    private final Set<IViewConverter> entityConverters;
    private final Set<IFieldConverter> attributeConverters;
    private final Set<IFilterG5Converter> filterConverters;
    private final Set<IControlG5Converter> controlConverters;

    /**
     * The constructor is package-private, so instances come from the injection container or a
     * class in this package. Each argument is stored as given, with no copy and no null check.
     */
    @Inject
    ConverterStorage(Set<IViewConverter> entityConverters,
            Set<IFieldConverter> attributeConverters,
            Set<IFilterG5Converter> filterConverters,
            Set<IControlG5Converter> controlConverters) {
        this.entityConverters = entityConverters;
        this.attributeConverters = attributeConverters;
        this.filterConverters = filterConverters;
        this.controlConverters = controlConverters;
    }

    public Set<IViewConverter> getEntityConverters() {
        return entityConverters;
    }

    public Set<IFilterG5Converter> getFilterConverters() {
        return filterConverters;
    }

    public Set<IFieldConverter> getAttributeConverters() {
        return attributeConverters;
    }

    public Set<IControlG5Converter> getControlConverters() {
        return controlConverters;
    }

    /**
     * The raw Set type matches the interface signature; Collections.emptySet() is immutable, so
     * callers cannot add relation converters through it.
     */
    public Set getNewRelationsConverters() {
        return Collections.emptySet();
    }

    public Set getOldRelationsConverters() {
        return Collections.emptySet();
    }
}
