/*
 * Builds tree-SQL connections and related type, view and serialization services for the current
 * metadata snapshot. The constructor reads the snapshots and flags once and creates one tree-SQL
 * cache that every connection from this instance shares. Each connection gets derivative
 * dependencies assembled from the schema mapping, the simple types, the numbered type list and the
 * blueprint provider. Each of these four results goes through getOrCompute on the application
 * cache under its own fixed key together with the metadata snapshot. The cache wrapper is rebuilt
 * on every call, so the only state shared between calls lives in the application cache and the
 * final fields.
 */
package com.e1c.g5rt.appengine.core.datalayer.runtime.internal;

import com.e1c.g5.datalayer.IG5DataLayer;
import com.e1c.g5.datalayer.IViewSerializationFacade;
import com.e1c.g5.datalayer.TreeSqlConnectionDerivativeDependencies;
import com.e1c.g5.datalayer.mapping.IDbTypeRegistry;
import com.e1c.g5.datalayer.typemirrors.g5.IStructuralTypeMirrorBlueprintProvider;
import com.e1c.g5.datalayer.typemirrors.spi.ITypeMirrorRegistry;
import com.e1c.g5.datalayer.views.IViewProvider;
import com.e1c.g5.treesql.execution.ExternalNoSqlConnection;
import com.e1c.g5.treesql.execution.ITreeSqlConnection;
import com.e1c.g5.treesql.execution.cache.DefaultTreeSqlCacheSettings;
import com.e1c.g5.treesql.execution.cache.ITreeSqlCache;
import com.e1c.g5.treesql.execution.cache.TreeSqlCache;
import com.e1c.g5.treesql.lang.execution.IAccessControl;
import com.e1c.g5.treesql.virtualview.CompoundVirtualViewProcessingProvider;
import com.e1c.g5.treesql.virtualview.IVirtualViewProcessingProvider;
import com.e1c.g5rt.appengine.core.cache.espi.IG5ApplicationCache;
import com.e1c.g5rt.appengine.core.commons.cache.ApplicationSnapshotCache;
import com.e1c.g5rt.appengine.core.commons.cache.SnapshotCache;
import com.e1c.g5rt.appengine.core.datalayer.runtime.NoSqlStorageInfo;
import com.e1c.g5rt.appengine.core.datalayer.runtime.StructuralBlueprintProviders;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.mapping.SchemaMappingCache;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.mapping.SchemaMappingData;
import com.e1c.g5rt.appengine.core.datalayer.runtime.spi.VirtualViewProviderFactory;
import com.e1c.g5rt.appengine.core.mdd.common.types.providers.MetadataTypesProvider;
import com.e1c.g5rt.appengine.core.mdd.common.types.providers.TypeQueries;
import com.e1c.g5rt.appengine.core.rtmetadata.api.RtMetadataSnapshot;
import com.e1c.g5rt.appengine.core.runtime.api.RuntimeEnvironment;
import com.e1c.g5rt.appengine.core.runtime.api.ServiceScope;
import com.e1c.g5rt.datalayer.eapi.INoSqlConnectionInfo;
import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.struct.layout.IStructureLayoutExProvider;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import javax.inject.Inject;

import org.threeten.bp.DayOfWeek;

@ServiceScope
public class DataLayerConnectionFactory {

	/**
	 * Passed to every cache lookup and type query in this class, while baseMetadataSnapshot only
	 * goes to loadMapping alongside it.
	 */
	private final RtMetadataSnapshot metadataSnapshot;
	private final RtMetadataSnapshot baseMetadataSnapshot;
	/**
	 * Captured once at construction, so a later change in the runtime environment is not seen by
	 * this instance.
	 */
	private final boolean serverSideEnabled;
	private final boolean sharedCacheEnabled;
	/**
	 * Built once in the constructor and handed to every connection this instance creates.
	 */
	private final ITreeSqlCache treeSqlCache;

	private final MetadataTypesProvider typeProvider;
	private final TypeNumberRegistryHolder typeNumberRegistryHolder;
	private final IG5ApplicationCache applicationCache;
	private final DbConnectionSettings connectionSettings;
	private final IG5DataLayer dataLayer;
	private final SchemaMappingCache schemaMappingCache;
	private final StructuralBlueprintProviders blueprintFactory;
	/**
	 * Each factory contributes one provider per derivative-dependencies computation, and an empty
	 * set yields a compound provider over an empty list.
	 */
	private final Set<VirtualViewProviderFactory> virtualViewProviderFactories;

