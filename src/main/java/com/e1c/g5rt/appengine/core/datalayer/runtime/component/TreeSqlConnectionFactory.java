package com.e1c.g5rt.appengine.core.datalayer.runtime.component;

import com.e1c.g5.treesql.execution.ITreeSqlConnection;
import com.e1c.g5.treesql.lang.execution.IAccessControl;
import com.e1c.g5rt.appengine.core.datalayer.runtime.NoSqlStorageInfo;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.DataLayerConnectionFactory;
import com.e1c.g5rt.types.struct.layout.IStructureLayoutExProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TreeSqlConnectionFactory implements Factory<ITreeSqlConnection> {
  private final ConnectionModule module;

  private final Provider<com.e1c.g5rt.appengine.core.runtime.api.LifecycleRegistry> apiProvider;

  private final Provider<IAccessControl> accessControlProvider;

  private final Provider<Set<NoSqlStorageInfo>> gatewaysProvider;

  private final Provider<IStructureLayoutExProvider> layoutExProvider;

  private final Provider<DataLayerConnectionFactory> internalProvider;

  public TreeSqlConnectionFactory(ConnectionModule module,
      Provider<com.e1c.g5rt.appengine.core.runtime.api.LifecycleRegistry> apiProvider,
      Provider<IAccessControl> accessControlProvider,
      Provider<Set<NoSqlStorageInfo>> gatewaysProvider,
      Provider<IStructureLayoutExProvider> layoutExProvider,
      Provider<DataLayerConnectionFactory> internalProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.accessControlProvider = accessControlProvider;
    this.gatewaysProvider = gatewaysProvider;
    this.layoutExProvider = layoutExProvider;
    this.internalProvider = internalProvider;
  }

  @Override
  public ITreeSqlConnection get() {
    return proxyProvideTreeSqlConnection(module, apiProvider.get(), accessControlProvider.get(), gatewaysProvider.get(), layoutExProvider.get(), internalProvider.get());
  }

  public static TreeSqlConnectionFactory create(ConnectionModule module,
      Provider<com.e1c.g5rt.appengine.core.runtime.api.LifecycleRegistry> apiProvider,
      Provider<IAccessControl> accessControlProvider,
      Provider<Set<NoSqlStorageInfo>> gatewaysProvider,
      Provider<IStructureLayoutExProvider> layoutExProvider,
      Provider<DataLayerConnectionFactory> internalProvider) {
    return new TreeSqlConnectionFactory(module, apiProvider, accessControlProvider, gatewaysProvider, layoutExProvider, internalProvider);
  }

  public static ITreeSqlConnection proxyProvideTreeSqlConnection(ConnectionModule instance,
      com.e1c.g5rt.appengine.core.runtime.api.LifecycleRegistry api, IAccessControl accessControl,
      Set<NoSqlStorageInfo> gateways, IStructureLayoutExProvider layoutExProvider,
      DataLayerConnectionFactory internal) {
    return Preconditions.checkNotNullFromProvides(instance.provideConnection(api, accessControl, gateways, layoutExProvider, internal));
  }
}
