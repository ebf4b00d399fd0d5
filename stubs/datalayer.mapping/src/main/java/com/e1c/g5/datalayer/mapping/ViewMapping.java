// Stand-in for the maker's closed library (datalayer.mapping), written from what its callers use.
package com.e1c.g5.datalayer.mapping;

import com.e1c.g5.datalayer.misc.LongName;

import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The DB names of a table view: its table, the columns of its fields, its indexes.
 */
public final class ViewMapping {
    private final String tableName;
    private final Map<LongName, FieldMapping> fieldsMapping;
    private final Map<List<LongName>, String> indexesMapping;

    private ViewMapping(String tableName, Map<LongName, FieldMapping> fieldsMapping,
            Map<List<LongName>, String> indexesMapping) {
        this.tableName = tableName;
        this.fieldsMapping = fieldsMapping;
        this.indexesMapping = indexesMapping;
    }

    public static ViewMapping viewMapping(String tableName, Map<LongName, FieldMapping> fieldsMapping,
            Map<List<LongName>, String> indexesMapping) {
        return new ViewMapping(tableName, fieldsMapping, indexesMapping);
    }

    public String getTableName() {
        return tableName;
    }

    public Map<LongName, FieldMapping> getFieldsMapping() {
        return fieldsMapping;
    }

    public Map<List<LongName>, String> getIndexesMapping() {
        return indexesMapping;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ViewMapping)) {
            return false;
        }
        ViewMapping that = (ViewMapping) obj;
        return tableName.equals(that.tableName) && fieldsMapping.equals(that.fieldsMapping)
                && indexesMapping.equals(that.indexesMapping);
    }

    @Override
    public int hashCode() {
        return Objects.hash(tableName, fieldsMapping, indexesMapping);
    }
}