	@Inject
	DataLayerConnectionFactory(DbConnectionSettings connectionSettings, RuntimeEnvironment runtimeEnvironment,
			IG5ApplicationCache applicationCache, IG5DataLayer dataLayer, TreeSqlCaches cacheSource,
			SchemaMappingCache schemaMappingCache, StructuralBlueprintProviders blueprintFactory,
			TypeNumberRegistryHolder typeNumberRegistryHolder, MetadataTypesProvider typeProvider,
			Set<VirtualViewProviderFactory> virtualViewProviderFactories) {
		this.metadataSnapshot = runtimeEnvironment.getMetadataSnapshot();
		this.baseMetadataSnapshot = runtimeEnvironment.getBaseMetadataSnapshot();
		this.serverSideEnabled = runtimeEnvironment.isServerSideEnabled();
		this.sharedCacheEnabled = connectionSettings.isSharedCacheEnabled();
		this.applicationCache = applicationCache;
		this.dataLayer = dataLayer;
		this.connectionSettings = connectionSettings;
		this.schemaMappingCache = schemaMappingCache;
		this.blueprintFactory = blueprintFactory;
		this.typeNumberRegistryHolder = typeNumberRegistryHolder;
		this.typeProvider = typeProvider;
		this.virtualViewProviderFactories = virtualViewProviderFactories;

		// Wraps the parsed-batch and shallow-AST caches from TreeSqlCaches with the default
		// overall and processed size limits.
		this.treeSqlCache = new TreeSqlCache(
				cacheSource.getParsedBatchCache(),
				cacheSource.getShallowAstCache(),
				DefaultTreeSqlCacheSettings.getOverallCacheMaxSize(),
				DefaultTreeSqlCacheSettings.getProcessedCacheMaxSize());
	}

	/**
	 * When assertions are enabled, errors raised by buildConnection come straight out of this
	 * call. Otherwise the lambda captures the three arguments and the build is left to
	 * LazyTreeSqlConnection.
	 */
	public ITreeSqlConnection createConnection(IAccessControl accessControl,
			Set<NoSqlStorageInfo> noSqlStorageInfos,
			IStructureLayoutExProvider externalLayoutProvider) {
		// With assertions disabled the connection is built on first use
		if (assertionsDisabled) {
			return new LazyTreeSqlConnection(
					() -> buildConnection(accessControl, noSqlStorageInfos, externalLayoutProvider, serverSideEnabled));
		} else {
			return buildConnection(accessControl, noSqlStorageInfos, externalLayoutProvider, serverSideEnabled);
		}
	}

	/**
	 * The serverSideEnabled parameter hides the field of the same name, and createConnection
	 * passes the field value.
	 */
	private ITreeSqlConnection buildConnection(IAccessControl accessControl,
			Collection<NoSqlStorageInfo> noSqlStorageInfos,
			IStructureLayoutExProvider externalLayoutProvider, boolean serverSideEnabled) {
		ImmutableList.Builder<ExternalNoSqlConnection> connections = ImmutableList.builder();
		// Storages without connection info are skipped, so an empty or all-null input gives an
		// empty external-connection list rather than an error.
		for (NoSqlStorageInfo storageInfo : noSqlStorageInfos) {
			INoSqlConnectionInfo connectionInfo = storageInfo.getConnectionInfo();
			if (connectionInfo == null) {
				continue;
			}

			// The method reference defers the getNoSqlView call to the connection instead of
			// reading the view now.
			connections.add(new ExternalNoSqlConnection(
					storageInfo.getLongNames(),
					connectionInfo,
					storageInfo::getNoSqlView));
		}

		// The database connection info comes from the injected settings, while the cached
		// derivative dependencies and the shared tree-SQL cache are reused across connections.
		return dataLayer.createConnection(
				connectionSettings.getConnectionInfo(),
				accessControl,
				getDerivativeDependencies(),
				connections.build(),
				treeSqlCache,
				externalLayoutProvider,
				serverSideEnabled,
				DayOfWeek.MONDAY);
	}

	private TreeSqlConnectionDerivativeDependencies getDerivativeDependencies() {
		return (TreeSqlConnectionDerivativeDependencies) getCache().getOrCompute(derivativeDependenciesCacheKey,
				metadataSnapshot, () -> {
			SchemaMappingData mappingData = schemaMappingCache.loadMapping(metadataSnapshot, baseMetadataSnapshot, false);

			// Every registered factory gets the same snapshot and mapped views, and the resulting
			// providers are merged into one CompoundVirtualViewProcessingProvider below.
			List<IVirtualViewProcessingProvider> viewProviders = new ArrayList<>(virtualViewProviderFactories.size());
			for (VirtualViewProviderFactory providerFactory : virtualViewProviderFactories) {
				viewProviders.add(providerFactory.createProvider(metadataSnapshot, mappingData.getViews()));
			}

			// The simple types, numbered type list and blueprint provider each go through their
			// own cache key, so this computation can reuse those values or fill them.
			return dataLayer.createDerivativeDependencies(
					mappingData.getViews(),
					mappingData.getViewMappings(),
					getSimpleTypes(),
					getNumberedTypeList(),
					typeNumberRegistryHolder.getRegistry(),
					getBlueprintProvider(),
					new CompoundVirtualViewProcessingProvider(viewProviders),
					sharedCacheEnabled);
		});
	}

