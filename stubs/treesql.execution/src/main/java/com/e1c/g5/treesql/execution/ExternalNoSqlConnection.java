// Stand-in for the maker's closed library (treesql.execution), written from what its callers use.
package com.e1c.g5.treesql.execution;

import com.e1c.g5.datalayer.misc.LongName;
import com.e1c.g5.datalayer.views.INoSqlView;
import com.e1c.g5rt.datalayer.eapi.INoSqlConnectionInfo;

import java.util.List;
import java.util.function.Supplier;

/**
 * An external NoSQL storage and the views it serves.
 */
public final class ExternalNoSqlConnection {
    private final List<LongName> viewNames;
    private final INoSqlConnectionInfo connectionInfo;
    private final Supplier<INoSqlView> view;

    public ExternalNoSqlConnection(List<LongName> viewNames, INoSqlConnectionInfo connectionInfo,
            Supplier<INoSqlView> view) {
        this.viewNames = List.copyOf(viewNames);
        this.connectionInfo = connectionInfo;
        this.view = view;
    }
}
