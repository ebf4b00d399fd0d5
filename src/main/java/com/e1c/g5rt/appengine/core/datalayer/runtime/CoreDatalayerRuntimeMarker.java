/*
 * Empty marker interface whose sole purpose is to carry the module markup annotation naming
 * CoreDatalayerRuntime.
 */
package com.e1c.g5rt.appengine.core.datalayer.runtime;

import com.e1c.annotations.ParametersAreNonnullByDefault;
import com.e1c.g5rt.appengine.core.mdd.model.markup.ModuleMarkup;

@ParametersAreNonnullByDefault
@ModuleMarkup(name = "CoreDatalayerRuntime")
interface CoreDatalayerRuntimeMarker {
}
