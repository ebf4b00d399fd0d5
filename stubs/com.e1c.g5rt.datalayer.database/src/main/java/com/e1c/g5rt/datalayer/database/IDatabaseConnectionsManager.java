// Stand-in for the maker's closed library (com.e1c.g5rt.datalayer.database), written from what its callers use.
package com.e1c.g5rt.datalayer.database;

/**
 * Gives the database a connection info names; handed in by the host.
 */
public interface IDatabaseConnectionsManager {

    InMemoryDatabase getDatabase(IDatabaseConnectionInfo connectionInfo);
}
