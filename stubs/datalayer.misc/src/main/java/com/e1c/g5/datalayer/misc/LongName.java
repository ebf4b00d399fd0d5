// Stand-in for the maker's closed library (datalayer.misc), written from what its callers use.
package com.e1c.g5.datalayer.misc;

import java.util.Objects;

/**
 * A name made of a namespace and a plain name; its full name is {@code namespace.name}.
 */
public final class LongName {
    private final String namespace;
    private final String namePlain;

    private LongName(String namespace, String namePlain) {
        this.namespace = namespace;
        this.namePlain = namePlain;
    }

    public static LongName fromParts(String namespace, String namePlain) {
        return new LongName(namespace, namePlain);
    }

    public static LongName fromString(String fullName) {
        int dot = fullName.lastIndexOf('.');
        return dot < 0 ? new LongName("", fullName)
                : new LongName(fullName.substring(0, dot), fullName.substring(dot + 1));
    }

    public String getNamespace() {
        return namespace;
    }

    public String getNamePlain() {
        return namePlain;
    }

    public String getFullName() {
        return namespace.isEmpty() ? namePlain : namespace + '.' + namePlain;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof LongName && namespace.equals(((LongName) obj).namespace)
                && namePlain.equals(((LongName) obj).namePlain);
    }

    @Override
    public int hashCode() {
        return Objects.hash(namespace, namePlain);
    }

    @Override
    public String toString() {
        return getFullName();
    }
}
