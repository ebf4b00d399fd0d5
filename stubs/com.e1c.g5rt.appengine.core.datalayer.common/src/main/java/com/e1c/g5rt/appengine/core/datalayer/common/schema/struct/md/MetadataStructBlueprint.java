// Stand-in for the maker's closed library (com.e1c.g5rt.appengine.core.datalayer.common), written from what its callers use.
package com.e1c.g5rt.appengine.core.datalayer.common.schema.struct.md;

import com.e1c.g5.datalayer.misc.LongName;
import com.e1c.g5rt.appengine.core.mdd.model.rtmetadata.IRtMetadata;
import com.e1c.g5rt.types.IG5Type;

import java.util.List;

/**
 * A structure type as runtime metadata describes it.
 */
public final class MetadataStructBlueprint implements IRtMetadata {
    private final IG5Type type;
    private final List<MetadataStructField> fields;
    private final LongName name;

    public MetadataStructBlueprint(IG5Type type, List<MetadataStructField> fields, LongName name) {
        this.type = type;
        this.fields = List.copyOf(fields);
        this.name = name;
    }

    public IG5Type getType() {
        return type;
    }

    public List<MetadataStructField> getFields() {
        return fields;
    }
}
