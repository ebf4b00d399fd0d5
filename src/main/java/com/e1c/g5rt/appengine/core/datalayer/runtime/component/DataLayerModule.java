/*
 * Holds the connection info and metadata access given at construction and turns them into
 * component-scoped data layer services. Connection settings combine the fixed connection info with
 * the runtime settings. The types mapping is then taken from the data layer according to whether
 * those settings use numeric database type ids. Caches and the type number registry holder start
 * empty here. The nested bindings route MetadataMigrator to DataLayerMigrator and add cache
 * invalidation to the after-apply handlers.
 */
package com.e1c.g5rt.appengine.core.datalayer.runtime.component;

import com.e1c.g5.datalayer.IG5DataLayer;
import com.e1c.g5.datalayer.mapping.typemapping.ITypesMapping;
import com.e1c.g5rt.appengine.core.commons.di.Component;
import com.e1c.g5rt.appengine.core.datalayer.runtime.MetadataAccess;
import com.e1c.g5rt.appengine.core.datalayer.runtime.MetadataMigrator;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.CacheInvalidationHandler;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.DataLayerMigrator;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.DbConnectionSettings;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.TreeSqlCaches;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.TypeNumberRegistryHolder;
import com.e1c.g5rt.appengine.core.prjapplier.api.spi.IAfterApplyHandler;
import com.e1c.g5rt.appengine.core.runtime.api.RuntimeSettings;
import com.e1c.g5rt.datalayer.database.IDatabaseConnectionInfo;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoSet;

@Module(includes = DataLayerModule.BindingsModule.class)
public final class DataLayerModule {
    private final IDatabaseConnectionInfo connectionInfo;
    private final MetadataAccess metadataAccess;

    /**
     * Create module to provide data layer dependencies.
     * @param connectionInfo information necessary to connect to the data source.
     * @param metadataAccess access to the application's runtime metadata.
     */
    public DataLayerModule(IDatabaseConnectionInfo connectionInfo, MetadataAccess metadataAccess) {
        this.connectionInfo = connectionInfo;
        this.metadataAccess = metadataAccess;
    }

    @Provides @Component
    TreeSqlCaches provideStore() {
        return new TreeSqlCaches();
    }

    @Provides @Component
    TypeNumberRegistryHolder provideProcessor() {
        return new TypeNumberRegistryHolder();
    }

    @Provides @Component
    ITypesMapping provideTypesMapping(IG5DataLayer dataLayer, DbConnectionSettings settings) {
        // Needs both the data layer and the settings. The boolean from isUsingNumberDbTypeId
        // decides which of the data layer's type mappings is returned.
        return dataLayer.getTypesMapping(settings.isUsingNumberDbTypeId());
    }

    @Provides @Component
    DbConnectionSettings provideConnectionInfo(RuntimeSettings runtimeSettings) {
        return new DbConnectionSettings(connectionInfo, runtimeSettings);
    }

    @Provides @Component
    MetadataAccess provideRuntime() {
        // Returns the constructor argument unchanged. A null passed there is only reported when
        // this binding is requested.
        return metadataAccess;
    }

    @Module
    interface BindingsModule {
        /**
         * Unscoped alias: requests for MetadataMigrator are served by DataLayerMigrator's own
         * binding.
         */
        @Binds
        MetadataMigrator bindMigrator(DataLayerMigrator migrator);

        @Binds @Component @IntoSet
        IAfterApplyHandler bindCacheInvalidationHandler(CacheInvalidationHandler handler);
    }
}
