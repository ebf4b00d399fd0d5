// Stand-in for the maker's closed library (com.e1c.g5rt.appengine.core.mdd.model), written from what its callers use.
package com.e1c.g5rt.appengine.core.mdd.model.collections;

import com.e1c.g5rt.utils.common.collections.Pair;

import java.util.Map;
import java.util.Set;

/**
 * A map held by a metadata object; iterates over its pairs.
 */
public interface MdMap<K, V> extends Iterable<Pair<K, V>> {

    Set<Map.Entry<K, V>> entrySet();
}
