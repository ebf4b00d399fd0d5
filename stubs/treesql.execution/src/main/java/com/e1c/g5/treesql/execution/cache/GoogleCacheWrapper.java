// Stand-in for the maker's closed library (treesql.execution), written from what its callers use.
package com.e1c.g5.treesql.execution.cache;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

/**
 * A bounded cache on Guava's.
 */
public final class GoogleCacheWrapper<K, V> implements ICache<K, V> {
    private final Cache<K, V> cache;

    private GoogleCacheWrapper(Cache<K, V> cache) {
        this.cache = cache;
    }

    public static <K, V> GoogleCacheWrapper<K, V> create(long maxSize) {
        return new GoogleCacheWrapper<>(CacheBuilder.newBuilder().maximumSize(maxSize).build());
    }

    @Override
    public V get(K key) {
        return cache.getIfPresent(key);
    }

    @Override
    public void put(K key, V value) {
        cache.put(key, value);
    }

    @Override
    public long size() {
        return cache.size();
    }

    @Override
    public void invalidateAll() {
        cache.invalidateAll();
    }
}
