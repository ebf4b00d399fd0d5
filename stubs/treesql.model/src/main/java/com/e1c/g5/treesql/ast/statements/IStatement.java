// Stand-in for the maker's closed library (treesql.model), written from what its callers use.
package com.e1c.g5.treesql.ast.statements;

public interface IStatement {

    String getTableName();
}
