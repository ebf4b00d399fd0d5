// Stand-in for the maker's closed library (datalayer.typemirrors.g5), written from what its callers use.
package com.e1c.g5.datalayer.typemirrors.g5;

import com.e1c.g5rt.types.IG5Type;

public interface IStructuralTypeMirrorBlueprintProvider {

    /** @return the blueprint of the type, or null when it has none */
    StructuralTypeMirrorBlueprint findBlueprint(IG5Type type);
}
