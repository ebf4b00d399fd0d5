// Stand-in for the maker's closed library (com.e1c.g5rt.appengine.core.entity.common), written from what its callers use.
package com.e1c.g5rt.appengine.core.entity.common;

import com.e1c.g5rt.types.utils.QNames;

public final class EntityDescriptors {

    /** The field holding an entity object's reference. */
    public static final QNames REF_FIELD = QNames.of("Ref", "Ссылка");

    private EntityDescriptors() {
    }
}
