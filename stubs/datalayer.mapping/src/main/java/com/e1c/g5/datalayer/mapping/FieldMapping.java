// Stand-in for the maker's closed library (datalayer.mapping), written from what its callers use.
package com.e1c.g5.datalayer.mapping;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The DB columns of a field: for each value part, one column per essence.
 */
public final class FieldMapping {
    private final List<List<FieldEssenceMapping>> dbFieldsOrdered;

    public FieldMapping(List<List<FieldEssenceMapping>> dbFieldsOrdered) {
        List<List<FieldEssenceMapping>> copy = new ArrayList<>();
        for (List<FieldEssenceMapping> part : dbFieldsOrdered) {
            copy.add(List.copyOf(part));
        }
        this.dbFieldsOrdered = List.copyOf(copy);
    }

    public List<List<FieldEssenceMapping>> getDbFieldsOrdered() {
        return dbFieldsOrdered;
    }

    public List<Map<IDbFieldEssence, String>> getDbFields() {
        List<Map<IDbFieldEssence, String>> result = new ArrayList<>();
        for (List<FieldEssenceMapping> part : dbFieldsOrdered) {
            Map<IDbFieldEssence, String> columns = new LinkedHashMap<>();
            for (FieldEssenceMapping mapping : part) {
                columns.put(mapping.getEssence(), mapping.getDbName());
            }
            result.add(columns);
        }
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof FieldMapping && dbFieldsOrdered.equals(((FieldMapping) obj).dbFieldsOrdered);
    }

    @Override
    public int hashCode() {
        return dbFieldsOrdered.hashCode();
    }
}
