// Stand-in for the maker's closed library (com._1c.dmf.model.configuration), written from what its callers use.
package com._1c.dmf.model.configuration;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ParameterCollection {
    private static final ParameterCollection EMPTY = new ParameterCollection(Map.of());

    private final Map<String, Object> values;

    private ParameterCollection(Map<String, Object> values) {
        this.values = values;
    }

    public static ParameterCollection empty() {
        return EMPTY;
    }

    /** @return the value of the parameter, or null */
    public Object getValue(String name) {
        return values.get(name);
    }

    @Override
    public String toString() {
        return values.toString();
    }

    public static final class ParameterCollectionBuilder {
        private final Map<String, Object> values = new LinkedHashMap<>();

        public static ParameterCollectionBuilder parameterCollection() {
            return new ParameterCollectionBuilder();
        }

        public ParameterCollectionBuilder add(Parameter.ParameterBuilder parameter) {
            Parameter built = parameter.build();
            values.put(built.getName(), built.getValue());
            return this;
        }

        public ParameterCollection build() {
            return new ParameterCollection(new LinkedHashMap<>(values));
        }
    }
}
