// Stand-in for the maker's closed library (com.e1c.g5rt.appengine.core.datalayer.common), written from what its callers use.
package com.e1c.g5rt.appengine.core.datalayer.common.migration;

import com.e1c.g5rt.appengine.core.mdd.model.collections.MdCollections;
import com.e1c.g5rt.appengine.core.mdd.model.collections.MdMap;

import java.util.Map;

public final class ParameterCollectionMetadata {
    private final MdMap<String, ParameterValueMetadata> parameters;

    public ParameterCollectionMetadata(Map<String, ParameterValueMetadata> parameters) {
        this.parameters = MdCollections.immutableMap(parameters);
    }

    public MdMap<String, ParameterValueMetadata> parameters() {
        return parameters;
    }
}
