// Stand-in for the maker's closed library (datalayer.views), written from what its callers use.
package com.e1c.g5.datalayer.views;

import com.e1c.g5.datalayer.misc.LongName;
import com.e1c.g5.datalayer.types.TypeDomain;

public class TableField extends Field implements ITableField {

    public TableField(LongName name, TypeDomain typeDomain) {
        super(name, typeDomain);
    }
}
