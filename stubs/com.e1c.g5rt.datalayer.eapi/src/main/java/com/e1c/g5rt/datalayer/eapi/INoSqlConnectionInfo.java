// Stand-in for the maker's closed library (com.e1c.g5rt.datalayer.eapi), written from what its callers use.
package com.e1c.g5rt.datalayer.eapi;

/**
 * How to reach an external NoSQL storage; handed in by the host.
 */
public interface INoSqlConnectionInfo {
}
