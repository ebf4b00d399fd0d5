// Stand-in for the maker's closed library (com.e1c.g5rt.appengine.core.runtime.api), written from what its callers use.
package com.e1c.g5rt.appengine.core.runtime.api;

/**
 * A line of the update log.
 */
public final class UpdateLogRecord {
    private final Level level;
    private final String message;

    public UpdateLogRecord(Level level, String message) {
        this.level = level;
        this.message = message;
    }

    public Level getLevel() {
        return level;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return level + ": " + message;
    }

    public enum Level {
        INFO, WARNING, ERROR
    }
}
