// Stand-in for the maker's closed library (com.e1c.g5rt.datalayer.database), written from what its callers use.
package com.e1c.g5rt.datalayer.database;

public interface IDBMSSpecificConversionsProvider {

    /**
     * A DBMS and its version.
     */
    final class Version {
        private final String dbms;
        private final String version;

        public Version(String dbms, String version) {
            this.dbms = dbms;
            this.version = version;
        }
    }
}
