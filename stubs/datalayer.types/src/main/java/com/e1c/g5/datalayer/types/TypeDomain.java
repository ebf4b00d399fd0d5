// Stand-in for the maker's closed library (datalayer.types), written from what its callers use.
package com.e1c.g5.datalayer.types;

import com.e1c.g5rt.types.IG5Type;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * The types a value may have, and whether it may be null.
 */
public final class TypeDomain {
    private final Set<IG5Type> types;
    private final boolean nullable;

    private TypeDomain(Collection<? extends IG5Type> types, boolean nullable) {
        this.types = Collections.unmodifiableSet(new LinkedHashSet<>(types));
        this.nullable = nullable;
    }

    public static TypeDomain create(IG5Type type, boolean nullable, Object qualifiers) {
        return new TypeDomain(Collections.singleton(type), nullable);
    }

    public static TypeDomain of(boolean nullable, IG5Type... types) {
        return new TypeDomain(Arrays.asList(types), nullable);
    }

    public Set<IG5Type> getTypesSet() {
        return types;
    }

    public boolean isNullable() {
        return nullable;
    }

    @Override
    public String toString() {
        return types.stream().map(IG5Type::serializeById).collect(Collectors.joining("|"));
    }
}
