// Stand-in for the maker's closed library (datalayer.typemirrors), written from what its callers use.
package com.e1c.g5.datalayer.typemirrors.spi;

import com.e1c.g5.datalayer.typemirrors.StructuralTypeMirror;

/**
 * Gives each host type its mirror, and back.
 */
public interface ITypeMirrorRegistry<T> {

    StructuralTypeMirror getTypeMirror(T hostType);

    T getHostType(StructuralTypeMirror.Named mirror);
}
