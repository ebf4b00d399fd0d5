// Stand-in for the maker's closed library (com.e1c.g5rt.appengine.core.datalayer.common), written from what its callers use.
package com.e1c.g5rt.appengine.core.datalayer.common.schema.struct.md;

import com.e1c.g5.datalayer.misc.ShortName;
import com.e1c.g5.datalayer.types.TypeDomain;
import com.e1c.g5rt.appengine.core.mdd.model.rtmetadata.IRtMetadata;

import java.util.List;

public final class MetadataStructField {
    private final ShortName name;
    private final ShortName nameRu;
    private final TypeDomain typeDomain;
    private final List<? extends IRtMetadata> facets;

    public MetadataStructField(ShortName name, ShortName nameRu, TypeDomain typeDomain,
            List<? extends IRtMetadata> facets, Object defaultValue) {
        this.name = name;
        this.nameRu = nameRu;
        this.typeDomain = typeDomain;
        this.facets = List.copyOf(facets);
    }

    public ShortName getName() {
        return name;
    }

    public TypeDomain getTypeDomain() {
        return typeDomain;
    }
}
