// Stand-in for the maker's closed library (com.e1c.g5rt.datalayer.migration.comparison), written from what its callers use.
package com.e1c.g5rt.datalayer.migration.comparison;

/**
 * The converters other modules contribute to the migration.
 */
public interface IG5ConverterStorage {
}
