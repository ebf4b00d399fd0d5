// Stand-in for the maker's closed library (com.e1c.g5rt.appengine.core.datalayer.common), written from what its callers use.
package com.e1c.g5rt.appengine.core.datalayer.common.schema.struct;

import com.e1c.g5.datalayer.typemirrors.g5.StructuralTypeMirrorBlueprint;
import com.e1c.g5rt.appengine.core.datalayer.common.schema.struct.md.MetadataStructBlueprint;
import com.e1c.g5rt.appengine.core.datalayer.common.schema.struct.md.MetadataStructField;
import com.e1c.g5rt.appengine.core.mdd.common.IValueFactory;
import com.e1c.g5rt.appengine.core.mdd.model.id.RtMetadataPath;
import com.e1c.g5rt.appengine.core.rtmetadata.api.IRtMetadataProvider;
import com.e1c.g5rt.appengine.core.rtmetadata.api.RtMetadataEntry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StructBlueprintFactory {

    /** Structure descriptions are kept under it, one per structure. */
    public static final RtMetadataPath STRUCTURES_ROOT = new RtMetadataPath("Structures");

    public static StructuralTypeMirrorBlueprint create(MetadataStructBlueprint metadata, IValueFactory valueFactory) {
        List<StructuralTypeMirrorBlueprint.Field> fields = new ArrayList<>();
        for (MetadataStructField field : metadata.getFields()) {
            fields.add(new StructuralTypeMirrorBlueprint.Field(field.getName().getName(), field.getTypeDomain()));
        }
        return new StructuralTypeMirrorBlueprint(metadata.getType(), fields);
    }

    /** @return the blueprints of the structures the metadata describes, with their paths */
    public static Map<StructuralTypeMirrorBlueprint, RtMetadataPath> createBlueprints(IRtMetadataProvider provider,
            IValueFactory valueFactory) {
        Map<StructuralTypeMirrorBlueprint, RtMetadataPath> blueprints = new LinkedHashMap<>();
        for (RtMetadataEntry<MetadataStructBlueprint> entry
                : provider.getChildObjects(STRUCTURES_ROOT, MetadataStructBlueprint.class)) {
            blueprints.put(create(entry.getObject(), valueFactory), entry.getPath());
        }
        return blueprints;
    }

    private StructBlueprintFactory() {
    }
}
