// Stand-in for the maker's closed library (treesql.model), written from what its callers use.
package com.e1c.g5.treesql.ast.expressions.value;

import com.e1c.g5.treesql.ast.expressions.IExpression;

import java.util.Map;

public final class ConstantExpression implements IExpression {
    private final Object value;

    public ConstantExpression(Object value) {
        this.value = value;
    }

    @Override
    public Object evaluate(Map<String, Object> parameters) {
        return value;
    }
}
