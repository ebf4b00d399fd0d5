// Stand-in for the maker's closed library (com.e1c.g5rt.types), written from what its callers use.
package com.e1c.g5rt.types;

import com.e1c.g5rt.types.utils.QNames;

/**
 * A type known by its identifier; its specification is the type itself.
 * Types are equal when their identifiers are.
 */
public class G5SimpleType implements IG5Type, G5TypeSpec {

    public static final G5SimpleType STRING = new G5SimpleType("String", QNames.of("String", "Строка"));
    public static final G5SimpleType NUMBER = new G5SimpleType("Number", QNames.of("Number", "Число"));
    public static final G5SimpleType BOOLEAN = new G5SimpleType("Boolean", QNames.of("Boolean", "Булево"));
    public static final G5SimpleType DATE = new G5SimpleType("Date", QNames.of("Date", "Дата"));

    private final String id;
    private final QNames qNames;

    public G5SimpleType(String id, QNames qNames) {
        this.id = id;
        this.qNames = qNames;
    }

    @Override
    public String serializeById() {
        return id;
    }

    @Override
    public G5TypeSpec getSpec() {
        return this;
    }

    @Override
    public QNames getQNames() {
        return qNames;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof G5SimpleType && id.equals(((G5SimpleType) obj).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return id;
    }
}
