// Stand-in for the maker's closed library (treesql.model), written from what its callers use.
package com.e1c.g5.treesql.ast.statements;

import com.e1c.g5.treesql.ast.expressions.IExpression;

import java.util.List;

/**
 * Holds a table name and copies of the column and value lists.
 */
public final class InsertStatement implements IStatement {
    private final String tableName;
    private final List<String> columns;
    private final List<IExpression> values;

    public InsertStatement(String tableName, List<String> columns, List<IExpression> values) {
        this.tableName = tableName;
        this.columns = List.copyOf(columns);
        this.values = List.copyOf(values);
    }

    @Override
    public String getTableName() {
        return tableName;
    }

    public List<String> getColumns() {
        return columns;
    }

    public List<IExpression> getValues() {
        return values;
    }
}
