// Stand-in for the maker's closed library (datalayer.mapping), written from what its callers use.
package com.e1c.g5.datalayer.mapping.g5specific;

import com.e1c.g5.datalayer.typemirrors.StructuralTypeMirror;

/**
 * Numbers the types stored in the database.
 */
public interface ITypeNumberRegistry {

    /** @return the number of the type, or -1 when this registry does not number it */
    int getNumber(StructuralTypeMirror type);
}
