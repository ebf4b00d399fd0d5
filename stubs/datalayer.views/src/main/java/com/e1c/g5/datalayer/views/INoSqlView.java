// Stand-in for the maker's closed library (datalayer.views), written from what its callers use.
package com.e1c.g5.datalayer.views;

public interface INoSqlView {
}
