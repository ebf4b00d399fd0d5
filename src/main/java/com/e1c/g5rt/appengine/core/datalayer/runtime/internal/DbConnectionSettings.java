/*
 * Captures the database connection info and two boolean runtime flags once, at construction, so an
 * existing instance never sees later changes to the runtime settings.
 */
package com.e1c.g5rt.appengine.core.datalayer.runtime.internal;

import com.e1c.g5rt.appengine.core.commons.di.Component;
import com.e1c.g5rt.appengine.core.runtime.api.RuntimeSettings;
import com.e1c.g5rt.datalayer.database.IDatabaseConnectionInfo;

@Component
public final class DbConnectionSettings {

	private final IDatabaseConnectionInfo connectionInfo;
	private final boolean useNumberDbTypeId;
	private final boolean sharedCacheEnabled;

	public DbConnectionSettings(IDatabaseConnectionInfo connectionInfo, RuntimeSettings runtimeSettings) {
		this.connectionInfo = connectionInfo;
		// Boolean.parseBoolean yields true only for the text true, in any letter case; a missing
		// setting, null or any other value gives false.
		this.useNumberDbTypeId = Boolean.parseBoolean(runtimeSettings.getSetting(
				"useNumberDbTypeId"));
		this.sharedCacheEnabled = Boolean.parseBoolean(runtimeSettings.getSetting("sharedCacheEnabled"));
	}

	IDatabaseConnectionInfo getConnectionInfo() {
		return connectionInfo;
	}

	public boolean isUsingNumberDbTypeId() {
		return useNumberDbTypeId;
	}

	public boolean isSharedCacheEnabled() {
		return sharedCacheEnabled;
	}
}
