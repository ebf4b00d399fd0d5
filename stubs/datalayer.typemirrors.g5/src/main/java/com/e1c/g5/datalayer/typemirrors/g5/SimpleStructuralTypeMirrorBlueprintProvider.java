// Stand-in for the maker's closed library (datalayer.typemirrors.g5), written from what its callers use.
package com.e1c.g5.datalayer.typemirrors.g5;

import com.e1c.g5rt.types.IG5Type;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public final class SimpleStructuralTypeMirrorBlueprintProvider implements IStructuralTypeMirrorBlueprintProvider {
    private final Map<IG5Type, StructuralTypeMirrorBlueprint> blueprints = new HashMap<>();

    public SimpleStructuralTypeMirrorBlueprintProvider(Collection<StructuralTypeMirrorBlueprint> blueprints) {
        for (StructuralTypeMirrorBlueprint blueprint : blueprints) {
            this.blueprints.put(blueprint.getType(), blueprint);
        }
    }

    @Override
    public StructuralTypeMirrorBlueprint findBlueprint(IG5Type type) {
        return blueprints.get(type);
    }
}
