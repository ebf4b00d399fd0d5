// Stand-in for the maker's closed library (com._1c.dmf.model.configuration), written from what its callers use.
package com._1c.dmf.model;

/**
 * What a migration control checks, and whether its failure stops the update.
 */
public final class ControlStaticInfo {
    private final String name;
    private final boolean critical;

    public ControlStaticInfo(String name, boolean critical) {
        this.name = name;
        this.critical = critical;
    }

    public String getName() {
        return name;
    }

    public boolean isCritical() {
        return critical;
    }
}
