// Stand-in for the maker's closed library (datalayer.mapping), written from what its callers use.
package com.e1c.g5.datalayer.mapping.metadata;

import com.e1c.g5.datalayer.mapping.FieldEssenceMapping;
import com.e1c.g5.datalayer.mapping.FieldMapping;
import com.e1c.g5.datalayer.mapping.ViewMapping;
import com.e1c.g5.datalayer.mapping.typemapping.FieldEssence;
import com.e1c.g5.datalayer.misc.LongName;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads back what {@link ViewMappingSaver} wrote.
 */
public enum ViewMappingLoader {
    INSTANCE;

    public ViewMapping loadFromIterable(Iterable<?> data) {
        Iterator<?> it = data.iterator();
        String tableName = (String) it.next();
        Map<LongName, FieldMapping> fields = new LinkedHashMap<>();
        for (int f = (Integer) it.next(); f > 0; f--) {
            LongName name = LongName.fromString((String) it.next());
            List<List<FieldEssenceMapping>> parts = new ArrayList<>();
            for (int p = (Integer) it.next(); p > 0; p--) {
                List<FieldEssenceMapping> columns = new ArrayList<>();
                for (int c = (Integer) it.next(); c > 0; c--) {
                    columns.add(new FieldEssenceMapping(FieldEssence.valueOf((String) it.next()), (String) it.next()));
                }
                parts.add(columns);
            }
            fields.put(name, new FieldMapping(parts));
        }
        Map<List<LongName>, String> indexes = new LinkedHashMap<>();
        for (int i = (Integer) it.next(); i > 0; i--) {
            List<LongName> indexFields = new ArrayList<>();
            for (int n = (Integer) it.next(); n > 0; n--) {
                indexFields.add(LongName.fromString((String) it.next()));
            }
            indexes.put(indexFields, (String) it.next());
        }
        return ViewMapping.viewMapping(tableName, fields, indexes);
    }
}
