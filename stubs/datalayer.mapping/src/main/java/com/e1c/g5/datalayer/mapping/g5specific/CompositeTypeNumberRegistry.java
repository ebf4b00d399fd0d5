// Stand-in for the maker's closed library (datalayer.mapping), written from what its callers use.
package com.e1c.g5.datalayer.mapping.g5specific;

import com.e1c.g5.datalayer.typemirrors.StructuralTypeMirror;

import java.util.List;

/**
 * Asks its registries in turn; the first number found wins.
 */
public final class CompositeTypeNumberRegistry implements ITypeNumberRegistry {
    private final List<ITypeNumberRegistry> registries;

    public CompositeTypeNumberRegistry(List<? extends ITypeNumberRegistry> registries) {
        this.registries = List.copyOf(registries);
    }

    @Override
    public int getNumber(StructuralTypeMirror type) {
        for (ITypeNumberRegistry registry : registries) {
            int number = registry.getNumber(type);
            if (number >= 0) {
                return number;
            }
        }
        return -1;
    }
}
