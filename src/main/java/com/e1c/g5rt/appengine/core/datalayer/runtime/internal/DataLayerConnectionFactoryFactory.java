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

@DaggerGenerated
public final class DataLayerConnectionFactoryFactory implements Factory<DataLayerConnectionFactory> {
	private final Provider<DbConnectionSettings> settingsProviderProvider;
	private final Provider<RuntimeEnvironment> runtimeApiProvider;
	private final Provider<IG5ApplicationCache> applicationCacheProvider;
	private final Provider<IG5DataLayer> dataLayerProvider;
	private final Provider<TreeSqlCaches> cacheSourceProvider;
	private final Provider<SchemaMappingCache> mappingFactoryProvider;
	private final Provider<StructuralBlueprintProviders> blueprintFactoryProvider;
	private final Provider<TypeNumberRegistryHolder> viewMetadataProviderProvider;
	private final Provider<MetadataTypesProvider> typeProviderProvider;
	private final Provider<Set<VirtualViewProviderFactory>> virtualViewProcessorsProvider;

	public DataLayerConnectionFactoryFactory(Provider<DbConnectionSettings> settingsProviderProvider,
			Provider<RuntimeEnvironment> runtimeApiProvider, Provider<IG5ApplicationCache> applicationCacheProvider,
			Provider<IG5DataLayer> dataLayerProvider, Provider<TreeSqlCaches> cacheSourceProvider,
			Provider<SchemaMappingCache> mappingFactoryProvider,
			Provider<StructuralBlueprintProviders> blueprintFactoryProvider,
			Provider<TypeNumberRegistryHolder> viewMetadataProviderProvider,
			Provider<MetadataTypesProvider> typeProviderProvider,
			Provider<Set<VirtualViewProviderFactory>> virtualViewProcessorsProvider) {
		this.settingsProviderProvider = settingsProviderProvider;
		this.runtimeApiProvider = runtimeApiProvider;
		this.applicationCacheProvider = applicationCacheProvider;
		this.dataLayerProvider = dataLayerProvider;
		this.cacheSourceProvider = cacheSourceProvider;
		this.mappingFactoryProvider = mappingFactoryProvider;
		this.blueprintFactoryProvider = blueprintFactoryProvider;
		this.viewMetadataProviderProvider = viewMetadataProviderProvider;
		this.typeProviderProvider = typeProviderProvider;
		this.virtualViewProcessorsProvider = virtualViewProcessorsProvider;
	}

	@Override
	public DataLayerConnectionFactory get() {
		return newInstance(settingsProviderProvider.get(), runtimeApiProvider.get(),
				applicationCacheProvider.get(), dataLayerProvider.get(), cacheSourceProvider.get(),
				mappingFactoryProvider.get(), blueprintFactoryProvider.get(),
				viewMetadataProviderProvider.get(), typeProviderProvider.get(),
				virtualViewProcessorsProvider.get());
	}

	public static DataLayerConnectionFactoryFactory create(
			Provider<DbConnectionSettings> settingsProviderProvider,
			Provider<RuntimeEnvironment> runtimeApiProvider,
			Provider<IG5ApplicationCache> applicationCacheProvider,
			Provider<IG5DataLayer> dataLayerProvider,
			Provider<TreeSqlCaches> cacheSourceProvider,
			Provider<SchemaMappingCache> mappingFactoryProvider,
			Provider<StructuralBlueprintProviders> blueprintFactoryProvider,
			Provider<TypeNumberRegistryHolder> viewMetadataProviderProvider,
			Provider<MetadataTypesProvider> typeProviderProvider,
			Provider<Set<VirtualViewProviderFactory>> virtualViewProcessorsProvider) {
		return new DataLayerConnectionFactoryFactory(
				settingsProviderProvider, runtimeApiProvider, applicationCacheProvider,
				dataLayerProvider, cacheSourceProvider, mappingFactoryProvider,
				blueprintFactoryProvider, viewMetadataProviderProvider, typeProviderProvider,
				virtualViewProcessorsProvider);
	}

	public static DataLayerConnectionFactory newInstance(DbConnectionSettings settingsProvider,
			RuntimeEnvironment runtimeApi, IG5ApplicationCache applicationCache,
			IG5DataLayer dataLayer, TreeSqlCaches cacheSource,
			SchemaMappingCache mappingFactory, StructuralBlueprintProviders blueprintFactory,
			TypeNumberRegistryHolder viewMetadataProvider, MetadataTypesProvider typeProvider,
			Set<VirtualViewProviderFactory> virtualViewProcessors) {
		return new DataLayerConnectionFactory(settingsProvider, runtimeApi, applicationCache,
				dataLayer, cacheSource, mappingFactory, blueprintFactory,
				viewMetadataProvider, typeProvider, virtualViewProcessors);
	}
}
