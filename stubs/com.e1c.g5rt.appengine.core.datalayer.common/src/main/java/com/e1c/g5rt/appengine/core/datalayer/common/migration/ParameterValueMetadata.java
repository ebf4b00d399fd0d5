// Stand-in for the maker's closed library (com.e1c.g5rt.appengine.core.datalayer.common), written from what its callers use.
package com.e1c.g5rt.appengine.core.datalayer.common.migration;

public final class ParameterValueMetadata {
    private final Object value;

    public ParameterValueMetadata(Object value) {
        this.value = value;
    }

    public Object value() {
        return value;
    }
}
