/*
 * Dagger factory that creates DataLayerConnectionFactory instances from ten injected providers.
 * Each provider is held unresolved until get() runs. get() then resolves all ten and passes them
 * in constructor order to newInstance. The static create method builds a factory from the same
 * providers. newInstance can also be called directly with resolved values, which skips the
 * providers entirely.
 */
package com.e1c.g5rt.appengine.core.datalayer.runtime.internal;

import com.e1c.g5.datalayer.IG5DataLayer;
import com.e1c.g5rt.appengine.core.cache.espi.IG5ApplicationCache;
import com.e1c.g5rt.appengine.core.datalayer.runtime.StructuralBlueprintProviders;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.mapping.SchemaMappingCache;
import com.e1c.g5rt.appengine.core.datalayer.runtime.spi.VirtualViewProviderFactory;
import com.e1c.g5rt.appengine.core.mdd.common.types.providers.MetadataTypesProvider;
import com.e1c.g5rt.appengine.core.runtime.api.RuntimeEnvironment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, whose get() supplies a DataLayerConnectionFactory to whatever
 * requests one.
 */
@DaggerGenerated
public final class DataLayerConnectionFactoryFactory implements Factory<DataLayerConnectionFactory> {
	/**
	 * The ten provider fields match the constructor parameters of DataLayerConnectionFactory one
	 * for one and in the same order.
	 */
	private final Provider<DbConnectionSettings> connectionSettingsProvider;
	private final Provider<RuntimeEnvironment> runtimeEnvironmentProvider;
	private final Provider<IG5ApplicationCache> applicationCacheProvider;
	private final Provider<IG5DataLayer> dataLayerProvider;
	private final Provider<TreeSqlCaches> cacheSourceProvider;
	private final Provider<SchemaMappingCache> schemaMappingCacheProvider;
	private final Provider<StructuralBlueprintProviders> blueprintFactoryProvider;
	private final Provider<TypeNumberRegistryHolder> typeNumberRegistryHolderProvider;
	private final Provider<MetadataTypesProvider> typeProviderProvider;
	/**
	 * The whole set comes through a single provider, so what is passed on is whatever that
	 * provider returns at get() time.
	 */
	private final Provider<Set<VirtualViewProviderFactory>> virtualViewProviderFactoriesProvider;

	/**
	 * Only stores the providers and resolves nothing, so a dependency that is not yet available
	 * does not fail construction.
	 */
	public DataLayerConnectionFactoryFactory(Provider<DbConnectionSettings> connectionSettingsProvider,
			Provider<RuntimeEnvironment> runtimeEnvironmentProvider, Provider<IG5ApplicationCache> applicationCacheProvider,
			Provider<IG5DataLayer> dataLayerProvider, Provider<TreeSqlCaches> cacheSourceProvider,
			Provider<SchemaMappingCache> schemaMappingCacheProvider,
			Provider<StructuralBlueprintProviders> blueprintFactoryProvider,
			Provider<TypeNumberRegistryHolder> typeNumberRegistryHolderProvider,
			Provider<MetadataTypesProvider> typeProviderProvider,
			Provider<Set<VirtualViewProviderFactory>> virtualViewProviderFactoriesProvider) {
		this.connectionSettingsProvider = connectionSettingsProvider;
		this.runtimeEnvironmentProvider = runtimeEnvironmentProvider;
		this.applicationCacheProvider = applicationCacheProvider;
		this.dataLayerProvider = dataLayerProvider;
		this.cacheSourceProvider = cacheSourceProvider;
		this.schemaMappingCacheProvider = schemaMappingCacheProvider;
		this.blueprintFactoryProvider = blueprintFactoryProvider;
		this.typeNumberRegistryHolderProvider = typeNumberRegistryHolderProvider;
		this.typeProviderProvider = typeProviderProvider;
		this.virtualViewProviderFactoriesProvider = virtualViewProviderFactoriesProvider;
	}

	/**
	 * Each call resolves every provider again and builds a new instance, so any reuse across calls
	 * depends on how the caller scopes this factory.
	 */
	@Override
	public DataLayerConnectionFactory get() {
		return newInstance(connectionSettingsProvider.get(), runtimeEnvironmentProvider.get(),
				applicationCacheProvider.get(), dataLayerProvider.get(), cacheSourceProvider.get(),
				schemaMappingCacheProvider.get(), blueprintFactoryProvider.get(),
				typeNumberRegistryHolderProvider.get(), typeProviderProvider.get(),
				virtualViewProviderFactoriesProvider.get());
	}

	/**
	 * Static entry point, equivalent to calling the constructor with the same ten providers.
	 */
	public static DataLayerConnectionFactoryFactory create(
			Provider<DbConnectionSettings> connectionSettingsProvider,
			Provider<RuntimeEnvironment> runtimeEnvironmentProvider,
			Provider<IG5ApplicationCache> applicationCacheProvider,
			Provider<IG5DataLayer> dataLayerProvider,
			Provider<TreeSqlCaches> cacheSourceProvider,
			Provider<SchemaMappingCache> schemaMappingCacheProvider,
			Provider<StructuralBlueprintProviders> blueprintFactoryProvider,
			Provider<TypeNumberRegistryHolder> typeNumberRegistryHolderProvider,
			Provider<MetadataTypesProvider> typeProviderProvider,
			Provider<Set<VirtualViewProviderFactory>> virtualViewProviderFactoriesProvider) {
		return new DataLayerConnectionFactoryFactory(
				connectionSettingsProvider, runtimeEnvironmentProvider, applicationCacheProvider,
				dataLayerProvider, cacheSourceProvider, schemaMappingCacheProvider,
				blueprintFactoryProvider, typeNumberRegistryHolderProvider, typeProviderProvider,
				virtualViewProviderFactoriesProvider);
	}

	/**
	 * Builds the instance from already resolved values. DataLayerConnectionFactory's constructor
	 * is package-private, so this public method is the way in from other packages.
	 */
	public static DataLayerConnectionFactory newInstance(DbConnectionSettings connectionSettings,
			RuntimeEnvironment runtimeEnvironment, IG5ApplicationCache applicationCache,
			IG5DataLayer dataLayer, TreeSqlCaches cacheSource,
			SchemaMappingCache schemaMappingCache, StructuralBlueprintProviders blueprintFactory,
			TypeNumberRegistryHolder typeNumberRegistryHolder, MetadataTypesProvider typeProvider,
			Set<VirtualViewProviderFactory> virtualViewProviderFactories) {
		return new DataLayerConnectionFactory(connectionSettings, runtimeEnvironment, applicationCache,
				dataLayer, cacheSource, schemaMappingCache, blueprintFactory,
				typeNumberRegistryHolder, typeProvider, virtualViewProviderFactories);
	}
}
