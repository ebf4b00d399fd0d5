// Stand-in for the maker's closed library (treesql.execution), written from what its callers use.
package com.e1c.g5.treesql.execution;

import com.e1c.g5.treesql.ast.statements.IStatement;
import com.e1c.g5.treesql.dsl.HostParameterContainer;

import java.util.List;

public interface ITreeSqlExecutor {

    void executeDml(IStatement statement);

    /** Executes the statement once for each parameter container. */
    void executeDmlBatch(IStatement statement, List<HostParameterContainer> parameters);
}
