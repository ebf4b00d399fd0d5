/*
 * Builds the schema mapping data for a metadata snapshot and caches it through a SnapshotCache
 * stored in the application cache under a fixed id. loadMapping reads the view mappings stored
 * under the SchemaMapping root of the previous snapshot and loads the views of the current
 * snapshot. It then either copies every stored mapping or looks up a stored mapping for each table
 * view. It also takes the numbered type list from the previous snapshot, or an empty one, and the
 * struct blueprints of the current snapshot. A null previous snapshot is replaced by a shared
 * EmptySnapshot before it is passed to the cache.
 */
package com.e1c.g5rt.appengine.core.datalayer.runtime.internal.mapping;

import com.e1c.annotations.Nullable;
import com.e1c.g5.datalayer.mapping.ViewMapping;
import com.e1c.g5.datalayer.misc.LongName;
import com.e1c.g5.datalayer.typemirrors.g5.StructuralTypeMirrorBlueprint;
import com.e1c.g5.datalayer.types.IReferenceType;
import com.e1c.g5.datalayer.views.IMultipleFieldView;
import com.e1c.g5.datalayer.views.INamedView;
import com.e1c.g5.datalayer.views.ITableView;
import com.e1c.g5rt.appengine.core.cache.espi.IG5ApplicationCache;
import com.e1c.g5rt.appengine.core.commons.cache.SnapshotCache;
import com.e1c.g5rt.appengine.core.commons.di.Component;
import com.e1c.g5rt.appengine.core.datalayer.common.schema.struct.StructBlueprintFactory;
import com.e1c.g5rt.appengine.core.datalayer.common.schema.view.ViewSchemaLoader;
import com.e1c.g5rt.appengine.core.datalayer.common.schema.view.ViewSchemaReader;
import com.e1c.g5rt.appengine.core.datalayer.runtime.MetadataAccess;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.metadata.NumberedTypeList;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.metadata.ViewMappingMd;
import com.e1c.g5rt.appengine.core.mdd.common.types.providers.MetadataTypesProvider;
import com.e1c.g5rt.appengine.core.rtmetadata.api.IRtMetadataProvider;
import com.e1c.g5rt.appengine.core.rtmetadata.api.IRtMetadataResolver;
import com.e1c.g5rt.appengine.core.rtmetadata.api.RtMetadataSnapshot;
import com.e1c.g5rt.appengine.core.runtime.api.RuntimeApi;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import java8.util.Objects;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import javax.inject.Inject;

@Component
public final class SchemaMappingCache {
	private static final String CACHE_ID = "SCHEMA_MAPPING_CACHE_ID";

	/**
	 * Injected resolver, used only to create a metadata provider for the current snapshot.
	 */
	private final IRtMetadataResolver resolver;
	/**
	 * Resolver taken from MetadataAccess, used only to read stored mappings and the type list of
	 * the previous snapshot.
	 */
	private final IRtMetadataResolver runtimeMetadata;
	private final RuntimeApi runtimeApi;
	private final ViewSchemaReader viewSchema;
	private final MetadataTypesProvider typesProvider;
	private final SnapshotCache<RtMetadataSnapshot, SchemaMappingData, RtMetadataSnapshot> cache;

	@Inject
	SchemaMappingCache(
			IRtMetadataResolver resolver,
			MetadataAccess runtimeMetadata,
			RuntimeApi runtimeApi,
			ViewSchemaReader viewSchema,
			MetadataTypesProvider typesProvider,
			IG5ApplicationCache cache) {
		this.resolver = resolver;
		this.runtimeMetadata = runtimeMetadata.getResolver();
		this.runtimeApi = runtimeApi;
		this.viewSchema = viewSchema;
		this.typesProvider = typesProvider;
		this.cache = new SnapshotCache<>(cache, CACHE_ID);
	}

