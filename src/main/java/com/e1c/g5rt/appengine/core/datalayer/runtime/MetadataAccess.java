/*
 * Bundles a runtime metadata resolver and writer into one immutable pair, built either directly
 * from the two objects or taken from a metadata services object.
 */
package com.e1c.g5rt.appengine.core.datalayer.runtime;

import com.e1c.g5rt.appengine.core.rtmetadata.api.IRtMetadataResolver;
import com.e1c.g5rt.appengine.core.rtmetadata.api.IRtMetadataServices;
import com.e1c.g5rt.appengine.core.rtmetadata.api.IRtMetadataWriter;

public final class MetadataAccess {

    /**
     * Both objects come from the same services instance, so the pair always matches one metadata
     * source.
     */
    public static MetadataAccess from(final IRtMetadataServices services) {
        return new MetadataAccess(services.getResolver(), services.getWriter());
    }

    private final IRtMetadataResolver resolver;

    private final IRtMetadataWriter writer;

    public MetadataAccess(final IRtMetadataResolver resolver, final IRtMetadataWriter writer) {
        this.resolver = resolver;
        this.writer = writer;
    }

    public IRtMetadataResolver getResolver() {
        return this.resolver;
    }

    public IRtMetadataWriter getWriter() {
        return this.writer;
    }
}
