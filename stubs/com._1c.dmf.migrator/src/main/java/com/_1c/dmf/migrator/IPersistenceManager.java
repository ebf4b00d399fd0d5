// Stand-in for the maker's closed library (com._1c.dmf.migrator), written from what its callers use.
package com._1c.dmf.migrator;

/**
 * Keeps a prepared migration between the update steps.
 */
public interface IPersistenceManager {

    void saveMigration(byte[] migration);

    boolean migrationExists();

    byte[] loadMigration();

    void deleteMigration();
}
