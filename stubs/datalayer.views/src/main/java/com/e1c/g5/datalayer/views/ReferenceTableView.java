// Stand-in for the maker's closed library (datalayer.views), written from what its callers use.
package com.e1c.g5.datalayer.views;

import com.e1c.g5.datalayer.misc.LongName;
import com.e1c.g5.datalayer.types.IReferenceType;

import java.util.List;

public final class ReferenceTableView extends TableView implements IReferenceView {
    private final IReferenceType referenceType;

    public ReferenceTableView(LongName name, List<IField> fields, List<ITableIndex> indices,
            IReferenceType referenceType) {
        super(name, fields, indices);
        this.referenceType = referenceType;
    }

    @Override
    public IReferenceType getReferenceType() {
        return referenceType;
    }
}
