// Stand-in for the maker's closed library (datalayer.typemirrors), written from what its callers use.
package com.e1c.g5.datalayer.typemirrors;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class TypeMirrorDomain {
    private final Set<StructuralTypeMirror> types;
    private final boolean nullable;

    public TypeMirrorDomain(Collection<? extends StructuralTypeMirror> types, boolean nullable) {
        this.types = Collections.unmodifiableSet(new LinkedHashSet<>(types));
        this.nullable = nullable;
    }

    public Set<StructuralTypeMirror> getTypes() {
        return types;
    }

    public boolean isNullable() {
        return nullable;
    }
}
