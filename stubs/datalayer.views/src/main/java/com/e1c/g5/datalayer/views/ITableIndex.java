// Stand-in for the maker's closed library (datalayer.views), written from what its callers use.
package com.e1c.g5.datalayer.views;

import com.e1c.g5.datalayer.misc.LongName;

import java.util.List;

public interface ITableIndex {

    LongName getName();

    List<ITableField> getFields();

    boolean isUnique();
}
