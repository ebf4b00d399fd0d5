// Stand-in for the maker's closed library (com.e1c.g5rt.appengine.core.rtmetadata.serialization), written from what its callers use.
package com.e1c.g5rt.appengine.core.rtmetadata.serialization.spi;

/**
 * Turns a metadata value of the source class into a storable object of the target class.
 */
public interface IMetadataSerializer<S, T> {

    String getTypeName();

    Class<S> getSourceClass();

    Class<T> getTargetClass();
}
