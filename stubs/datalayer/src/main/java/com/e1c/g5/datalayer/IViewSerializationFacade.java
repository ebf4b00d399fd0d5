// Stand-in for the maker's closed library (datalayer), written from what its callers use.
package com.e1c.g5.datalayer;

import com.e1c.g5.datalayer.views.INamedView;

import java.util.Set;

/**
 * Serializes the values of the views of a snapshot.
 */
public interface IViewSerializationFacade {

    Set<INamedView> getViews();
}
