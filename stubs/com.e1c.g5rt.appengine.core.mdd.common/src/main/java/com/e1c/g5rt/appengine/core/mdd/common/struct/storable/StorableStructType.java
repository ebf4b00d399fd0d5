// Stand-in for the maker's closed library (com.e1c.g5rt.appengine.core.mdd.common), written from what its callers use.
package com.e1c.g5rt.appengine.core.mdd.common.struct.storable;

import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.utils.QNames;

/**
 * A structure type whose values are stored; its fields are given by its blueprint.
 */
public class StorableStructType extends G5SimpleType {

    public StorableStructType(String name) {
        super(name, QNames.of(name, name));
    }
}
