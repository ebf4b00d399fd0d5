/*
 * Adds the data layer's metadata type provider and view-mapping serializer to the multibound sets
 * of metadata type providers and serializers. It also brings RuntimeMetadataModule into any
 * component that installs this module.
 */
package com.e1c.g5rt.appengine.core.datalayer.runtime.component;

import com.e1c.g5rt.appengine.core.datalayer.runtime.RuntimeMetadataModule;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.metadata.MetadataTypeProvider;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.metadata.ViewMappingMdSerializer;
import com.e1c.g5rt.appengine.core.rtmetadata.serialization.spi.IMetadataSerializer;
import com.e1c.g5rt.appengine.core.rtmetadata.serialization.spi.IMetadataTypeProvider;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoSet;

@Module(includes = RuntimeMetadataModule.class)
public interface MetadataBindingsModule {
    @Binds @IntoSet
    IMetadataTypeProvider bindMetadataTypeProvider(MetadataTypeProvider provider);

    /**
     * The wildcard type lets a serializer of any type pair join the same set.
     */
    @Binds @IntoSet
    IMetadataSerializer<?, ?> bindTypedSerializer(ViewMappingMdSerializer serializer);
}
