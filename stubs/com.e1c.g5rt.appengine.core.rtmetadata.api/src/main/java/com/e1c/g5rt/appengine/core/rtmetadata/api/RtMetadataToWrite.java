// Stand-in for the maker's closed library (com.e1c.g5rt.appengine.core.rtmetadata.api), written from what its callers use.
package com.e1c.g5rt.appengine.core.rtmetadata.api;

import com.e1c.g5rt.appengine.core.mdd.model.id.RtMetadataPath;

import java.util.List;
import java.util.Map;

/**
 * Changes to runtime metadata: an object created or replaced, an object deleted, or several changes.
 */
public final class RtMetadataToWrite {
    private final RtMetadataPath path;
    private final Object object;
    private final List<RtMetadataToWrite> changes;

    private RtMetadataToWrite(RtMetadataPath path, Object object, List<RtMetadataToWrite> changes) {
        this.path = path;
        this.object = object;
        this.changes = changes;
    }

    public RtMetadataToWrite(List<RtMetadataToWrite> changes) {
        this(null, null, List.copyOf(changes));
    }

    public static RtMetadataToWrite createData(RtMetadataPath path, Object object) {
        return new RtMetadataToWrite(path, object, List.of());
    }

    public static RtMetadataToWrite deletedData(RtMetadataPath path) {
        return new RtMetadataToWrite(path, null, List.of());
    }

    void applyTo(Map<RtMetadataPath, Object> objects) {
        if (path != null && object != null) {
            objects.put(path, object);
        } else if (path != null) {
            objects.remove(path);
        }
        for (RtMetadataToWrite change : changes) {
            change.applyTo(objects);
        }
    }
}
