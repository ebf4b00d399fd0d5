// Stand-in for the maker's closed library (datalayer.typemirrors.g5), written from what its callers use.
package com.e1c.g5.datalayer.typemirrors.g5;

import com.e1c.g5.datalayer.types.TypeDomain;
import com.e1c.g5rt.types.IG5Type;

import java.util.List;

/**
 * The fields a structural host type is made of.
 */
public final class StructuralTypeMirrorBlueprint {
    private final IG5Type type;
    private final List<Field> fields;

    public StructuralTypeMirrorBlueprint(IG5Type type, List<Field> fields) {
        this.type = type;
        this.fields = List.copyOf(fields);
    }

    public IG5Type getType() {
        return type;
    }

    public List<Field> getFields() {
        return fields;
    }

    public static final class Field {
        private final String name;
        private final TypeDomain typeDomain;

        public Field(String name, TypeDomain typeDomain) {
            this.name = name;
            this.typeDomain = typeDomain;
        }

        public String getName() {
            return name;
        }

        public TypeDomain getTypeDomain() {
            return typeDomain;
        }
    }
}
