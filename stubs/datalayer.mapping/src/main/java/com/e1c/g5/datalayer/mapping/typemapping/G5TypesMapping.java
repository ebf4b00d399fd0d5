// Stand-in for the maker's closed library (datalayer.mapping), written from what its callers use.
package com.e1c.g5.datalayer.mapping.typemapping;

import com.e1c.g5.datalayer.mapping.IDbFieldEssence;
import com.e1c.g5.datalayer.typemirrors.StructuralTypeMirror;
import com.e1c.g5.datalayer.typemirrors.TypeMirrorDomain;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * A scalar type is one value part of its kind, a structure one part per field, and a domain of several types
 * adds the type tag to the first part.
 */
public final class G5TypesMapping implements ITypesMapping {
    private static final Map<String, FieldEssence> SCALARS = Map.of("String", FieldEssence.STRING,
            "Number", FieldEssence.NUMBER, "Boolean", FieldEssence.BOOLEAN, "Date", FieldEssence.DATE,
            "Uuid", FieldEssence.UUID);

    private final boolean numberTypeId;

    public G5TypesMapping(boolean numberTypeId) {
        this.numberTypeId = numberTypeId;
    }

    @Override
    public boolean isNumberTypeId() {
        return numberTypeId;
    }

    @Override
    public List<Set<IDbFieldEssence>> getEssences(TypeMirrorDomain domain) {
        List<Set<IDbFieldEssence>> parts = new ArrayList<>();
        for (StructuralTypeMirror type : domain.getTypes()) {
            List<Set<IDbFieldEssence>> typeParts = essencesOf(type);
            for (int i = 0; i < typeParts.size(); i++) {
                if (parts.size() <= i) {
                    parts.add(new TreeSet<>());
                }
                parts.get(i).addAll(typeParts.get(i));
            }
        }
        if (domain.getTypes().size() > 1) {
            parts.get(0).add(FieldEssence.TYPE);
        }
        return parts;
    }

    private List<Set<IDbFieldEssence>> essencesOf(StructuralTypeMirror type) {
        List<Set<IDbFieldEssence>> parts = new ArrayList<>();
        if (type.getFields().isEmpty()) {
            String name = type instanceof StructuralTypeMirror.Named ? ((StructuralTypeMirror.Named) type).getName() : "";
            FieldEssence scalar = SCALARS.get(name);
            if (scalar == null) {
                throw new IllegalArgumentException("Type " + name + " has neither fields nor a scalar kind");
            }
            parts.add(new TreeSet<>(Set.of(scalar)));
        }
        for (StructuralTypeMirror.Field field : type.getFields()) {
            Set<IDbFieldEssence> part = new TreeSet<>();
            getEssences(field.getDomain()).forEach(part::addAll);
            parts.add(part);
        }
        return parts;
    }
}
