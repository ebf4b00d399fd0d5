// Stand-in for the maker's closed library (datalayer.mapping), written from what its callers use.
package com.e1c.g5.datalayer.mapping;

/**
 * One column's share of a stored value: the type tag or one kind of scalar.
 */
public interface IDbFieldEssence {

    String getNamePostfix();
}
