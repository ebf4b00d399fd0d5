// Stand-in for the maker's closed library (treesql.execution), written from what its callers use.
package com.e1c.g5.treesql.execution;

import com.e1c.g5.treesql.ast.statements.IStatement;
import com.e1c.g5.treesql.dsl.HostParameterContainer;

import java.util.List;
import java.util.function.Supplier;

/**
 * Hands every call on to the connection its supplier gives.
 */
public abstract class TreeSqlConnectionProxyBase implements ITreeSqlConnection {
    private Supplier<ITreeSqlConnection> connectionSupplier;

    protected void setConnectionSupplier(Supplier<ITreeSqlConnection> connectionSupplier) {
        this.connectionSupplier = connectionSupplier;
    }

    @Override
    public void executeDml(IStatement statement) {
        connectionSupplier.get().executeDml(statement);
    }

    @Override
    public void executeDmlBatch(IStatement statement, List<HostParameterContainer> parameters) {
        connectionSupplier.get().executeDmlBatch(statement, parameters);
    }

    @Override
    public ITreeSqlInterrupter getInterrupter() {
        return connectionSupplier.get().getInterrupter();
    }

    @Override
    public void close() {
        connectionSupplier.get().close();
    }

    @Override
    public boolean isClosed() {
        return connectionSupplier.get().isClosed();
    }

    @Override
    public String getTransactionId() {
        return connectionSupplier.get().getTransactionId();
    }
}
