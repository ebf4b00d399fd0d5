/*
 * Supplies the runtime's named views and structural type blueprints. Both come from the schema
 * mapping that the cache loads for the injected metadata snapshot. Views are narrowed to those the
 * access control lets the caller read, while blueprints pass through unfiltered.
 */
package com.e1c.g5rt.appengine.core.datalayer.runtime.internal;

import com.e1c.g5.datalayer.typemirrors.g5.StructuralTypeMirrorBlueprint;
import com.e1c.g5.datalayer.views.INamedView;
import com.e1c.g5.treesql.lang.execution.IAccessControl;
import com.e1c.g5.treesql.lang.execution.ViewOperation;
import com.e1c.g5rt.appengine.core.datalayer.runtime.MetadataViewsSource;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.mapping.SchemaMappingCache;
import com.e1c.g5rt.appengine.core.rtmetadata.api.RtMetadataSnapshot;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;

import java8.util.stream.StreamSupport;

import javax.inject.Inject;

public final class AccessibleViewsProvider implements MetadataViewsSource {

    private final SchemaMappingCache schemaMappingCache;

    private final RtMetadataSnapshot snapshot;

    private final IAccessControl accessControl;

    @Inject
    public AccessibleViewsProvider(SchemaMappingCache schemaMappingCache, RtMetadataSnapshot snapshot,
        IAccessControl accessControl) {
        this.schemaMappingCache = schemaMappingCache;
        this.snapshot = snapshot;
        this.accessControl = accessControl;
    }

    @Override
    public ImmutableSet<INamedView> getNamedViews() {
        // Loads the mapping on every call and keeps each view whose name has READ granted. The
        // survivors are copied into an immutable set, so when nothing is granted the result is an
        // empty set, not null.
        return ImmutableSet.copyOf(
            StreamSupport.stream(schemaMappingCache.loadMapping(snapshot, null, false)
                .getViews())
                .filter(view -> accessControl.isPrivilegeGranted(view.getName(), ViewOperation.READ))
                .iterator());
    }

    @Override
    public ImmutableList<StructuralTypeMirrorBlueprint> getBlueprints() {
        // No access check applies here, unlike getNamedViews: every blueprint of the mapping is
        // returned.
        return schemaMappingCache.loadMapping(snapshot, null, false)
            .getBlueprints();
    }
}
