/*
 * Dagger module that contributes a new metadata builder registry to the set of runtime metadata
 * SPIs.
 */
package com.e1c.g5rt.appengine.core.datalayer.runtime;

import com.e1c.g5rt.appengine.core.mdd.model.spi.IRtMetadataSpi;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoSet;

@Module
public class RuntimeMetadataModule {

    @Provides
    @IntoSet
    public static IRtMetadataSpi provideRtMetadataSpi() {
        return new MetadataBuilderRegistry();
    }
}
