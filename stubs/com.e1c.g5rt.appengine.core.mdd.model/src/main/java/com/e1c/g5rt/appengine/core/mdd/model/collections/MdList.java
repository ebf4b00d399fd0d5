// Stand-in for the maker's closed library (com.e1c.g5rt.appengine.core.mdd.model), written from what its callers use.
package com.e1c.g5rt.appengine.core.mdd.model.collections;

import java.util.List;

/**
 * A list held by a metadata object.
 */
public interface MdList<T> extends List<T> {

    static <T> MdList<T> empty() {
        return MdCollections.immutableList(List.of());
    }
}
