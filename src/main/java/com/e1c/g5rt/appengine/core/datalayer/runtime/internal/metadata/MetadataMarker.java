/*
 * Empty package-private marker interface with no members, whose parameters default to non-null.
 */
package com.e1c.g5rt.appengine.core.datalayer.runtime.internal.metadata;

import com.e1c.annotations.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
interface MetadataMarker {

}
