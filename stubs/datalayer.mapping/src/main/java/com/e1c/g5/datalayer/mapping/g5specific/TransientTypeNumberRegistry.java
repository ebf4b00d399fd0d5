// Stand-in for the maker's closed library (datalayer.mapping), written from what its callers use.
package com.e1c.g5.datalayer.mapping.g5specific;

import com.e1c.g5.datalayer.typemirrors.StructuralTypeMirror;

import java.util.HashMap;
import java.util.Map;

/**
 * Numbers types on first use, for as long as it lives.
 */
public final class TransientTypeNumberRegistry implements ITypeNumberRegistry {
    private final Map<StructuralTypeMirror, Integer> numbers = new HashMap<>();

    @Override
    public synchronized int getNumber(StructuralTypeMirror type) {
        return numbers.computeIfAbsent(type, t -> numbers.size());
    }
}
