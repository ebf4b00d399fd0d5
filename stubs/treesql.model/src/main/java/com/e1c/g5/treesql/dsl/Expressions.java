// Stand-in for the maker's closed library (treesql.model), written from what its callers use.
package com.e1c.g5.treesql.dsl;

import com.e1c.g5.treesql.ast.expressions.IExpression;
import com.e1c.g5.treesql.ast.expressions.value.ConstantExpression;
import com.e1c.g5.treesql.ast.expressions.value.NamedParameterExpression;

public final class Expressions {

    public static ConstantExpression constant(Object value) {
        return new ConstantExpression(value);
    }

    public static IExpression namedParameter(String name) {
        return new NamedParameterExpression(name);
    }

    private Expressions() {
    }
}
