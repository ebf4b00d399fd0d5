/*
 * Dependency-injection factory that hands out new ViewMappingMdSerializer instances, while the
 * factory itself is one shared instance created on first use.
 */
package com.e1c.g5rt.appengine.core.datalayer.runtime.internal.metadata;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ViewMappingMdSerializerFactory implements Factory<ViewMappingMdSerializer> {

    public ViewMappingMdSerializer createInstance() {
        return newInstance();
    }

    /**
     * The holder class loads only on first call, so class initialization creates the shared
     * factory lazily and once.
     */
    public static ViewMappingMdSerializerFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ViewMappingMdSerializer newInstance() {
        return new ViewMappingMdSerializer();
    }

    @Override
    public ViewMappingMdSerializer get() {
        // Each call builds a new serializer rather than reusing one.
        return createInstance();
    }

    private static final class InstanceHolder {
        private static final ViewMappingMdSerializerFactory INSTANCE = new ViewMappingMdSerializerFactory();
    }
}
