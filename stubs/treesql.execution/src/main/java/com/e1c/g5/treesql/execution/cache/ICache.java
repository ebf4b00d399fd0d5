// Stand-in for the maker's closed library (treesql.execution), written from what its callers use.
package com.e1c.g5.treesql.execution.cache;

public interface ICache<K, V> {

    /** @return the cached value, or null */
    V get(K key);

    void put(K key, V value);

    long size();

    void invalidateAll();
}
