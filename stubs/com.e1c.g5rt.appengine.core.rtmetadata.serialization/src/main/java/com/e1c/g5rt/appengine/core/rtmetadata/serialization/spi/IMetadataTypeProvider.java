// Stand-in for the maker's closed library (com.e1c.g5rt.appengine.core.rtmetadata.serialization), written from what its callers use.
package com.e1c.g5rt.appengine.core.rtmetadata.serialization.spi;

import java.util.Set;

/**
 * Lists the metadata classes a module contributes.
 */
public interface IMetadataTypeProvider {

    Set<Class<?>> getMetadataTypes();
}
