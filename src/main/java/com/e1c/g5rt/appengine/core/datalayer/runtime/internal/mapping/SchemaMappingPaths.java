/*
 * Metadata paths under which view mappings are stored: a root named SchemaMapping and one child
 * per view full name.
 */
package com.e1c.g5rt.appengine.core.datalayer.runtime.internal.mapping;

import com.e1c.g5.datalayer.misc.LongName;
import com.e1c.g5rt.appengine.core.mdd.model.id.RtMetadataPath;

public abstract class SchemaMappingPaths {
	private static final RtMetadataPath ROOT_PATH = new RtMetadataPath("SchemaMapping");

	public static RtMetadataPath getRootPath() {
		return ROOT_PATH;
	}

	/**
	 * SchemaMappingCache reads the children of the root and parses their last segment back with
	 * LongName.fromString.
	 */
	public static RtMetadataPath getChildPath(LongName viewName) {
		return ROOT_PATH.createChildPath(viewName.getFullName());
	}

	private SchemaMappingPaths() {
	}
}
