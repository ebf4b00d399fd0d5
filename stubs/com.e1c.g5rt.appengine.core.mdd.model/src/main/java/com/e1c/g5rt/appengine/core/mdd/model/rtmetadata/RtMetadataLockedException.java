// Stand-in for the maker's closed library (com.e1c.g5rt.appengine.core.mdd.model), written from what its callers use.
package com.e1c.g5rt.appengine.core.mdd.model.rtmetadata;

public class RtMetadataLockedException extends IllegalStateException {

    public RtMetadataLockedException() {
        super("The metadata object is built and can no longer be changed");
    }
}
