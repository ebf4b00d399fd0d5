// Stand-in for the maker's closed library (com.e1c.g5rt.appengine.core.commons), written from what its callers use.
package com.e1c.g5rt.appengine.core.commons.cache;

import com.e1c.g5rt.appengine.core.cache.espi.IG5ApplicationCache;
import com.e1c.g5rt.appengine.core.rtmetadata.api.RtMetadataSnapshot;

public final class ApplicationSnapshotCache<T> extends SnapshotCache<String, T, RtMetadataSnapshot> {

    public ApplicationSnapshotCache(IG5ApplicationCache cache, String id) {
        super(cache, id);
    }
}
