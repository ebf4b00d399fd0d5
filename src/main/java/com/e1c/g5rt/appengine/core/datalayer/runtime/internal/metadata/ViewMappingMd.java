/*
 * Runtime metadata type registered as ViewMapping, whose single field is a holder wrapping a
 * ViewMapping; a static factory builds a locked instance, and a default accessor unwraps the
 * mapping.
 */
package com.e1c.g5rt.appengine.core.datalayer.runtime.internal.metadata;

import com.e1c.g5.datalayer.mapping.ViewMapping;
import com.e1c.g5rt.appengine.core.mdd.model.markup.RtMetadataAnnotation;
import com.e1c.g5rt.appengine.core.mdd.model.markup.RtMetadataField;
import com.e1c.g5rt.appengine.core.mdd.model.rtmetadata.IRtMetadata;
import com.e1c.g5rt.utils.common.G5Preconditions;

@RtMetadataAnnotation(name = "ViewMapping")
public interface ViewMappingMd extends IRtMetadata {
    /**
     * Metadata name
     */
    String MD_NAME = "ViewMapping";

    @RtMetadataField
    ViewMappingHolder getViewMappingHolder();

    default ViewMapping getViewMapping() {
        // For builder-made instances the holder is never null here, because build rejects a null
        // holder.
        return getViewMappingHolder().getViewMapping();
    }

    static ViewMappingMd viewMappingMd(ViewMapping viewMapping) {
        G5Preconditions.checkArgumentNotNull(viewMapping);
        ViewMappingMdBuilder builder = ViewMappingMdBuilder.create();
        // The holder constructor repeats the null check, but the check above fails first.
        builder.setViewMappingHolder(new ViewMappingHolder(viewMapping));
        return builder.build();
    }
}
