// Stand-in for the maker's closed library (com.e1c.g5rt.appengine.core.datalayer.common), written from what its callers use.
package com.e1c.g5rt.appengine.core.datalayer.common.schema.struct;

import com.e1c.g5.datalayer.typemirrors.g5.SimpleStructuralTypeMirrorBlueprintProvider;
import com.e1c.g5.datalayer.typemirrors.g5.StructuralTypeMirrorBlueprint;
import com.e1c.g5rt.types.IG5Type;

import java.util.Collection;

/**
 * The host's structure schema: the blueprints it knows.
 */
public final class StructureSchema implements StructBlueprintProvider {
    private final SimpleStructuralTypeMirrorBlueprintProvider blueprints;

    public StructureSchema(Collection<StructuralTypeMirrorBlueprint> blueprints) {
        this.blueprints = new SimpleStructuralTypeMirrorBlueprintProvider(blueprints);
    }

    @Override
    public StructuralTypeMirrorBlueprint findBlueprint(IG5Type type) {
        return blueprints.findBlueprint(type);
    }
}
