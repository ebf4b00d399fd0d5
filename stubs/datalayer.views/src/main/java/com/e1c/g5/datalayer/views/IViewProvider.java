// Stand-in for the maker's closed library (datalayer.views), written from what its callers use.
package com.e1c.g5.datalayer.views;

import com.e1c.g5.datalayer.misc.LongName;

public interface IViewProvider {

    /** @return the view with the given name, or null */
    INamedView getView(LongName name);
}
