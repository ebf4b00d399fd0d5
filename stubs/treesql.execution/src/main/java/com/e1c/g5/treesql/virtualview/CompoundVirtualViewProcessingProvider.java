// Stand-in for the maker's closed library (treesql.execution), written from what its callers use.
package com.e1c.g5.treesql.virtualview;

import java.util.List;

public final class CompoundVirtualViewProcessingProvider implements IVirtualViewProcessingProvider {
    private final List<IVirtualViewProcessingProvider> providers;

    public CompoundVirtualViewProcessingProvider(List<IVirtualViewProcessingProvider> providers) {
        this.providers = List.copyOf(providers);
    }
}
