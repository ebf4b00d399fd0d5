// Stand-in for the maker's closed library (datalayer.mapping), written from what its callers use.
package com.e1c.g5.datalayer.mapping.g5specific;

import com.e1c.g5.datalayer.typemirrors.StructuralTypeMirror;
import com.e1c.g5rt.types.IG5Type;

import java.util.List;

/**
 * Starts from the previous numbering and gives each type not numbered yet the next number.
 */
public final class PersistentTypeNumberRegistryInit extends PersistentTypeNumberRegistry {

    public PersistentTypeNumberRegistryInit(List<? extends StructuralTypeMirror> oldTypeMirrors,
            List<IG5Type> oldTypes) {
        super(oldTypeMirrors);
    }

    @Override
    public synchronized int getNumber(StructuralTypeMirror type) {
        int number = super.getNumber(type);
        if (number < 0) {
            typeMirrors.add(type);
            number = typeMirrors.size() - 1;
        }
        return number;
    }
}
