// Stand-in for the maker's closed library (datalayer.mapping), written from what its callers use.
package com.e1c.g5.datalayer.mapping.typemapping;

import com.e1c.g5.datalayer.mapping.IDbFieldEssence;

public enum FieldEssence implements IDbFieldEssence {
    TYPE("TYPE"), BOOLEAN("L"), NUMBER("N"), STRING("S"), DATE("T"), UUID("RRef");

    private final String postfix;

    FieldEssence(String postfix) {
        this.postfix = postfix;
    }

    @Override
    public String getNamePostfix() {
        return postfix;
    }
}
