// Stand-in for the maker's closed library (com.e1c.g5rt.appengine.core.mdd.common), written from what its callers use.
package com.e1c.g5rt.appengine.core.mdd.common.facets;

import com.e1c.g5rt.appengine.core.mdd.model.rtmetadata.IRtMetadata;

/**
 * The value a field shows where reading it is not granted.
 */
public interface IRestrictValueFacetRtMetadata extends IRtMetadata {

    Object getRestrictedValue();
}
