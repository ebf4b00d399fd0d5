// Stand-in for the maker's closed library (com.e1c.g5rt.datalayer.database), written from what its callers use.
package com.e1c.g5rt.datalayer.database;

import java.util.HashMap;
import java.util.Map;

/**
 * The host's connections manager: one in-memory database per connection info.
 */
public final class DatabaseConnectionsManager implements IDatabaseConnectionsManager {
    private final Map<IDatabaseConnectionInfo, InMemoryDatabase> databases = new HashMap<>();

    @Override
    public synchronized InMemoryDatabase getDatabase(IDatabaseConnectionInfo connectionInfo) {
        return databases.computeIfAbsent(connectionInfo, info -> new InMemoryDatabase());
    }
}
