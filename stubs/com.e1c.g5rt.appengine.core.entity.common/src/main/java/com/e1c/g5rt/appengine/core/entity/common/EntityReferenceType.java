// Stand-in for the maker's closed library (com.e1c.g5rt.appengine.core.entity.common), written from what its callers use.
package com.e1c.g5rt.appengine.core.entity.common;

import com.e1c.g5.datalayer.types.IReferenceType;
import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.utils.QNames;

/**
 * The reference type of an entity.
 */
public final class EntityReferenceType extends G5SimpleType implements IReferenceType {

    public EntityReferenceType(String entityName) {
        super(entityName + ".Ref", QNames.of(entityName + "Ref", entityName + "Ссылка"));
    }
}
