// Stand-in for the maker's closed library (com.e1c.g5rt.appengine.core.commons), written from what its callers use.
package com.e1c.g5rt.appengine.core.commons.cache;

import com.e1c.g5rt.appengine.core.cache.espi.IG5ApplicationCache;

import java.util.List;
import java.util.function.Supplier;

/**
 * Computes a value once per key and snapshot, kept in the application cache under this cache's id.
 */
public class SnapshotCache<K, V, S> {
    private final IG5ApplicationCache cache;
    private final String id;

    public SnapshotCache(IG5ApplicationCache cache, String id) {
        this.cache = cache;
        this.id = id;
    }

    public V getOrCompute(K key, S snapshot, Supplier<V> supplier) {
        return cache.get(List.of(id, key, snapshot), supplier);
    }
}
