// Stand-in for the maker's closed library (com.e1c.g5rt.appengine.core.rtmetadata.api), written from what its callers use.
package com.e1c.g5rt.appengine.core.rtmetadata.api;

import com.e1c.g5rt.appengine.core.mdd.model.id.RtMetadataPath;

import java.util.List;

public interface IRtMetadataResolver {

    IRtMetadataProvider createProvider(RtMetadataSnapshot snapshot);

    /** @return the objects of the class directly under the path */
    <T> List<RtMetadataEntry<T>> getChildObjects(RtMetadataPath parent, Class<T> objectClass,
            RtMetadataSnapshot snapshot);

    /** @return the object of the class at the path, or null */
    <T> T findRtMetadata(RtMetadataPath path, Class<T> objectClass, RtMetadataSnapshot snapshot);
}
