// Stand-in for the maker's closed library (treesql.model), written from what its callers use.
package com.e1c.g5.treesql.ast.expressions.value;

import com.e1c.g5.treesql.ast.expressions.IExpression;

import java.util.Map;

public final class NamedParameterExpression implements IExpression {
    private final String name;

    public NamedParameterExpression(String name) {
        this.name = name;
    }

    @Override
    public Object evaluate(Map<String, Object> parameters) {
        if (!parameters.containsKey(name)) {
            throw new IllegalArgumentException("Parameter " + name + " is not set");
        }
        return parameters.get(name);
    }
}
