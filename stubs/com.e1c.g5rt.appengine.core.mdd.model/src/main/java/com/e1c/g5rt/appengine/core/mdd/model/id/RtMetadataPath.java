// Stand-in for the maker's closed library (com.e1c.g5rt.appengine.core.mdd.model), written from what its callers use.
package com.e1c.g5rt.appengine.core.mdd.model.id;

/**
 * The path of an object in runtime metadata: segments separated by '/'.
 */
public final class RtMetadataPath {
    private final String path;

    public RtMetadataPath(String path) {
        this.path = path;
    }

    public RtMetadataPath createChildPath(String segment) {
        return new RtMetadataPath(path + '/' + segment);
    }

    public String getLastSegment() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public boolean isChildOf(RtMetadataPath parent) {
        return path.equals(parent.path + '/' + getLastSegment());
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof RtMetadataPath && path.equals(((RtMetadataPath) obj).path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return path;
    }
}
