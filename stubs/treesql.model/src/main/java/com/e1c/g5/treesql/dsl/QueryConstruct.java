// Stand-in for the maker's closed library (treesql.model), written from what its callers use.
package com.e1c.g5.treesql.dsl;

import com.e1c.g5.treesql.ast.expressions.IExpression;
import com.e1c.g5.treesql.ast.statements.DeleteStatement;
import com.e1c.g5.treesql.ast.statements.InsertStatement;

import java.util.Arrays;
import java.util.List;

/**
 * Static builders; into returns its name unchanged, columns and values wrap arrays as fixed-size
 * lists.
 */
public final class QueryConstruct {

    public static DeleteStatement delete(String tableName, IExpression where) {
        return new DeleteStatement(tableName, where);
    }

    public static InsertStatement insert(String into, List<String> columns, List<IExpression> values) {
        return new InsertStatement(into, columns, values);
    }

    public static String into(String tableName) {
        return tableName;
    }

    public static List<String> columns(String[] names) {
        return Arrays.asList(names);
    }

    public static List<IExpression> values(IExpression[] values) {
        return Arrays.asList(values);
    }

    private QueryConstruct() {
    }
}
