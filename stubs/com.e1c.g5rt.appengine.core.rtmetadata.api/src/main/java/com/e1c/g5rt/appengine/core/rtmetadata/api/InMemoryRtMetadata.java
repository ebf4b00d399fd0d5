// Stand-in for the maker's closed library (com.e1c.g5rt.appengine.core.rtmetadata.api), written from what its callers use.
package com.e1c.g5rt.appengine.core.rtmetadata.api;

import com.e1c.g5rt.appengine.core.mdd.model.id.RtMetadataPath;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * The host's runtime metadata store, in memory: a snapshot is an immutable map from path to object.
 */
public final class InMemoryRtMetadata implements IRtMetadataServices, IRtMetadataResolver, IRtMetadataWriter {

    public static final RtMetadataSnapshot EMPTY = new Snapshot(Map.of());

    @Override
    public IRtMetadataResolver getResolver() {
        return this;
    }

    @Override
    public IRtMetadataWriter getWriter() {
        return this;
    }

    @Override
    public RtMetadataSnapshot writeMetadata(RtMetadataSnapshot snapshot, RtMetadataToWrite changes) {
        Map<RtMetadataPath, Object> objects = new LinkedHashMap<>(((Snapshot) snapshot).objects);
        changes.applyTo(objects);
        return new Snapshot(objects);
    }

    @Override
    public IRtMetadataProvider createProvider(RtMetadataSnapshot snapshot) {
        return new IRtMetadataProvider() {
            @Override
            public <T> List<RtMetadataEntry<T>> getChildObjects(RtMetadataPath parent, Class<T> objectClass) {
                return InMemoryRtMetadata.this.getChildObjects(parent, objectClass, snapshot);
            }
        };
    }

    @Override
    public <T> List<RtMetadataEntry<T>> getChildObjects(RtMetadataPath parent, Class<T> objectClass,
            RtMetadataSnapshot snapshot) {
        List<RtMetadataEntry<T>> children = new ArrayList<>();
        ((Snapshot) snapshot).objects.forEach((path, object) -> {
            if (path.isChildOf(parent) && objectClass.isInstance(object)) {
                children.add(new RtMetadataEntry<>(path, objectClass.cast(object)));
            }
        });
        return children;
    }

    @Override
    public <T> T findRtMetadata(RtMetadataPath path, Class<T> objectClass, RtMetadataSnapshot snapshot) {
        Object object = ((Snapshot) snapshot).objects.get(path);
        return objectClass.isInstance(object) ? objectClass.cast(object) : null;
    }

    private static final class Snapshot implements RtMetadataSnapshot {
        private final Map<RtMetadataPath, Object> objects;

        Snapshot(Map<RtMetadataPath, Object> objects) {
            this.objects = Collections.unmodifiableMap(objects);
        }

        @Override
        public String serializeToString() {
            return objects.keySet().stream().map(RtMetadataPath::toString).collect(Collectors.joining("\n"));
        }
    }
}
