// Stand-in for the maker's closed library (com.e1c.g5rt.appengine.accesskeys.common), written from what its callers use.
package com.e1c.g5rt.appengine.accesskeys.common.types;

import com.e1c.g5.datalayer.misc.LongName;
import com.e1c.g5.datalayer.misc.ShortName;
import com.e1c.g5.datalayer.types.TypeDomain;
import com.e1c.g5.datalayer.types.misc.ShortNameUtil;
import com.e1c.g5rt.appengine.core.datalayer.common.schema.struct.md.MetadataStructBlueprint;
import com.e1c.g5rt.appengine.core.datalayer.common.schema.struct.md.MetadataStructField;
import com.e1c.g5rt.appengine.core.entity.common.EntityDescriptors;
import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.base.UuidG5Type;

import java.util.List;

public final class AccessKeyBlueprintFactory {

    /** An access key is its reference and the hash of the rights it stands for. */
    public static MetadataStructBlueprint create(AccessKeyReferenceType type, LongName viewName) {
        return new MetadataStructBlueprint(type, List.of(
                new MetadataStructField(ShortNameUtil.fromQName(EntityDescriptors.REF_FIELD.en()),
                        ShortNameUtil.fromQName(EntityDescriptors.REF_FIELD.ru()),
                        TypeDomain.create(UuidG5Type.INSTANCE, false, null), List.of(), null),
                new MetadataStructField(ShortName.unqualified("Hash"), ShortName.unqualified("Хеш"),
                        TypeDomain.create(G5SimpleType.STRING, false, null), List.of(), null)),
                viewName);
    }

    private AccessKeyBlueprintFactory() {
    }
}
