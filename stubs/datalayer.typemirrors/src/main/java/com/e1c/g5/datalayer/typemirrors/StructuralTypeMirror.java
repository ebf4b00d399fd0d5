// Stand-in for the maker's closed library (datalayer.typemirrors), written from what its callers use.
package com.e1c.g5.datalayer.typemirrors;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The data layer's picture of a type: a structure of typed fields; a type without fields is a scalar.
 */
public class StructuralTypeMirror {
    private final List<Field> fields = new ArrayList<>();

    public List<Field> getFields() {
        return Collections.unmodifiableList(fields);
    }

    public void addField(String name, TypeMirrorDomain domain) {
        fields.add(new Field(name, domain));
    }

    public static final class Field {
        private final String name;
        private final TypeMirrorDomain domain;

        Field(String name, TypeMirrorDomain domain) {
            this.name = name;
            this.domain = domain;
        }

        public String getName() {
            return name;
        }

        public TypeMirrorDomain getDomain() {
            return domain;
        }
    }

    /**
     * The mirror of a named host type.
     */
    public static class Named extends StructuralTypeMirror {
        private final String name;

        public Named(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
