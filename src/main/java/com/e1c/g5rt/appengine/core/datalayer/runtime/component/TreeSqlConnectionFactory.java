/*
 * Builds an ITreeSqlConnection for Dagger from five dependencies: the lifecycle registry, access
 * control, the set of NoSqlStorageInfo entries, the extended layout provider and the
 * DataLayerConnectionFactory. get() resolves each Provider once per call and hands the values, in
 * parameter order, to the static proxy method. That method invokes
 * ConnectionModule.provideConnection and throws if it returns null. create() and the public
 * constructor build the same object, so callers can wire the factory either way.
 */
package com.e1c.g5rt.appengine.core.datalayer.runtime.component;

import com.e1c.g5.treesql.execution.ITreeSqlConnection;
import com.e1c.g5.treesql.lang.execution.IAccessControl;
import com.e1c.g5rt.appengine.core.datalayer.runtime.NoSqlStorageInfo;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.DataLayerConnectionFactory;
import com.e1c.g5rt.appengine.core.runtime.api.LifecycleRegistry;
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

  private final Provider<LifecycleRegistry> lifecycleRegistryProvider;

  private final Provider<IAccessControl> accessControlProvider;

  // Yields the whole set of storage descriptors at once; whatever set it returns, empty included,
  // goes to the module as is.
  private final Provider<Set<NoSqlStorageInfo>> storageInfosProvider;

  private final Provider<IStructureLayoutExProvider> layoutExProvider;

  private final Provider<DataLayerConnectionFactory> factoryProvider;

  public TreeSqlConnectionFactory(ConnectionModule module,
      Provider<LifecycleRegistry> lifecycleRegistryProvider,
      Provider<IAccessControl> accessControlProvider,
      Provider<Set<NoSqlStorageInfo>> storageInfosProvider,
      Provider<IStructureLayoutExProvider> layoutExProvider,
      Provider<DataLayerConnectionFactory> factoryProvider) {
    this.module = module;
    this.lifecycleRegistryProvider = lifecycleRegistryProvider;
    this.accessControlProvider = accessControlProvider;
    this.storageInfosProvider = storageInfosProvider;
    this.layoutExProvider = layoutExProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public ITreeSqlConnection get() {
    // The Providers are resolved left to right, matching the parameter order of provideConnection.
    // Nothing is cached, so each call goes through the module again and gets whatever connection
    // it returns.
    return proxyProvideTreeSqlConnection(module, lifecycleRegistryProvider.get(), accessControlProvider.get(), storageInfosProvider.get(), layoutExProvider.get(), factoryProvider.get());
  }

  public static TreeSqlConnectionFactory create(ConnectionModule module,
      Provider<LifecycleRegistry> lifecycleRegistryProvider,
      Provider<IAccessControl> accessControlProvider,
      Provider<Set<NoSqlStorageInfo>> storageInfosProvider,
      Provider<IStructureLayoutExProvider> layoutExProvider,
      Provider<DataLayerConnectionFactory> factoryProvider) {
    return new TreeSqlConnectionFactory(module, lifecycleRegistryProvider, accessControlProvider, storageInfosProvider, layoutExProvider, factoryProvider);
  }

  public static ITreeSqlConnection proxyProvideTreeSqlConnection(ConnectionModule instance,
      LifecycleRegistry lifecycleRegistry, IAccessControl accessControl,
      Set<NoSqlStorageInfo> storageInfos, IStructureLayoutExProvider layoutExProvider,
      DataLayerConnectionFactory factory) {
    // checkNotNullFromProvides turns a null from the module into an exception at injection time.
    return Preconditions.checkNotNullFromProvides(instance.provideConnection(lifecycleRegistry, accessControl, storageInfos, layoutExProvider, factory));
  }
}
