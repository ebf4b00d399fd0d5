// Stand-in for the maker's closed library (com.e1c.g5rt.appengine.core.datalayer.common), written from what its callers use.
package com.e1c.g5rt.appengine.core.mdd.common.types.providers;

import com.e1c.g5rt.types.G5TypeSpec;

import java.util.function.Predicate;

public final class TypeQueries {

    public static Predicate<G5TypeSpec> allTypes() {
        return type -> true;
    }

    private TypeQueries() {
    }
}
