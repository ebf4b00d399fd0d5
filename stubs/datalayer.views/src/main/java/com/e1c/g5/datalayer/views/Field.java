// Stand-in for the maker's closed library (datalayer.views), written from what its callers use.
package com.e1c.g5.datalayer.views;

import com.e1c.g5.datalayer.misc.LongName;
import com.e1c.g5.datalayer.types.TypeDomain;

abstract class Field implements IField {
    private final LongName name;
    private final TypeDomain typeDomain;

    Field(LongName name, TypeDomain typeDomain) {
        this.name = name;
        this.typeDomain = typeDomain;
    }

    @Override
    public LongName getName() {
        return name;
    }

    @Override
    public TypeDomain getTypeDomain() {
        return typeDomain;
    }
}
