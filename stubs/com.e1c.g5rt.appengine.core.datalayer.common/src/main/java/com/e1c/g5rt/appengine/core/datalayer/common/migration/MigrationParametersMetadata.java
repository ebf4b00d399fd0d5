// Stand-in for the maker's closed library (com.e1c.g5rt.appengine.core.datalayer.common), written from what its callers use.
package com.e1c.g5rt.appengine.core.datalayer.common.migration;

import com.e1c.g5.datalayer.misc.ShortName;
import com.e1c.g5rt.appengine.core.mdd.model.collections.MdCollections;
import com.e1c.g5rt.appengine.core.mdd.model.collections.MdMap;
import com.e1c.g5rt.appengine.core.mdd.model.rtmetadata.IRtMetadata;

import java.util.Map;

/**
 * The migration parameters of an entity or a structure: its own and its fields'.
 */
public final class MigrationParametersMetadata implements IRtMetadata {
    private final ParameterCollectionMetadata viewParameters;
    private final MdMap<ShortName, ParameterCollectionMetadata> fieldsParameters;

    public MigrationParametersMetadata(ParameterCollectionMetadata viewParameters,
            Map<ShortName, ParameterCollectionMetadata> fieldsParameters) {
        this.viewParameters = viewParameters;
        this.fieldsParameters = MdCollections.immutableMap(fieldsParameters);
    }

    public ParameterCollectionMetadata viewParameters() {
        return viewParameters;
    }

    public MdMap<ShortName, ParameterCollectionMetadata> fieldsParameters() {
        return fieldsParameters;
    }
}
