// Stand-in for the maker's closed library (com.e1c.g5rt.appengine.core.datalayer.common), written from what its callers use.
package com.e1c.g5rt.appengine.core.datalayer.common.migration;

import com.e1c.g5rt.appengine.core.mdd.model.id.RtMetadataPath;

public final class MigrationMetadataPaths {

    /** Migration parameters are kept under it, one object per entity or structure. */
    public static final RtMetadataPath PARAMETERS_ROOT = new RtMetadataPath("MigrationParameters");

    private MigrationMetadataPaths() {
    }
}
