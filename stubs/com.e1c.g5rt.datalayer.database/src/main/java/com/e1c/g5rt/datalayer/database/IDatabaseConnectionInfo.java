// Stand-in for the maker's closed library (com.e1c.g5rt.datalayer.database), written from what its callers use.
package com.e1c.g5rt.datalayer.database;

/**
 * Which database to connect to; handed in by the host.
 */
public interface IDatabaseConnectionInfo {
}
