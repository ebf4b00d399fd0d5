// Stand-in for the maker's closed library (datalayer.views), written from what its callers use.
package com.e1c.g5.datalayer.views;

import com.e1c.g5.datalayer.misc.ShortName;

import java.util.List;

/**
 * A view stored in a table of its own.
 */
public interface ITableView extends INamedView {

    List<ITableIndex> getIndices();

    /** @return the field with the given plain name, or null */
    IField getField(ShortName name);
}
