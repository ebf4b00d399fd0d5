// Stand-in for the maker's closed library (datalayer.views), written from what its callers use.
package com.e1c.g5.datalayer.views;

/**
 * A field whose value is a set of rows, kept in a view of its own.
 */
public interface IMultipleField extends IField {
}
