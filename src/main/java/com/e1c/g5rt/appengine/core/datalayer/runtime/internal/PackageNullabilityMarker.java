/*
 * Puts the non-null-by-default parameter annotation on an empty package-private interface.
 */
package com.e1c.g5rt.appengine.core.datalayer.runtime.internal;

import com.e1c.annotations.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
interface PackageNullabilityMarker {

}
