// Stand-in for the maker's closed library (com.e1c.g5rt.appengine.core.rtmetadata.api), written from what its callers use.
package com.e1c.g5rt.appengine.core.rtmetadata.api;

public interface IRtMetadataServices {

    IRtMetadataResolver getResolver();

    IRtMetadataWriter getWriter();
}
