// Stand-in for the maker's closed library (datalayer.typemirrors), written from what its callers use.
package com.e1c.g5.datalayer.typemirrors.spi;

/**
 * Creates the host's values of structural types; handed in by the host.
 */
public interface IStructuralValueFactoryProvider<T> {
}
