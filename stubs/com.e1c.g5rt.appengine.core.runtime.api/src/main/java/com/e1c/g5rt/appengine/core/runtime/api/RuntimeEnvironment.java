// Stand-in for the maker's closed library (com.e1c.g5rt.appengine.core.runtime.api), written from what its callers use.
package com.e1c.g5rt.appengine.core.runtime.api;

import com.e1c.g5rt.appengine.core.rtmetadata.api.RtMetadataSnapshot;

/**
 * What the host runs on: the current metadata snapshot, the one it is based on, and whether server-side
 * processing is on.
 */
public final class RuntimeEnvironment {
    private final RtMetadataSnapshot metadataSnapshot;
    private final RtMetadataSnapshot baseMetadataSnapshot;
    private final boolean serverSideEnabled;

    public RuntimeEnvironment(RtMetadataSnapshot metadataSnapshot, RtMetadataSnapshot baseMetadataSnapshot,
            boolean serverSideEnabled) {
        this.metadataSnapshot = metadataSnapshot;
        this.baseMetadataSnapshot = baseMetadataSnapshot;
        this.serverSideEnabled = serverSideEnabled;
    }

    public RtMetadataSnapshot getMetadataSnapshot() {
        return metadataSnapshot;
    }

    public RtMetadataSnapshot getBaseMetadataSnapshot() {
        return baseMetadataSnapshot;
    }

    public boolean isServerSideEnabled() {
        return serverSideEnabled;
    }
}
