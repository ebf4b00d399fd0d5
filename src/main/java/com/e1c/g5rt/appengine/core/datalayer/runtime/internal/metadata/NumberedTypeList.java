/*
 * Declares a runtime metadata type holding an ordered list of type-name strings, registered under
 * the name NumberedTypeList, with a constant path key built from that name.
 */
package com.e1c.g5rt.appengine.core.datalayer.runtime.internal.metadata;

import com.e1c.g5rt.appengine.core.mdd.model.id.RtMetadataPath;
import com.e1c.g5rt.appengine.core.mdd.model.markup.RtMetadataAnnotation;
import com.e1c.g5rt.appengine.core.mdd.model.markup.RtMetadataField;
import com.e1c.g5rt.appengine.core.mdd.model.rtmetadata.IRtMetadata;
import com.e1c.g5rt.utils.common.G5Preconditions;

import java.util.List;

/**
 * Numbered list of types
 */
@RtMetadataAnnotation(name = "NumberedTypeList")
public interface NumberedTypeList extends IRtMetadata {
    /**
     * Metadata name
     */
    String MD_NAME = "NumberedTypeList";

    /**
     * Metadata key
     */
    RtMetadataPath MD_KEY = new RtMetadataPath(MD_NAME);

    /**
     * Get numberedTypeList
     *
     * @return numberedTypeList
     */
    @RtMetadataField
    List<String> getNumberedTypeList();

    /**
     * Builds and locks an instance in one step; the caller's list reference is stored as given,
     * not copied, so later changes to that list show through.
     */
    static NumberedTypeList numberedTypeList(java.util.List<String> numberedTypeList) {
        // Rejects null up front; otherwise build would throw its own not-initialized error.
        G5Preconditions.checkArgumentNotNull(numberedTypeList);
        NumberedTypeListBuilder builder = NumberedTypeListBuilder.create();
        builder.setNumberedTypeList(numberedTypeList);
        // build locks the builder, so setters on the returned object throw.
        return builder.build();
    }
}
