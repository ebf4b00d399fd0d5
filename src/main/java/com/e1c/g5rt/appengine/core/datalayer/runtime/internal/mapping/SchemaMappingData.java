/*
 * Immutable holder returned by SchemaMappingCache.loadMapping. It keeps the loaded views, the view
 * mappings keyed by view name, the numbered type list and the struct blueprints. The constructor
 * stores its arguments as given, without checks.
 */
package com.e1c.g5rt.appengine.core.datalayer.runtime.internal.mapping;

import com.e1c.g5.datalayer.mapping.ViewMapping;
import com.e1c.g5.datalayer.misc.LongName;
import com.e1c.g5.datalayer.typemirrors.g5.StructuralTypeMirrorBlueprint;
import com.e1c.g5.datalayer.views.INamedView;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.metadata.NumberedTypeList;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

public final class SchemaMappingData {
	private final ImmutableSet<INamedView> views;
	/**
	 * Keyed by view name, holding either every stored mapping or one entry for each table view.
	 */
	private final ImmutableMap<LongName, ViewMapping> viewMappings;
	/**
	 * Taken from the previous snapshot, or empty when there is none.
	 */
	private final NumberedTypeList types;
	private final ImmutableList<StructuralTypeMirrorBlueprint> blueprints;

	public SchemaMappingData(
			ImmutableSet<INamedView> views,
			ImmutableMap<LongName, ViewMapping> viewMappings,
			NumberedTypeList types,
			ImmutableList<StructuralTypeMirrorBlueprint> blueprints) {
		this.views = views;
		this.viewMappings = viewMappings;
		this.types = types;
		this.blueprints = blueprints;
	}

	public ImmutableSet<INamedView> getViews() {
		return views;
	}

	public ImmutableMap<LongName, ViewMapping> getViewMappings() {
		return viewMappings;
	}

	public NumberedTypeList getTypes() {
		return types;
	}

	public ImmutableList<StructuralTypeMirrorBlueprint> getBlueprints() {
		return blueprints;
	}
}
