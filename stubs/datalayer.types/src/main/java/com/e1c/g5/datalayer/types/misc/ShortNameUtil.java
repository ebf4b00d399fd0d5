// Stand-in for the maker's closed library (datalayer.types), written from what its callers use.
package com.e1c.g5.datalayer.types.misc;

import com.e1c.g5.datalayer.misc.ShortName;
import com.e1c.g5rt.types.utils.QName;

public final class ShortNameUtil {

    public static ShortName fromQName(QName name) {
        return ShortName.unqualified(name.getName());
    }

    public static QName getQName(ShortName name) {
        return new QName(name.getName());
    }

    private ShortNameUtil() {
    }
}
