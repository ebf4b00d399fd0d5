// Stand-in for the maker's closed library (com.e1c.g5rt.appengine.core.rtmetadata.api), written from what its callers use.
package com.e1c.g5rt.appengine.core.rtmetadata.api;

public interface IRtMetadataWriter {

    /** @return a new snapshot: the given one with the changes applied */
    RtMetadataSnapshot writeMetadata(RtMetadataSnapshot snapshot, RtMetadataToWrite changes);
}
