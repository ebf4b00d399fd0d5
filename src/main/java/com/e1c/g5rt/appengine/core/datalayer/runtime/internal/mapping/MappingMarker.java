/*
 * Empty package-private marker interface whose parameters default to non-null.
 */
package com.e1c.g5rt.appengine.core.datalayer.runtime.internal.mapping;

import com.e1c.annotations.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
interface MappingMarker {
}
