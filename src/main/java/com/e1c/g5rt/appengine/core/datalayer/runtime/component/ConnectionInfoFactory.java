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

  private final Provider<RuntimeSettings> apiProvider;

  public ConnectionInfoFactory(DataLayerModule module, Provider<RuntimeSettings> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public DbConnectionSettings get() {
    return provideConnectionInfo(module, apiProvider.get());
  }

  public static ConnectionInfoFactory create(DataLayerModule module,
      Provider<RuntimeSettings> apiProvider) {
    return new ConnectionInfoFactory(module, apiProvider);
  }

  public static DbConnectionSettings provideConnectionInfo(DataLayerModule instance,
      RuntimeSettings api) {
    return Preconditions.checkNotNullFromProvides(instance.provideConnectionInfo(api));
  }
}
