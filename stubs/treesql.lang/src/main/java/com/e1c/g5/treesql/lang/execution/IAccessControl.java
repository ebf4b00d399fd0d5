// Stand-in for the maker's closed library (treesql.lang), written from what its callers use.
package com.e1c.g5.treesql.lang.execution;

import com.e1c.g5.datalayer.misc.LongName;

/**
 * Tells which operations on which views are granted; handed in by the host.
 */
public interface IAccessControl {

    boolean isPrivilegeGranted(LongName viewName, ViewOperation operation);
}
