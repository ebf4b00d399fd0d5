// Stand-in for the maker's closed library (treesql.model), written from what its callers use.
package com.e1c.g5.treesql.ast.expressions;

import java.util.Map;

public interface IExpression {

    /** @return the value of the expression with the given named parameters */
    Object evaluate(Map<String, Object> parameters);
}
