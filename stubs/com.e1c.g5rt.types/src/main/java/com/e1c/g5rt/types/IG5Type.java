// Stand-in for the maker's closed library (com.e1c.g5rt.types), written from what its callers use.
package com.e1c.g5rt.types;

public interface IG5Type {

    /** Identifier of the type, unique among the types of a configuration. */
    String serializeById();

    G5TypeSpec getSpec();
}
