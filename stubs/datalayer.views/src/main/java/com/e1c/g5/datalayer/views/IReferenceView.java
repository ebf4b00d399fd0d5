// Stand-in for the maker's closed library (datalayer.views), written from what its callers use.
package com.e1c.g5.datalayer.views;

import com.e1c.g5.datalayer.types.IReferenceType;

/**
 * A view whose objects are referenced by a reference type.
 */
public interface IReferenceView extends INamedView {

    IReferenceType getReferenceType();
}
