// Stand-in for the maker's closed library (datalayer.mapping), written from what its callers use.
package com.e1c.g5.datalayer.mapping.metadata;

import com.e1c.g5.datalayer.mapping.FieldEssenceMapping;
import com.e1c.g5.datalayer.mapping.FieldMapping;
import com.e1c.g5.datalayer.mapping.ViewMapping;
import com.e1c.g5.datalayer.misc.LongName;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Flattens a view mapping into plain values: the table, then each field with its parts and columns,
 * then each index with its fields; counts stand before each list.
 */
public enum ViewMappingSaver {
    INSTANCE;

    public List<Object> saveToIterable(ViewMapping mapping) {
        List<Object> data = new ArrayList<>();
        data.add(mapping.getTableName());
        data.add(mapping.getFieldsMapping().size());
        for (Map.Entry<LongName, FieldMapping> field : mapping.getFieldsMapping().entrySet()) {
            data.add(field.getKey().getFullName());
            data.add(field.getValue().getDbFieldsOrdered().size());
            for (List<FieldEssenceMapping> part : field.getValue().getDbFieldsOrdered()) {
                data.add(part.size());
                for (FieldEssenceMapping column : part) {
                    data.add(column.getEssence().toString());
                    data.add(column.getDbName());
                }
            }
        }
        data.add(mapping.getIndexesMapping().size());
        for (Map.Entry<List<LongName>, String> index : mapping.getIndexesMapping().entrySet()) {
            data.add(index.getKey().size());
            for (LongName field : index.getKey()) {
                data.add(field.getFullName());
            }
            data.add(index.getValue());
        }
        return data;
    }
}
