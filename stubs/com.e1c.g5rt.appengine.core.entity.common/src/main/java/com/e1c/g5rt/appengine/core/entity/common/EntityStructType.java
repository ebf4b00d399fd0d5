// Stand-in for the maker's closed library (com.e1c.g5rt.appengine.core.entity.common), written from what its callers use.
package com.e1c.g5rt.appengine.core.entity.common;

import com.e1c.g5rt.appengine.core.mdd.common.struct.storable.StorableStructType;

/**
 * A structure owned by an entity.
 */
public final class EntityStructType extends StorableStructType {
    private final StorableStructType entityStructType;

    public EntityStructType(String name, StorableStructType entityStructType) {
        super(name);
        this.entityStructType = entityStructType;
    }

    public Entity getEntity() {
        return () -> entityStructType;
    }

    /** The owning entity. */
    public interface Entity {

        StorableStructType getStructType();
    }
}
