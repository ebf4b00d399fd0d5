// Stand-in for the maker's closed library (treesql.execution), written from what its callers use.
package com.e1c.g5.treesql.execution;

public interface ITreeSqlConnection extends ITreeSqlExecutor, ITreeSqlConnectionTempTablesManager, AutoCloseable {

    ITreeSqlInterrupter getInterrupter();

    @Override
    void close();

    boolean isClosed();

    /** @return the current transaction, or null outside of one */
    String getTransactionId();
}
