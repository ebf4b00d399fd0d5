// Stand-in for the maker's closed library (com._1c.dmf.migrator), written from what its callers use.
package com._1c.dmf.migrator;

import com._1c.dmf.model.ControlStaticInfo;

import java.util.Collection;
import java.util.List;

/**
 * A failed migration control and the rows that fail it.
 */
public final class ControlResult {
    private final ControlStaticInfo staticInfo;
    private final Collection<List<Object>> data;

    public ControlResult(ControlStaticInfo staticInfo, Collection<List<Object>> data) {
        this.staticInfo = staticInfo;
        this.data = data;
    }

    public ControlStaticInfo getStaticInfo() {
        return staticInfo;
    }

    public Collection<List<Object>> getData() {
        return data;
    }
}
