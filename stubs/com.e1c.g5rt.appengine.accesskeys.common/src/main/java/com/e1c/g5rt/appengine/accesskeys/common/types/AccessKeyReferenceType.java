// Stand-in for the maker's closed library (com.e1c.g5rt.appengine.accesskeys.common), written from what its callers use.
package com.e1c.g5rt.appengine.accesskeys.common.types;

import com.e1c.g5.datalayer.types.IReferenceType;
import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.utils.QNames;

/**
 * The reference type of an access key view.
 */
public final class AccessKeyReferenceType extends G5SimpleType implements IReferenceType {

    public AccessKeyReferenceType(String name) {
        super(name + ".AccessKey", QNames.of(name + "AccessKey", name + "КлючДоступа"));
    }
}
