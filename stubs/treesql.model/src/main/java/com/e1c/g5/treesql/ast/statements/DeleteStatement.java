// Stand-in for the maker's closed library (treesql.model), written from what its callers use.
package com.e1c.g5.treesql.ast.statements;

import com.e1c.g5.treesql.ast.expressions.IExpression;

public final class DeleteStatement implements IStatement {
    private final String tableName;
    private final IExpression where;

    public DeleteStatement(String tableName, IExpression where) {
        this.tableName = tableName;
        this.where = where;
    }

    @Override
    public String getTableName() {
        return tableName;
    }

    /** @return the filter, or null to delete every row */
    public IExpression getWhere() {
        return where;
    }
}
