// Stand-in for the maker's closed library (com.e1c.g5rt.appengine.core.rtmetadata.api), written from what its callers use.
package com.e1c.g5rt.appengine.core.rtmetadata.api;

import com.e1c.g5rt.appengine.core.mdd.model.id.RtMetadataPath;

/**
 * An object of runtime metadata and its path.
 */
public final class RtMetadataEntry<T> {
    private final RtMetadataPath path;
    private final T object;

    public RtMetadataEntry(RtMetadataPath path, T object) {
        this.path = path;
        this.object = object;
    }

    public RtMetadataPath getPath() {
        return path;
    }

    public T getObject() {
        return object;
    }
}
