// Stand-in for the maker's closed library (com.e1c.g5rt.appengine.core.datalayer.common), written from what its callers use.
package com.e1c.g5rt.appengine.core.datalayer.common.schema.struct;

import com.e1c.g5.datalayer.typemirrors.g5.IStructuralTypeMirrorBlueprintProvider;
import com.e1c.g5.datalayer.typemirrors.g5.StructuralTypeMirrorBlueprint;
import com.e1c.g5rt.types.IG5Type;

import java.util.List;

/**
 * Asks its providers in turn; the first blueprint found wins.
 */
public final class CompositeBlueprintProvider implements IStructuralTypeMirrorBlueprintProvider {
    private final List<IStructuralTypeMirrorBlueprintProvider> providers;

    public CompositeBlueprintProvider(List<? extends IStructuralTypeMirrorBlueprintProvider> providers) {
        this.providers = List.copyOf(providers);
    }

    @Override
    public StructuralTypeMirrorBlueprint findBlueprint(IG5Type type) {
        for (IStructuralTypeMirrorBlueprintProvider provider : providers) {
            StructuralTypeMirrorBlueprint blueprint = provider.findBlueprint(type);
            if (blueprint != null) {
                return blueprint;
            }
        }
        return null;
    }
}
