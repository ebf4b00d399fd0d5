// Stand-in for the maker's closed library (datalayer.mapping), written from what its callers use.
package com.e1c.g5.datalayer.mapping.g5specific;

import com.e1c.g5.datalayer.mapping.IDbTypeRegistry;
import com.e1c.g5.datalayer.typemirrors.StructuralTypeMirror;

/**
 * Stores types by number: the persistent number, else the transient one.
 */
public final class G5NumberTypeIdDbTypeRegistry implements IDbTypeRegistry {
    private final ITypeNumberRegistry persistent;
    private final ITypeNumberRegistry transientNumbers;

    public G5NumberTypeIdDbTypeRegistry(ITypeNumberRegistry persistent, ITypeNumberRegistry transientNumbers) {
        this.persistent = persistent;
        this.transientNumbers = transientNumbers;
    }

    @Override
    public Object getTypeId(StructuralTypeMirror type) {
        int number = persistent.getNumber(type);
        if (number < 0 && transientNumbers != null) {
            number = transientNumbers.getNumber(type);
        }
        if (number < 0) {
            throw new IllegalArgumentException("Type " + type + " has no number");
        }
        return number;
    }
}
