package com.e1c.g5rt.appengine.core.datalayer.runtime.internal;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appengine.core.runtime.api.ServiceScope;
import com.e1c.g5rt.types.IG5Type;
import com.google.common.collect.ImmutableSet;

import java.util.List;

/**
 * Distinct types adapter for the numbered type list.
 * Filters the numbered type list for not-null and distinctness.
 * Calculated lazily on first call to getDistinctTypes()
 *
 */
@ServiceScope
public class DistinctTypeSet {
	private final List<IG5Type> numberedTypeList;

	@Nullable
	private ImmutableSet<IG5Type> distinctTypes = null;

	public DistinctTypeSet(List<IG5Type> numberedTypeList) {
		this.numberedTypeList = numberedTypeList;
	}

	public ImmutableSet<IG5Type> getDistinctTypes() {
		// The set is built on the first call and reused afterwards. This check is not
		// synchronized, so concurrent first calls may each build the set.
		if (distinctTypes == null) {
			ImmutableSet.Builder<IG5Type> distinctTypes = ImmutableSet.builder();
			for (IG5Type type : this.numberedTypeList) {
				// Nulls are skipped, and the builder drops duplicates while keeping
				// first-occurrence order. For example, [A, null, B, A] gives {A, B}.
				if (type == null) {
					continue;
				}
				distinctTypes.add(type);
			}
			// The list is read only once, so later changes to it are not reflected.
			this.distinctTypes = distinctTypes.build();
		}
		return this.distinctTypes;
	}
}
