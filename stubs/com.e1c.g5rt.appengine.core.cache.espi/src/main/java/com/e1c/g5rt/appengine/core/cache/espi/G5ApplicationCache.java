// Stand-in for the maker's closed library (com.e1c.g5rt.appengine.core.cache.espi), written from what its callers use.
package com.e1c.g5rt.appengine.core.cache.espi;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

/**
 * The host's application cache, in memory. A loader may itself use the cache.
 */
public final class G5ApplicationCache implements IG5ApplicationCache {
    private final Map<Object, Object> values = new HashMap<>();

    @Override
    @SuppressWarnings("unchecked")
    public <V> V get(Object key, Supplier<V> loader) {
        synchronized (values) {
            if (values.containsKey(key)) {
                return (V) values.get(key);
            }
        }
        V value = loader.get();
        synchronized (values) {
            values.putIfAbsent(key, value);
            return (V) values.get(key);
        }
    }
}
