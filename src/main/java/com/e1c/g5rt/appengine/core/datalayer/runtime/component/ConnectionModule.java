/*
 * Creates one TreeSQL connection per service scope and exposes the services that a
 * DataLayerConnectionFactory already owns. provideConnection builds the connection from access
 * control, NoSQL storage infos and the layout cache. It then registers two lifecycle hooks so the
 * registry can close the connection and interrupt its queries. The other providers forward the
 * factory's serialization facade, type set, blueprint provider, type mirror and database type
 * registries, and view provider, all service-scoped. The nested bindings module exposes the same
 * connection as executor and temp-table manager and adds handlers to multibound sets.
 */
package com.e1c.g5rt.appengine.core.datalayer.runtime.component;

import com.e1c.g5.datalayer.IViewSerializationFacade;
import com.e1c.g5.datalayer.mapping.IDbTypeRegistry;
import com.e1c.g5.datalayer.typemirrors.g5.IStructuralTypeMirrorBlueprintProvider;
import com.e1c.g5.datalayer.typemirrors.spi.ITypeMirrorRegistry;
import com.e1c.g5.datalayer.views.IViewProvider;
import com.e1c.g5.treesql.execution.ITreeSqlConnection;
import com.e1c.g5.treesql.execution.ITreeSqlConnectionTempTablesManager;
import com.e1c.g5.treesql.execution.ITreeSqlExecutor;
import com.e1c.g5.treesql.execution.ITreeSqlInterrupter;
import com.e1c.g5.treesql.lang.execution.IAccessControl;
import com.e1c.g5rt.appengine.core.datalayer.runtime.MetadataViewsSource;
import com.e1c.g5rt.appengine.core.datalayer.runtime.NoSqlStorageInfo;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.AccessibleViewsProvider;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.DataLayerConnectionFactory;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.DistinctTypeSet;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.PersistentTypeIdentifiersHandler;
import com.e1c.g5rt.appengine.core.prjapplier.api.spi.IAfterApplyHandler;
import com.e1c.g5rt.appengine.core.runtime.api.LifecycleRegistry;
import com.e1c.g5rt.appengine.core.runtime.api.ServiceScope;
import com.e1c.g5rt.appengine.core.runtime.api.spi.CloseHook;
import com.e1c.g5rt.appengine.core.runtime.api.spi.InterruptHook;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.struct.layout.IStructureLayoutExProvider;
import com.e1c.g5rt.types.struct.layout.IStructureLayoutProvider;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoSet;

import java.util.Set;

import java8.util.function.Supplier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Module(includes = ConnectionModule.ExecutorBindingsModule.class)
public final class ConnectionModule {
    /**
     * Shared by both hooks, which log their failures as warnings instead of propagating them.
     */
    private static final Logger logger = LoggerFactory.getLogger(ConnectionModule.class);

    @Provides
    @ServiceScope
    ITreeSqlConnection provideConnection(LifecycleRegistry lifecycleRegistry,
                                         IAccessControl accessControl,
                                         Set<NoSqlStorageInfo> storageInfos,
                                         IStructureLayoutExProvider typesCache,
                                         DataLayerConnectionFactory factory) {
        ITreeSqlConnection connection = factory.createConnection(accessControl, storageInfos, typesCache);
        // The closer lets the lifecycle registry close this connection when it runs its close
        // hooks.
        lifecycleRegistry.register(new ConnectionCloser(connection));
        // A method reference is passed rather than the interrupter itself. getInterrupter is
        // therefore called only when an interrupt happens, against the connection's state at that
        // moment.
        lifecycleRegistry.register(new QueryInterrupter(connection::getInterrupter));
        return connection;
    }

    @Provides
    @ServiceScope
    IViewSerializationFacade provideSerializationFacade(DataLayerConnectionFactory factory) {
        return factory.getSerializationFacade();
    }

    @Provides
    @ServiceScope
    DistinctTypeSet provideMetadataStore(DataLayerConnectionFactory factory) {
        // Returns the factory's DistinctTypeSet. The binding is keyed by the return type, so the
        // method name has no effect on lookups.
        return factory.getNumberedTypeHolder();
    }

    @Provides
    @ServiceScope
    IStructuralTypeMirrorBlueprintProvider provideBlueprintProvider(DataLayerConnectionFactory factory) {
        return factory.getBlueprintProvider();
    }

    @Provides
    @ServiceScope
    IStructureLayoutProvider provideStructureLayout(IStructureLayoutExProvider typesCache) {
        // Returns the very object injected as the extended provider, so both interfaces resolve to
        // one layout cache.
        return typesCache;
    }

    @Provides
    @ServiceScope
    ITypeMirrorRegistry<IG5Type> provideTypeRegistry(DataLayerConnectionFactory factory) {
        return factory.getTypeMirrorRegistry();
    }

    @Provides
    @ServiceScope
    IDbTypeRegistry provideDbTypeRegistry(DataLayerConnectionFactory factory) {
        return factory.getDbTypeRegistry();
    }

    @Provides
    @ServiceScope
    IViewProvider provideViewProvider(DataLayerConnectionFactory factory) {
        return factory.getViewProvider();
    }

    /**
     * Adapts any AutoCloseable to a CloseHook. Any exception from close is logged as a warning and
     * swallowed, so it never reaches the registry.
     */
    private static class ConnectionCloser implements CloseHook {
        private final AutoCloseable connection;

        public ConnectionCloser(AutoCloseable connection) {
            this.connection = connection;
        }

        @Override
        public void close(LifecycleRegistry registry) {
            try {
                connection.close();
            } catch (Exception e) {
                logger.warn("An error occurred during while closing connection", e);
            }
        }
    }

    /**
     * Resolves the interrupter from the supplier on each interrupt and cancels all running queries
     * on it. Failures, including ones thrown by the supplier, are logged and swallowed.
     */
    private static class QueryInterrupter implements InterruptHook {
        private final Supplier<ITreeSqlInterrupter> interrupterSupplier;

        public QueryInterrupter(Supplier<ITreeSqlInterrupter> interrupterSupplier) {
            this.interrupterSupplier = interrupterSupplier;
        }

        @Override
        public void interrupt(LifecycleRegistry lifecycleRegistry) {
            try {
                interrupterSupplier.get().interruptAllQueries();
            } catch (Exception e) {
                logger.warn("An error occurred during queries interrupt", e);
            }
        }
    }

    /**
     * Binds the executor and the temp-table manager to the service-scoped connection, so all three
     * are one object per scope. The two IntoSet bindings add the type-identifier handler to the
     * after-apply handlers and the accessible-views provider to the metadata view sources.
     */
    @Module
    interface ExecutorBindingsModule {
        @Binds @ServiceScope
        ITreeSqlExecutor bindSqlExecutor(ITreeSqlConnection connection);

        @Binds @ServiceScope
        ITreeSqlConnectionTempTablesManager bindTempTablesManager(ITreeSqlConnection connection);

        @Binds @ServiceScope @IntoSet
        IAfterApplyHandler bindPersistentTypeIdentifiersHandler(PersistentTypeIdentifiersHandler handler);

        @Binds @ServiceScope @IntoSet
        MetadataViewsSource bindMetadataViewsSource(AccessibleViewsProvider provider);
    }
}
