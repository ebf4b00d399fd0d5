// Stand-in for the maker's closed library (com.e1c.g5rt.appengine.core.rtmetadata.api), written from what its callers use.
package com.e1c.g5rt.appengine.core.rtmetadata.api;

import com.e1c.g5rt.appengine.core.mdd.model.id.RtMetadataPath;

import java.util.List;

/**
 * Reads the objects of one snapshot.
 */
public interface IRtMetadataProvider {

    /** @return the objects of the class directly under the path */
    <T> List<RtMetadataEntry<T>> getChildObjects(RtMetadataPath parent, Class<T> objectClass);
}
