/*
 * Immutable, non-null wrapper around a ViewMapping, used as the field type that the serializer
 * turns into plain data and back.
 */
package com.e1c.g5rt.appengine.core.datalayer.runtime.internal.metadata;

import com.e1c.g5.datalayer.mapping.ViewMapping;
import com.e1c.g5rt.utils.common.G5Preconditions;

public final class ViewMappingHolder {
    private final ViewMapping viewMapping;

    public ViewMappingHolder(ViewMapping viewMapping) {
        G5Preconditions.checkArgumentNotNull(viewMapping);
        this.viewMapping = viewMapping;
    }

    public ViewMapping getViewMapping() {
        return viewMapping;
    }
}
