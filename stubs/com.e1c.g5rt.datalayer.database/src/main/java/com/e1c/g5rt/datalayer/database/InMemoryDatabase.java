// Stand-in for the maker's closed library (com.e1c.g5rt.datalayer.database), written from what its callers use.
package com.e1c.g5rt.datalayer.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Tables by name, each with its columns and rows.
 */
public final class InMemoryDatabase {
    private final Map<String, Table> tables = new TreeMap<>();

    public synchronized Map<String, Table> getTables() {
        return Collections.unmodifiableMap(new TreeMap<>(tables));
    }

    public synchronized Table getTable(String name) {
        return tables.get(name);
    }

    /** Creates the table, or adds the columns it lacks; @return the columns that were added */
    public synchronized List<String> createTable(String name, Set<String> columns) {
        Table table = tables.computeIfAbsent(name, n -> new Table());
        List<String> added = new ArrayList<>();
        for (String column : columns) {
            if (table.columns.add(column)) {
                added.add(column);
            }
        }
        return added;
    }

    public synchronized void dropTable(String name) {
        tables.remove(name);
    }

    public synchronized void dropColumn(String table, String column) {
        Table t = tables.get(table);
        if (t != null) {
            t.columns.remove(column);
            t.rows.forEach(row -> row.remove(column));
        }
    }

    public static final class Table {
        private final Set<String> columns = new LinkedHashSet<>();
        private final List<Map<String, Object>> rows = new ArrayList<>();

        public Set<String> getColumns() {
            return columns;
        }

        public List<Map<String, Object>> getRows() {
            return rows;
        }
    }
}
