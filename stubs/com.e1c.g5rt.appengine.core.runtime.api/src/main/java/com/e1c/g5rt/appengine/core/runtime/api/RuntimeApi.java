// Stand-in for the maker's closed library (com.e1c.g5rt.appengine.core.runtime.api), written from what its callers use.
package com.e1c.g5rt.appengine.core.runtime.api;

import com.e1c.g5rt.appengine.core.mdd.model.id.RtMetadataPath;
import com.e1c.g5rt.appengine.core.rtmetadata.api.IRtMetadataResolver;
import com.e1c.g5rt.appengine.core.rtmetadata.api.RtMetadataSnapshot;

/**
 * The host's resolution of metadata elements into runtime values: a path stands for the object at it.
 */
public final class RuntimeApi {
    private final IRtMetadataResolver resolver;

    public RuntimeApi(IRtMetadataResolver resolver) {
        this.resolver = resolver;
    }

    public Object resolve(Object element, RtMetadataSnapshot snapshot) {
        return element instanceof RtMetadataPath
                ? resolver.findRtMetadata((RtMetadataPath) element, Object.class, snapshot) : element;
    }

    public Object createProvider(Object element, RtMetadataSnapshot snapshot) {
        return resolve(element, snapshot);
    }
}
