// Stand-in for the maker's closed library (datalayer.views), written from what its callers use.
package com.e1c.g5.datalayer.views;

import com.e1c.g5.datalayer.misc.LongName;

import java.util.List;

public final class TableIndex implements ITableIndex {
    private final LongName name;
    private final boolean unique;
    private final List<ITableField> fields;

    public TableIndex(LongName name, boolean unique, List<ITableField> fields) {
        this.name = name;
        this.unique = unique;
        this.fields = List.copyOf(fields);
    }

    @Override
    public LongName getName() {
        return name;
    }

    @Override
    public List<ITableField> getFields() {
        return fields;
    }

    @Override
    public boolean isUnique() {
        return unique;
    }
}
