package com.e1c.g5rt.appengine.core.datalayer.runtime.internal;

import com.e1c.annotations.Nullable;
import com.e1c.g5.treesql.execution.ITreeSqlConnection;
import com.e1c.g5.treesql.execution.TreeSqlConnectionProxyBase;
import com.e1c.g5rt.appengine.core.runtime.api.ServiceScope;

import java8.util.function.Supplier;

/**
 * TreeSql connection wrapper with delayed connection instance retrieval.
 * The actual connection is retrieved from the {@code connectionSupplier} at the time when it is first needed.
 */
@ServiceScope
public final class LazyTreeSqlConnection extends TreeSqlConnectionProxyBase {

	private final Supplier<ITreeSqlConnection> connectionSupplier;
	private ITreeSqlConnection connection = null;

	public LazyTreeSqlConnection(Supplier<ITreeSqlConnection> connectionSupplier) {
		this.connectionSupplier = connectionSupplier;
		// The base class reaches its delegate through getConnection, so the supplier runs only
		// when the connection is first actually used.
		super.setConnectionSupplier(this::getConnection);
	}

	private ITreeSqlConnection getConnection() {
		if (connection == null) {
			connection = connectionSupplier.get();
		}
		return connection;
	}

	@Override
	public void close() {
		// Do not get the connection on close before it was retrieved by somebody else
		if (connection != null) {
			// close does not clear the field. Later calls see the closed instance, not a new one
			// from the supplier.
			getConnection().close();
		}
	}

	@Override
	public boolean isClosed() {
		// A connection that was never retrieved reports not closed and no transaction id, and
		// asking does not trigger retrieval.
		return connection != null && getConnection().isClosed();
	}

	@Nullable
	@Override
	public String getTransactionId() {
		return connection != null ? getConnection().getTransactionId() : null;
	}
}
