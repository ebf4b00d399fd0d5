// Stand-in for the maker's closed library (treesql.lang), written from what its callers use.
package com.e1c.g5.treesql.lang.execution;

public enum ViewOperation {
    READ
}
