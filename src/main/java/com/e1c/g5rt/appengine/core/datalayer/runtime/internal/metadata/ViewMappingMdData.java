/*
 * Runtime metadata type holding a ViewMapping in serialized form, as a flat list of arbitrary
 * objects written and read by the serializer.
 */
package com.e1c.g5rt.appengine.core.datalayer.runtime.internal.metadata;

import com.e1c.g5rt.appengine.core.mdd.model.collections.MdList;
import com.e1c.g5rt.appengine.core.mdd.model.markup.RtMetadataAnnotation;
import com.e1c.g5rt.appengine.core.mdd.model.markup.RtMetadataField;
import com.e1c.g5rt.appengine.core.mdd.model.rtmetadata.IRtMetadata;

@RtMetadataAnnotation(name = "ViewMappingMdData")
public interface ViewMappingMdData extends IRtMetadata {

    @RtMetadataField
    MdList<Object> getData();
}