	/**
	 * Not cached: each call loads the mapping again and builds a new facade from its views, the
	 * cached simple types and the cached blueprint provider.
	 */
	public IViewSerializationFacade getSerializationFacade() {
		return dataLayer.createSerializationFacade(schemaMappingCache
				.loadMapping(metadataSnapshot, baseMetadataSnapshot, false)
				.getViews(),
				getSimpleTypes(),
				getBlueprintProvider());
	}

	/**
	 * Wraps the cached numbered list in a new DistinctTypeSet on every call.
	 */
	public DistinctTypeSet getNumberedTypeHolder() {
		return new DistinctTypeSet(getNumberedTypeList());
	}

	/**
	 * Cached under its own key and built from the mapping's blueprints and views plus the
	 * simple-type set.
	 */
	public IStructuralTypeMirrorBlueprintProvider getBlueprintProvider() {
		return (IStructuralTypeMirrorBlueprintProvider) getCache().getOrCompute(blueprintProviderCacheKey,
				metadataSnapshot, () -> {
			SchemaMappingData mappingData = schemaMappingCache.loadMapping(metadataSnapshot, baseMetadataSnapshot, false);
			return blueprintFactory.createProvider(mappingData.getBlueprints(), mappingData.getViews(),
					getSimpleTypes());
		});
	}

	/**
	 * This and the next two accessors read from the cached derivative dependencies, so the first
	 * call to any of them may trigger the full mapping and provider build.
	 */
	public ITypeMirrorRegistry<IG5Type> getTypeMirrorRegistry() {
		return getDerivativeDependencies().getTypeMirrorRegistry();
	}

	public IDbTypeRegistry getDbTypeRegistry() {
		return getDerivativeDependencies().getDbTypeRegistry();
	}

	public IViewProvider getViewProvider() {
		return getDerivativeDependencies().getViewProvider();
	}

	/**
	 * Keeps only the G5SimpleType entries among all types of the snapshot, and ImmutableSet drops
	 * duplicates while keeping first-seen order.
	 */
	private ImmutableSet<IG5Type> getSimpleTypes() {
		return (ImmutableSet<IG5Type>) getCache().getOrCompute(simpleTypesCacheKey, metadataSnapshot, () -> {
			ImmutableSet.Builder<IG5Type> builder = new ImmutableSet.Builder<>();
			for (G5TypeSpec entry : typeProvider.getTypes(TypeQueries.allTypes(), metadataSnapshot)) {
				if (entry instanceof G5SimpleType) {
					builder.add((IG5Type) entry);
				}
			}

			return builder.build();
		});
	}

	/**
	 * Keeps list positions: an empty name becomes null instead of being dropped, so the names ["",
	 * "A"] give [null, type of A] and index 1 still refers to A.
	 */
	private List<IG5Type> getNumberedTypeList() {
		return (List<IG5Type>) getCache().getOrCompute(numberedTypeListCacheKey, metadataSnapshot, () -> {
			return StreamSupport.stream(schemaMappingCache
					.loadMapping(metadataSnapshot, baseMetadataSnapshot, false)
					.getTypes()
					.getNumberedTypeList())
					.map((typeName) -> {
						if (typeName.isEmpty()) {
							return null;
						}

						return typeProvider.getType(typeName, metadataSnapshot);
					})
					.collect(Collectors.toList());
		});
	}

	/**
	 * A new wrapper over the shared application cache is created on each call, with the runtime
	 * class name as its second argument, and no wrapper is kept in a field.
	 */
	private <T> SnapshotCache<String, T, RtMetadataSnapshot> getCache() {
		return new ApplicationSnapshotCache(applicationCache, this.getClass().getName());
	}

	/**
	 * Computed once at class initialization from the assertion status of this class.
	 */
	private static final boolean assertionsDisabled = !DataLayerConnectionFactory.class.desiredAssertionStatus();

	/**
	 * These four keys keep the four cached values apart, and each lookup also passes
	 * metadataSnapshot.
	 */
	private static final String simpleTypesCacheKey = "SIMPLE_TYPES_CACHE";
	private static final String blueprintProviderCacheKey = "BLUEPRINT_PROVIDER_CACHE";
	private static final String derivativeDependenciesCacheKey = "DERIVATIVE_DEPENDENCIES_CACHE";
	private static final String numberedTypeListCacheKey = "NUMBERED_TYPE_LIST_CACHE";

}
