// Stand-in for the maker's closed library (datalayer.views), written from what its callers use.
package com.e1c.g5.datalayer.views;

import com.e1c.g5.datalayer.misc.LongName;
import com.e1c.g5.datalayer.misc.ShortName;

import java.util.List;

public class TableView implements ITableView {
    private final LongName name;
    private final List<IField> fields;
    private final List<ITableIndex> indices;

    public TableView(LongName name, List<IField> fields, List<ITableIndex> indices) {
        this.name = name;
        this.fields = List.copyOf(fields);
        this.indices = List.copyOf(indices);
    }

    @Override
    public LongName getName() {
        return name;
    }

    @Override
    public List<IField> getFields() {
        return fields;
    }

    @Override
    public List<ITableIndex> getIndices() {
        return indices;
    }

    @Override
    public IField getField(ShortName name) {
        return fields.stream().filter(f -> f.getName().getNamePlain().equals(name.getName())).findFirst().orElse(null);
    }

    @Override
    public String toString() {
        return name.toString();
    }
}
