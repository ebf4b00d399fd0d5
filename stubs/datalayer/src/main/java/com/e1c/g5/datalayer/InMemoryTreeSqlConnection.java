// Stand-in for the maker's closed library (datalayer), written from what its callers use.
package com.e1c.g5.datalayer;

import com.e1c.g5.treesql.ast.expressions.IExpression;
import com.e1c.g5.treesql.ast.statements.DeleteStatement;
import com.e1c.g5.treesql.ast.statements.IStatement;
import com.e1c.g5.treesql.ast.statements.InsertStatement;
import com.e1c.g5.treesql.dsl.HostParameterContainer;
import com.e1c.g5.treesql.execution.ExternalNoSqlConnection;
import com.e1c.g5.treesql.execution.ITreeSqlConnection;
import com.e1c.g5.treesql.execution.ITreeSqlInterrupter;
import com.e1c.g5.treesql.execution.cache.ITreeSqlCache;
import com.e1c.g5.treesql.execution.cache.ShallowAstCacheEntry;
import com.e1c.g5rt.datalayer.database.InMemoryDatabase;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A TreeSQL connection that executes DELETE and INSERT statements on an in-memory database.
 */
public final class InMemoryTreeSqlConnection implements ITreeSqlConnection, ITreeSqlInterrupter {
    private final InMemoryDatabase database;
    private final ITreeSqlCache cache;
    private final List<ExternalNoSqlConnection> externalConnections;
    private final AtomicInteger interrupts = new AtomicInteger();
    private volatile boolean closed;

    InMemoryTreeSqlConnection(InMemoryDatabase database, ITreeSqlCache cache,
            List<ExternalNoSqlConnection> externalConnections) {
        this.database = database;
        this.cache = cache;
        this.externalConnections = List.copyOf(externalConnections);
    }

    @Override
    public void executeDml(IStatement statement) {
        execute(statement, Map.of());
    }

    @Override
    public void executeDmlBatch(IStatement statement, List<HostParameterContainer> parameters) {
        for (HostParameterContainer container : parameters) {
            execute(statement, container.getValues());
        }
    }

    private void execute(IStatement statement, Map<String, Object> parameters) {
        checkOpen();
        InMemoryDatabase.Table table = database.getTable(statement.getTableName());
        if (table == null) {
            throw new IllegalArgumentException("No table " + statement.getTableName());
        }
        synchronized (database) {
            if (statement instanceof DeleteStatement) {
                IExpression where = ((DeleteStatement) statement).getWhere();
                table.getRows().removeIf(row -> where == null || Boolean.TRUE.equals(where.evaluate(row)));
            } else {
                InsertStatement insert = (InsertStatement) statement;
                Map<String, Object> row = new LinkedHashMap<>();
                for (int i = 0; i < insert.getColumns().size(); i++) {
                    row.put(insert.getColumns().get(i), insert.getValues().get(i).evaluate(parameters));
                }
                table.getRows().add(row);
            }
        }
        cache.getShallowAstCache().put(statement, new ShallowAstCacheEntry(statement));
    }

    @Override
    public ITreeSqlInterrupter getInterrupter() {
        return this;
    }

    @Override
    public void interruptAllQueries() {
        checkOpen();
        interrupts.incrementAndGet();
    }

    /** @return how many times the queries of this connection were interrupted */
    public int getInterruptCount() {
        return interrupts.get();
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("The connection is closed");
        }
    }

    @Override
    public void close() {
        closed = true;
    }

    @Override
    public boolean isClosed() {
        return closed;
    }

    @Override
    public String getTransactionId() {
        return null;
    }
}
