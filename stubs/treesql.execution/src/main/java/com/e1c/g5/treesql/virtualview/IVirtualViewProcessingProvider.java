// Stand-in for the maker's closed library (treesql.execution), written from what its callers use.
package com.e1c.g5.treesql.virtualview;

/**
 * Processes the virtual views of a query; made by other modules.
 */
public interface IVirtualViewProcessingProvider {
}