	/**
	 * The previous snapshot (or EmptySnapshot) and the current snapshot go to getOrCompute, and
	 * the lambda builds the data. When previousSnapshot is null, no stored mappings are read and
	 * the type list starts empty.
	 */
	public SchemaMappingData loadMapping(RtMetadataSnapshot snapshot, @Nullable RtMetadataSnapshot previousSnapshot, boolean newMapping) {
		return cache.getOrCompute(orEmptySnapshot(previousSnapshot), snapshot, () -> {
			// Map keys are parsed back from the last path segment of each child. Collectors.toMap
			// throws IllegalStateException if two children yield the same LongName.
			Map<LongName, ViewMapping> viewMappingsFromMd = previousSnapshot == null ?
					Collections.emptyMap() :
					StreamSupport.stream(runtimeMetadata.getChildObjects(SchemaMappingPaths.getRootPath(), ViewMappingMd.class, previousSnapshot))
							.collect(Collectors.toMap(
									it -> LongName.fromString(it.getPath().getLastSegment()),
									it -> it.getObject().getViewMapping()
							));
			ImmutableSet.Builder<INamedView> views = ImmutableSet.builder();
			ImmutableMap.Builder<LongName, ViewMapping> viewMappings = ImmutableMap.builder();

			// With newMapping, the stored mappings are copied as they are, and the per-view lookup
			// below is skipped.
			if (newMapping) {
				viewMappings.putAll(viewMappingsFromMd);
			}

			IRtMetadataProvider metadataProvider = resolver.createProvider(snapshot);
			Set<IReferenceType> references = viewSchema.readReferences(typesProvider.getTypes(snapshot));
			for (INamedView view : ViewSchemaLoader.loadViews(metadataProvider, element -> runtimeApi.resolve(element, snapshot), references).keySet()) {
				views.add(view);
				// Only table views get a mapping here. Other views are only added to the view set.
				if (previousSnapshot != null && view instanceof ITableView && !newMapping) {
					ViewMapping mapping = viewMappingsFromMd.get(view.getName());
					// Fallback key for a multiple-field view: the namespace of its owning multiple
					// field plus the view's plain name.
					if (mapping == null && view instanceof IMultipleFieldView) {
						IMultipleFieldView multipleFieldView = (IMultipleFieldView) view;
						mapping = viewMappingsFromMd.get(LongName.fromParts(
								multipleFieldView.getOwningMultipleField().getName().getNamespace(), view.getName().getNamePlain()));
					}

					// Throws NullPointerException with this message when neither key has a stored
					// mapping.
					Preconditions.checkNotNull(mapping, "Mapping for " + view.getName() + " not found");
					// ImmutableMap.Builder.build throws IllegalArgumentException if two views put
					// the same name.
					viewMappings.put(view.getName(), mapping);
				}
			}
			NumberedTypeList currentTypes = previousSnapshot == null
					? null
					: runtimeMetadata.findRtMetadata(NumberedTypeList.MD_KEY, NumberedTypeList.class, previousSnapshot);
			// Covers both a null previous snapshot and a previous snapshot without a stored type
			// list.
			if (currentTypes == null) {
				currentTypes = NumberedTypeList.numberedTypeList(Collections.emptyList());
			}

			ImmutableList.Builder<StructuralTypeMirrorBlueprint> blueprints = ImmutableList.builder();
			// Blueprints are built from the current snapshot, in the key order of the map that
			// createBlueprints returns.
			blueprints.addAll(StructBlueprintFactory.createBlueprints(metadataProvider, element -> runtimeApi.resolve(element, snapshot)).keySet());
			return new SchemaMappingData(views.build(), viewMappings.build(), currentTypes, blueprints.build());
		});
	}


	/**
	 * Cache key standing in for an absent previous snapshot. Every instance equals every other and
	 * hashes to 0, so lookups with no previous snapshot meet one stable key.
	 */
	private static final class EmptySnapshot implements RtMetadataSnapshot {
		public static final EmptySnapshot INSTANCE = new EmptySnapshot();

		@Override
		public String serializeToString() {
			return "";
		}

		@Override
		public boolean equals(Object that) {
			return that instanceof EmptySnapshot;
		}

		@Override
		public int hashCode() {
			return 0;
		}
	}

	private static RtMetadataSnapshot orEmptySnapshot(@Nullable RtMetadataSnapshot previousSnapshot) {
		return Objects.requireNonNullElse(previousSnapshot, EmptySnapshot.INSTANCE);
	}
}
