/*
 * Builds DbConnectionSettings on demand. Each get() fetches the current RuntimeSettings and passes
 * them to DataLayerModule.provideConnectionInfo, which pairs them with the connection info the
 * module was constructed with.
 */
package com.e1c.g5rt.appengine.core.datalayer.runtime.component;

import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.DbConnectionSettings;
import com.e1c.g5rt.appengine.core.runtime.api.RuntimeSettings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class ConnectionInfoFactory implements Factory<DbConnectionSettings> {
  private final DataLayerModule module;

  private final Provider<RuntimeSettings> runtimeSettingsProvider;

  public ConnectionInfoFactory(DataLayerModule module, Provider<RuntimeSettings> runtimeSettingsProvider) {
    this.module = module;
    this.runtimeSettingsProvider = runtimeSettingsProvider;
  }

  @Override
  public DbConnectionSettings get() {
    // This class keeps no result, and the module method constructs a new DbConnectionSettings
    // every time, so each call returns a distinct object.
    return provideConnectionInfo(module, runtimeSettingsProvider.get());
  }

  public static ConnectionInfoFactory create(DataLayerModule module,
      Provider<RuntimeSettings> runtimeSettingsProvider) {
    return new ConnectionInfoFactory(module, runtimeSettingsProvider);
  }

  public static DbConnectionSettings provideConnectionInfo(DataLayerModule instance,
      RuntimeSettings runtimeSettings) {
    // A null result is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideConnectionInfo(runtimeSettings));
  }
}
