// Stand-in for the maker's closed library (com.e1c.g5rt.appengine.core.cache.espi), written from what its callers use.
package com.e1c.g5rt.appengine.core.cache.espi;

import java.util.function.Supplier;

/**
 * The application's cache; handed in by the host.
 */
public interface IG5ApplicationCache {

    /** @return the value cached under the key, computed by the loader when there is none */
    <V> V get(Object key, Supplier<V> loader);
}
