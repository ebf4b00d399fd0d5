/*
 * Exposes named views as an immutable set and structural type blueprints as an immutable list.
 */
package com.e1c.g5rt.appengine.core.datalayer.runtime;

import com.e1c.g5.datalayer.typemirrors.g5.StructuralTypeMirrorBlueprint;
import com.e1c.g5.datalayer.views.INamedView;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;

public interface MetadataViewsSource {

    ImmutableSet<INamedView> getNamedViews();

    ImmutableList<StructuralTypeMirrorBlueprint> getBlueprints();
}
