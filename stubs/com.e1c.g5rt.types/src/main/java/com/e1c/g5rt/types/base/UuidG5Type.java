// Stand-in for the maker's closed library (com.e1c.g5rt.types), written from what its callers use.
package com.e1c.g5rt.types.base;

import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.utils.QNames;

public final class UuidG5Type extends G5SimpleType {

    public static final UuidG5Type INSTANCE = new UuidG5Type();

    private UuidG5Type() {
        super("Uuid", QNames.of("Uuid", "УникальныйИдентификатор"));
    }
}
