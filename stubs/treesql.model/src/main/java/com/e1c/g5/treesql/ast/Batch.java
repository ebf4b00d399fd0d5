// Stand-in for the maker's closed library (treesql.model), written from what its callers use.
package com.e1c.g5.treesql.ast;

import com.e1c.g5.treesql.ast.statements.IStatement;

import java.util.List;

public final class Batch {
    private final List<IStatement> statements;

    public Batch(List<IStatement> statements) {
        this.statements = List.copyOf(statements);
    }
}
