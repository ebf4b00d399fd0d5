// Stand-in for the maker's closed library (datalayer.types), written from what its callers use.
package com.e1c.g5.datalayer.types;

import com.e1c.g5rt.types.IG5Type;

/**
 * The type of the references to the objects of a view.
 */
public interface IReferenceType extends IG5Type {
}
