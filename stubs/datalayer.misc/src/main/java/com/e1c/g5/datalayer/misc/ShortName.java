// Stand-in for the maker's closed library (datalayer.misc), written from what its callers use.
package com.e1c.g5.datalayer.misc;

/**
 * A plain name without a namespace.
 */
public final class ShortName {
    private final String name;

    private ShortName(String name) {
        this.name = name;
    }

    public static ShortName unqualified(String name) {
        return new ShortName(name);
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ShortName && name.equals(((ShortName) obj).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
