// Stand-in for the maker's closed library (com.e1c.g5rt.types), written from what its callers use.
package com.e1c.g5rt.types;

import com.e1c.g5rt.types.utils.QNames;

public interface G5TypeSpec {

    QNames getQNames();
}
