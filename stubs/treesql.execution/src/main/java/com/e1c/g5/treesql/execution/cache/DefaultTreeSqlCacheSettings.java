// Stand-in for the maker's closed library (treesql.execution), written from what its callers use.
package com.e1c.g5.treesql.execution.cache;

public final class DefaultTreeSqlCacheSettings {

    public static long getShallowCacheMaxSize() {
        return 1000;
    }

    public static long getParsedCacheMaxSize() {
        return 1000;
    }

    public static long getOverallCacheMaxSize() {
        return 10000;
    }

    public static long getProcessedCacheMaxSize() {
        return 1000;
    }

    private DefaultTreeSqlCacheSettings() {
    }
}
