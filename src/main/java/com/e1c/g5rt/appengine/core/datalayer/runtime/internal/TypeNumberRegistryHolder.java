/*
 * Holds the current type number registry and lets it be replaced by a new transient one, as
 * PersistentTypeIdentifiersHandler does after each project apply.
 */
package com.e1c.g5rt.appengine.core.datalayer.runtime.internal;

import com.e1c.g5.datalayer.mapping.g5specific.ITypeNumberRegistry;
import com.e1c.g5.datalayer.mapping.g5specific.TransientTypeNumberRegistry;
import com.e1c.g5rt.appengine.core.commons.di.Component;

import javax.inject.Inject;

/**
 * Common holder for current ITypeNumberRegistry
 *
 */
@Component
public final class TypeNumberRegistryHolder {
    /**
     * Volatile, so getRegistry on other threads sees a registry swapped in by resetRegistry;
     * callers that kept the old reference keep using it.
     */
    private       volatile ITypeNumberRegistry registry = new TransientTypeNumberRegistry();

    @Inject
    public TypeNumberRegistryHolder() {
        super();
    }

    public ITypeNumberRegistry getRegistry() {
        return this.registry;
    }

    public void resetRegistry() {
        this.registry = new TransientTypeNumberRegistry();
    }
}
