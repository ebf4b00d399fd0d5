// Stand-in for the maker's closed library (datalayer.mapping), written from what its callers use.
package com.e1c.g5.datalayer.mapping;

import java.util.Objects;

public final class FieldEssenceMapping {
    private final IDbFieldEssence essence;
    private final String dbName;

    public FieldEssenceMapping(IDbFieldEssence essence, String dbName) {
        this.essence = essence;
        this.dbName = dbName;
    }

    public IDbFieldEssence getEssence() {
        return essence;
    }

    public String getDbName() {
        return dbName;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof FieldEssenceMapping && essence.equals(((FieldEssenceMapping) obj).essence)
                && dbName.equals(((FieldEssenceMapping) obj).dbName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(essence, dbName);
    }

    @Override
    public String toString() {
        return dbName;
    }
}
