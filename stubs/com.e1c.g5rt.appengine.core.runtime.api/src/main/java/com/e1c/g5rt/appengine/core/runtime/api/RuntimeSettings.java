// Stand-in for the maker's closed library (com.e1c.g5rt.appengine.core.runtime.api), written from what its callers use.
package com.e1c.g5rt.appengine.core.runtime.api;

import java.util.HashMap;
import java.util.Map;

/**
 * The host's runtime settings: strings by name.
 */
public final class RuntimeSettings {
    private final Map<String, String> settings = new HashMap<>();

    /** @return the setting, or null when it is not set */
    public synchronized String getSetting(String name) {
        return settings.get(name);
    }

    /** @return the setting, or "" when it is not set */
    public synchronized String getString(String name) {
        return settings.getOrDefault(name, "");
    }

    public synchronized void setString(String name, String value) {
        settings.put(name, value);
    }
}
