// Stand-in for the maker's closed library (treesql.execution), written from what its callers use.
package com.e1c.g5.treesql.execution.cache;

import com.e1c.g5.treesql.ast.statements.IStatement;

/**
 * What is kept of an executed statement.
 */
public final class ShallowAstCacheEntry {
    private final IStatement statement;

    public ShallowAstCacheEntry(IStatement statement) {
        this.statement = statement;
    }

    public IStatement getStatement() {
        return statement;
    }
}
