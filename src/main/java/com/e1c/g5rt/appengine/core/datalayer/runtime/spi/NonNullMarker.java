/*
 * Empty package-private interface that carries only the annotation making parameters non-null by
 * default.
 */
package com.e1c.g5rt.appengine.core.datalayer.runtime.spi;

import com.e1c.annotations.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
interface NonNullMarker {
}
