// Stand-in for the maker's closed library (datalayer.mapping), written from what its callers use.
package com.e1c.g5.datalayer.mapping;

import com.e1c.g5.datalayer.typemirrors.StructuralTypeMirror;

/**
 * Gives the identifier under which a type is stored in the database.
 */
public interface IDbTypeRegistry {

    Object getTypeId(StructuralTypeMirror type);
}
