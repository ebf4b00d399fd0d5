// Stand-in for the maker's closed library (treesql.model), written from what its callers use.
package com.e1c.g5.treesql.dsl;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Named parameter values for one execution of a statement.
 */
public final class HostParameterContainer {
    private final Map<String, Object> values;

    private HostParameterContainer(Map<String, Object> values) {
        this.values = Collections.unmodifiableMap(values);
    }

    public static HostParameterContainer of(String name1, Object value1, String name2, Object value2) {
        Map<String, Object> values = new LinkedHashMap<>();
        values.put(name1, value1);
        values.put(name2, value2);
        return new HostParameterContainer(values);
    }

    public Map<String, Object> getValues() {
        return values;
    }
}
