/*
 * Dependency-injection factory that hands out new MetadataTypeProvider instances, while the
 * factory itself is one shared, lazily created instance.
 */
package com.e1c.g5rt.appengine.core.datalayer.runtime.internal.metadata;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class MetadataTypeProviderFactory implements Factory<MetadataTypeProvider> {

    public MetadataTypeProvider createInstance() {
        return newInstance();
    }

    /**
     * The holder class loads only on first call, so class initialization creates the shared
     * factory lazily and once.
     */
    public static MetadataTypeProviderFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static MetadataTypeProvider newInstance() {
        return new MetadataTypeProvider();
    }

    @Override
    public MetadataTypeProvider get() {
        // Each call builds a new provider, which is not cached.
        return createInstance();
    }

    private static final class InstanceHolder {
        private static final MetadataTypeProviderFactory INSTANCE = new MetadataTypeProviderFactory();
    }
}
