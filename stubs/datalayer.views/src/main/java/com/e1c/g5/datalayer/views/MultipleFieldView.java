// Stand-in for the maker's closed library (datalayer.views), written from what its callers use.
package com.e1c.g5.datalayer.views;

import com.e1c.g5.datalayer.misc.LongName;

import java.util.List;

public final class MultipleFieldView extends TableView implements IMultipleFieldView {
    private final IMultipleField owningField;

    public MultipleFieldView(LongName name, List<IField> fields, IMultipleField owningField) {
        super(name, fields, List.of());
        this.owningField = owningField;
    }

    @Override
    public IMultipleField getOwningMultipleField() {
        return owningField;
    }
}
