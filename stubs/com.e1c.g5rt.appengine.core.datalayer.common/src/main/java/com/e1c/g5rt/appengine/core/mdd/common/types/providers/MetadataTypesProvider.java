// Stand-in for the maker's closed library (com.e1c.g5rt.appengine.core.datalayer.common), written from what its callers use.
package com.e1c.g5rt.appengine.core.mdd.common.types.providers;

import com.e1c.g5.datalayer.views.INamedView;
import com.e1c.g5.datalayer.views.IReferenceView;
import com.e1c.g5rt.appengine.core.datalayer.common.schema.struct.StructBlueprintFactory;
import com.e1c.g5rt.appengine.core.datalayer.common.schema.struct.md.MetadataStructBlueprint;
import com.e1c.g5rt.appengine.core.datalayer.common.schema.view.ViewSchemaLoader;
import com.e1c.g5rt.appengine.core.rtmetadata.api.IRtMetadataResolver;
import com.e1c.g5rt.appengine.core.rtmetadata.api.RtMetadataEntry;
import com.e1c.g5rt.appengine.core.rtmetadata.api.RtMetadataSnapshot;
import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.base.UuidG5Type;
import com.e1c.g5rt.types.serv.ITypeSpecByQNameProvider;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import javax.inject.Inject;

/**
 * The types of a snapshot: the simple types, the reference type of each view, the type of each structure.
 */
public final class MetadataTypesProvider {
    private final IRtMetadataResolver resolver;

    @Inject
    public MetadataTypesProvider(IRtMetadataResolver resolver) {
        this.resolver = resolver;
    }

    public List<IG5Type> getTypes(RtMetadataSnapshot snapshot) {
        Set<IG5Type> types = new LinkedHashSet<>(List.of(G5SimpleType.STRING, G5SimpleType.NUMBER,
                G5SimpleType.BOOLEAN, G5SimpleType.DATE, UuidG5Type.INSTANCE));
        for (RtMetadataEntry<INamedView> view
                : resolver.getChildObjects(ViewSchemaLoader.ENTITIES_ROOT, INamedView.class, snapshot)) {
            if (view.getObject() instanceof IReferenceView) {
                types.add(((IReferenceView) view.getObject()).getReferenceType());
            }
        }
        for (RtMetadataEntry<MetadataStructBlueprint> structure : resolver.getChildObjects(
                StructBlueprintFactory.STRUCTURES_ROOT, MetadataStructBlueprint.class, snapshot)) {
            types.add(structure.getObject().getType());
        }
        return new ArrayList<>(types);
    }

    public List<G5TypeSpec> getTypes(Predicate<? super G5TypeSpec> query, RtMetadataSnapshot snapshot) {
        List<G5TypeSpec> specs = new ArrayList<>();
        for (IG5Type type : getTypes(snapshot)) {
            if (query.test(type.getSpec())) {
                specs.add(type.getSpec());
            }
        }
        return specs;
    }

    /** @return the type with the given identifier, or null */
    public IG5Type getType(String id, RtMetadataSnapshot snapshot) {
        for (IG5Type type : getTypes(snapshot)) {
            if (type.serializeById().equals(id)) {
                return type;
            }
        }
        return null;
    }

    public ITypeSpecByQNameProvider getTypeRegistry(RtMetadataSnapshot snapshot) {
        List<IG5Type> types = getTypes(snapshot);
        return name -> {
            for (IG5Type type : types) {
                if (type.getSpec().getQNames().hasQName(name)) {
                    return type.getSpec();
                }
            }
            return null;
        };
    }
}
