// Stand-in for the maker's closed library (com.e1c.g5rt.appengine.core.datalayer.common), written from what its callers use.
package com.e1c.g5rt.appengine.core.datalayer.common.schema.struct;

import com.e1c.g5.datalayer.typemirrors.g5.IStructuralTypeMirrorBlueprintProvider;

/**
 * The blueprints of the structures the platform itself defines.
 */
public interface StructBlueprintProvider extends IStructuralTypeMirrorBlueprintProvider {
}
