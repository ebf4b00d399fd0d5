/*
 * Supplies the metadata serialization layer, through its types-provider interface, with the
 * metadata interfaces declared in this package.
 */
package com.e1c.g5rt.appengine.core.datalayer.runtime.internal.metadata;

import com.e1c.g5rt.appengine.core.rtmetadata.serialization.spi.RtMetadataTypesProvider;
import com.google.common.collect.ImmutableSet;

import java.util.Set;

import javax.inject.Inject;

public final class MetadataTypeProvider implements RtMetadataTypesProvider {

    @Inject
    public MetadataTypeProvider() {
    }

    public Set<Class<?>> getMetadataTypes() {
        // Three types: the mapping metadata, its serialized data form and the type-name list; the
        // returned set is immutable.
        return ImmutableSet.of(ViewMappingMd.class, ViewMappingMdData.class, NumberedTypeList.class);
    }
}
