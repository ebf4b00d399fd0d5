// Stand-in for the maker's closed library (com.e1c.g5rt.appengine.core.mdd.common), written from what its callers use.
package com.e1c.g5rt.appengine.core.mdd.common.prjdescr;

import com.e1c.g5rt.appengine.core.mdd.model.rtmetadata.IRtMetadata;

/**
 * The description of the applied project; handed in by the host.
 */
public interface IProjectInfoRtMetadata extends IRtMetadata {
}
