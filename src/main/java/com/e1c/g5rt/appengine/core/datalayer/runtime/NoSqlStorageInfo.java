/*
 * Describes a NoSQL storage through its view, its long names and its connection info, which may be
 * null.
 */
package com.e1c.g5rt.appengine.core.datalayer.runtime;

import com.e1c.annotations.Nullable;
import com.e1c.g5.datalayer.misc.LongName;
import com.e1c.g5.datalayer.views.INoSqlView;
import com.e1c.g5rt.datalayer.eapi.INoSqlConnectionInfo;

import java.util.List;

public interface NoSqlStorageInfo {

    @Nullable
    INoSqlConnectionInfo getConnectionInfo();

    List<LongName> getLongNames();

    INoSqlView getNoSqlView();
}
