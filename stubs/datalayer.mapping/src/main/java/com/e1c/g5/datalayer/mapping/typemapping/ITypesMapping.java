// Stand-in for the maker's closed library (datalayer.mapping), written from what its callers use.
package com.e1c.g5.datalayer.mapping.typemapping;

import com.e1c.g5.datalayer.mapping.IDbFieldEssence;
import com.e1c.g5.datalayer.typemirrors.TypeMirrorDomain;

import java.util.List;
import java.util.Set;

/**
 * Tells how values of a type domain are laid out in DB columns.
 */
public interface ITypesMapping {

    /** @return for each value part, the essences it needs */
    List<Set<IDbFieldEssence>> getEssences(TypeMirrorDomain domain);

    /** @return whether type identifiers are stored as numbers rather than strings */
    boolean isNumberTypeId();
}
