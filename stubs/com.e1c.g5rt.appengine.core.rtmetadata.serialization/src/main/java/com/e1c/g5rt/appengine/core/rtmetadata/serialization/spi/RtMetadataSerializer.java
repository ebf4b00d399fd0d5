// Stand-in for the maker's closed library (com.e1c.g5rt.appengine.core.rtmetadata.serialization), written from what its callers use.
package com.e1c.g5rt.appengine.core.rtmetadata.serialization.spi;

public interface RtMetadataSerializer<S, T> extends IMetadataSerializer<S, T> {

    T serialize(S source, SaveContext saveContext);

    S deserialize(T target, LoadContext loadContext);

    /** What the host offers while saving. */
    interface SaveContext {
    }

    /** What the host offers while loading. */
    interface LoadContext {
    }
}
