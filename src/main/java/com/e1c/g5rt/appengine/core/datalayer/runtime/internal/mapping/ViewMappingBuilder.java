/*
 * Assigns database names to table views, their fields and their indexes, reusing names from
 * previous mappings and generating unique ones otherwise. buildViewMappings seeds a set of taken
 * names with all previous table and index names. It then calls buildViewMapping for each view and
 * adds that view's names to the set, so later views avoid them. Field column names are checked
 * only against a per-view set. Column layouts come from the ITypesMapping essences of each field's
 * type domain, and generated names are '_' plus NameTranslator output, with a counter appended on
 * collision.
 */
package com.e1c.g5rt.appengine.core.datalayer.runtime.internal.mapping;

import com.e1c.annotations.Nullable;
import com.e1c.g5.datalayer.mapping.FieldEssenceMapping;
import com.e1c.g5.datalayer.mapping.FieldMapping;
import com.e1c.g5.datalayer.mapping.IDbFieldEssence;
import com.e1c.g5.datalayer.mapping.ViewMapping;
import com.e1c.g5.datalayer.mapping.typemapping.ITypesMapping;
import com.e1c.g5.datalayer.misc.LongName;
import com.e1c.g5.datalayer.misc.NameTranslator;
import com.e1c.g5.datalayer.typemirrors.TypeMirrorDomain;
import com.e1c.g5.datalayer.typemirrors.g5.G5TypeMirrorRegistry;
import com.e1c.g5.datalayer.typemirrors.g5.IStructuralTypeMirrorBlueprintProvider;
import com.e1c.g5.datalayer.typemirrors.g5.StructuralTypeMirrorBlueprint;
import com.e1c.g5.datalayer.typemirrors.g5.TypeDomainUtils;
import com.e1c.g5.datalayer.typemirrors.spi.ITypeMirrorRegistry;
import com.e1c.g5.datalayer.views.IField;
import com.e1c.g5.datalayer.views.ITableField;
import com.e1c.g5.datalayer.views.ITableIndex;
import com.e1c.g5.datalayer.views.ITableView;
import com.e1c.g5.treesql.lang.execution.Facade;
import com.e1c.g5rt.appengine.core.datalayer.runtime.StructuralBlueprintProviders;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.utils.common.G5Preconditions;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Iterables;
import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import java8.util.stream.Collectors;
import java8.util.stream.RefStreams;
import java8.util.stream.StreamSupport;

import javax.inject.Inject;

import com.e1c.g5rt.appengine.core.commons.di.Component;

@Component
public final class ViewMappingBuilder {

	private static final String VIEW_SUFFIX = "View";
	private static final String FIELD_SUFFIX = "Field";

	/**
	 * Static and shared, so every generated table, index and field name passes through this one
	 * translator.
	 */
	private static final NameTranslator nameTranslator = new NameTranslator(40);

	private final ITypesMapping typesMapping;
	private final StructuralBlueprintProviders blueprintProviders;

	@Inject
	ViewMappingBuilder(ITypesMapping typesMapping, StructuralBlueprintProviders blueprintProviders) {
		this.typesMapping = typesMapping;
		this.blueprintProviders = blueprintProviders;
	}

	public Map<LongName, ViewMapping> buildViewMappings(
			Set<ITableView> views,
			Collection<StructuralTypeMirrorBlueprint> blueprints,
			Collection<IG5Type> types,
			Map<LongName, ViewMapping> previousMappings
	) {
		// Built once per call and used only to translate each field's type domain into a
		// TypeMirrorDomain.
		IStructuralTypeMirrorBlueprintProvider blueprintProvider = blueprintProviders.createProvider(blueprints, views, types);
		G5TypeMirrorRegistry typeMirrorsRegistry = new G5TypeMirrorRegistry(blueprintProvider, Facade.typesFromViewsG5(views));
		ImmutableMap.Builder<LongName, ViewMapping> result = ImmutableMap.builder();
		// Holds only table and index names. Column names live per table and are tracked in
		// buildViewMapping.
		Set<String> dbNames = Sets.newHashSet(
				RefStreams.concat(
						StreamSupport.stream(previousMappings.values()).map(ViewMapping::getTableName),
						StreamSupport.stream(previousMappings.values())
								.flatMap(view -> StreamSupport.stream(view.getIndexesMapping().values()))
				).iterator());
		// Iteration order decides which view gets a contested base name. Later views get a numeric
		// suffix.
		for (ITableView view : views) {
			LongName viewName = view.getName();
			ViewMapping viewMapping =
					buildViewMapping(typeMirrorsRegistry, view, previousMappings.get(viewName), dbNames);
			// Added after each view so the next view treats these names as taken.
			dbNames.add(viewMapping.getTableName());
			dbNames.addAll(viewMapping.getIndexesMapping().values());
			result.put(viewName, viewMapping);
		}
		return result.build();
	}

	private ViewMapping buildViewMapping(
			ITypeMirrorRegistry<IG5Type> typeMirrorsRegistry,
			ITableView view,
			@Nullable ViewMapping previousMapping,
			Set<String> alreadyCreatedDbNames
	) {
		// A previous table name is kept unchanged and is not checked against the taken set.
		String tableDbName =
				previousMapping == null ? tableDbName(view.getName().getNamePlain(), VIEW_SUFFIX, alreadyCreatedDbNames) :
						previousMapping.getTableName();

		ImmutableMap.Builder<LongName, FieldMapping> fieldsMappingBuilder = ImmutableMap.builder();

		// Seeded with every column name of the previous mapping, so new fields avoid names of
		// dropped fields in this table.
		Set<String> previousFieldDbNames = previousMapping == null ?
				Sets.newHashSet() :
				StreamSupport.stream(previousMapping.getFieldsMapping().values())
						.flatMap(mapping -> StreamSupport.stream(mapping.getDbFields()))
						.flatMap(fields -> StreamSupport.stream(fields.values()))
						.collect(Collectors.toCollection(Sets::newHashSet));

		for (IField field : view.getFields()) {
			// Only ITableField entries get a column mapping. Other fields are skipped.
			if (!(field instanceof ITableField)) {
				continue;
			}

			FieldMapping previousFieldMapping =
					previousMapping == null ? null : previousMapping.getFieldsMapping().get(field.getName());
			FieldMapping fieldMapping =
					buildFieldMapping(typeMirrorsRegistry, (ITableField) field, previousFieldMapping,
							previousFieldDbNames);
			// Each field's new columns join the set before the next field is named.
			previousFieldDbNames.addAll(StreamSupport.stream(fieldMapping.getDbFields())
					.flatMap(map -> StreamSupport.stream(map.values()))
					.collect(Collectors.toList()));
			fieldsMappingBuilder.put(field.getName(), fieldMapping);
		}

		ImmutableMap.Builder<List<LongName>, String> indexesMapping = ImmutableMap.builder();

		// Holds the table name plus the index names picked so far for this view. Sets.union is a
		// live view, so names added here are seen by the next index.
		Set<String> localNamesOfThisView = Sets.newHashSetWithExpectedSize(view.getIndices().size() + 1);
		localNamesOfThisView.add(tableDbName);
		for (ITableIndex index : view.getIndices()) {
			List<LongName> fields =
					StreamSupport.stream(index.getFields())
							.map(IField::getName)
							.collect(Collectors.toList());
			// The previous name is looked up by the ordered list of field names, so reordering the
			// index fields yields a new name.
			String indexDbName =
					indexName(view, index, previousMapping == null ? null : previousMapping.getIndexesMapping().get(fields),
							Sets.union(alreadyCreatedDbNames, localNamesOfThisView));
			indexesMapping.put(fields, indexDbName);
			localNamesOfThisView.add(indexDbName);
		}
		return ViewMapping.viewMapping(
				tableDbName,
				fieldsMappingBuilder.build(),
				indexesMapping.build()
		);
	}

	private FieldMapping buildFieldMapping
			(ITypeMirrorRegistry<IG5Type> typeMirrorsRegistry,
			 ITableField field,
			 @Nullable FieldMapping previousMapping,
			 Set<String> alreadyCreatedDbNames
			) {
		TypeMirrorDomain typeDomain = TypeDomainUtils.translateTypeDomain(typeMirrorsRegistry, field.getTypeDomain());
		// One set of essences per value part, so the list size is the number of parts.
		List<Set<IDbFieldEssence>> fieldEssencesAsMemoryValue =
				typesMapping.getEssences(typeDomain);

		// Order of preference: reuse the previous layout, then a single column without an essence
		// suffix, then suffixed columns for every essence.
		FieldMapping reusedFieldMapping = reuseFieldMapping(previousMapping, fieldEssencesAsMemoryValue);
		if (reusedFieldMapping != null) {
			return reusedFieldMapping;
		}
		else if (fieldEssencesAsMemoryValue.size() == 1 && Iterables.getOnlyElement(fieldEssencesAsMemoryValue).size() == 1) {
			// With no suffixes, only the base name itself must be free.
			String dbName = fieldDbName(field.getName().getNamePlain(), Collections.emptySet(), alreadyCreatedDbNames);

			return new FieldMapping(
					Collections.singletonList(
							Collections.singletonList(new FieldEssenceMapping(
									Iterables.getOnlyElement(Iterables.getOnlyElement(fieldEssencesAsMemoryValue)),
									dbName
							))
					)
			);
		}
		// The base is chosen so that none of its suffixed column names are taken.
		return createFieldMapping(fieldEssencesAsMemoryValue,
				fieldDbName(field.getName().getNamePlain(), essenceSuffixes(fieldEssencesAsMemoryValue), alreadyCreatedDbNames)
		);
	}

	/**
	 * Collects the suffixes that createFieldMapping will append. For example, parts [{A,B},{C}]
	 * with postfixes a, b and c give "_a", "_b" and "_1_c".
	 */
	private static Set<String> essenceSuffixes(List<Set<IDbFieldEssence>> fieldEssencesAsMemoryValue) {
		Set<String> result = new HashSet<>();
		for (int i = 0; i < fieldEssencesAsMemoryValue.size(); ++i) {
			for (IDbFieldEssence essence : fieldEssencesAsMemoryValue.get(i)) {
				result.add(essenceSuffix(i, essence));
			}
		}
		return result;
	}

	@Nullable
	private static FieldMapping reuseFieldMapping(@Nullable FieldMapping previousMapping, List<Set<IDbFieldEssence>> fieldEssencesAsMemoryValue) {
		if (previousMapping == null) {
			return null;
		}

		if (previousMapping.getDbFieldsOrdered().size() < fieldEssencesAsMemoryValue.size()) {
			// the previous mapping has fewer value parts than the current type needs
			return null;
		}

		List<List<FieldEssenceMapping>> reusedFields = new ArrayList<>(fieldEssencesAsMemoryValue.size());

		for (int i = 0; i < fieldEssencesAsMemoryValue.size(); ++i) {
			// Effectively final copy of the index for the filter lambda.
			int position = i;
			if (!previousMapping.getDbFields().get(i).keySet().containsAll(fieldEssencesAsMemoryValue.get(i))) {
				return null;
			}
			reusedFields.add(
					StreamSupport.stream(previousMapping.getDbFieldsOrdered().get(i))
							.filter(mapping -> fieldEssencesAsMemoryValue.get(position).contains(mapping.getEssence()))
							.collect(Collectors.toList())
			);
		}

		return new FieldMapping(reusedFields);
	}

	/**
	 * Each part's essences are sorted in natural order and named base plus essenceSuffix. For
	 * example, base B with postfix n in part 1 gives "B_1_n".
	 */
	private static FieldMapping createFieldMapping(List<Set<IDbFieldEssence>> fieldEssencesAsMemoryValue, String fieldDbNameBase) {
		List<List<FieldEssenceMapping>> fieldsMapping = new ArrayList<>(fieldEssencesAsMemoryValue.size());
		for (int i = 0; i < fieldEssencesAsMemoryValue.size(); ++i) {
			int position = i;
			fieldsMapping.add(
					StreamSupport.stream(fieldEssencesAsMemoryValue.get(position))
							.sorted()
							.map(essence -> new FieldEssenceMapping(
									essence,
									fieldDbNameBase + essenceSuffix(position, essence)
							))
							.collect(Collectors.toList())
			);
		}
		return new FieldMapping(fieldsMapping);
	}

	/**
	 * A new index name uses the index's plain name with its signature as the kind suffix.
	 */
	private String indexName(ITableView view, ITableIndex index, @Nullable String previousName, Set<String> alreadyCreatedDbNames) {
		return previousName == null
				? tableDbName(index.getName().getNamePlain(), indexSignature(view, index), alreadyCreatedDbNames)
				: previousName;
	}

	// optional 'u' for unique, then 'x' and the hex positions of the index fields in the view
	private static String indexSignature(ITableView view, ITableIndex index) {
		StringBuilder result = new StringBuilder();
		if (index.isUnique()) {
			result.append('u');
		}
		result.append('x');
		// Example: a unique index on the fields at positions 0 and 10 gives "ux_0_a". A field not
		// found in the view gives indexOf -1, which appends "ffffffff".
		for (ITableField field : index.getFields()) {
			int fieldPos = view.getFields().indexOf(field);
			result.append('_');
			result.append(Integer.toHexString(fieldPos));
		}
		return result.toString();
	}

	private static String fieldDbName(String name, Set<String> suffixes, Set<String> alreadyCreatedDbNames) {
		return makeUniqueName(name, FIELD_SUFFIX, suffixes, alreadyCreatedDbNames);
	}

	private static String tableDbName(String name, String kindSuffix, Set<String> alreadyCreatedDbNames) {
		return makeUniqueName(name, kindSuffix, Collections.emptySet(), alreadyCreatedDbNames);
	}

	private static String makeUniqueName(
			String name,
			String kindSuffix,
			Set<String> nameSuffixes,
			Set<String> alreadyCreatedDbNames
	) {
		G5Preconditions.checkArgumentNotNull(name);
		// Every generated name starts with '_', followed by the translated name and its kind
		// suffix.
		final String baseName = '_' + nameTranslator.translate(name, kindSuffix);
		if (!isNameTaken(baseName, nameSuffixes, alreadyCreatedDbNames)) {
			return baseName;
		}
		// Candidates after the base are base1, base2 and so on, until one is free.
		int i = 1;
		while (true) {
			String candidateName = baseName + i;
			++i;
			if (!isNameTaken(candidateName, nameSuffixes, alreadyCreatedDbNames)) {
				return candidateName;
			}
		}
	}

	/**
	 * A name is taken if it, or the name plus any of the suffixes, is already used. For example,
	 * base "_X" with suffix "_a" is rejected when "_X_a" exists, and "_X1" is tried next.
	 */
	private static boolean isNameTaken(String candidateName, Set<String> nameSuffixes, Set<String> alreadyCreatedDbNames) {
		return alreadyCreatedDbNames.contains(candidateName)
				|| StreamSupport.stream(nameSuffixes).map(q -> candidateName + q).anyMatch(alreadyCreatedDbNames::contains);
	}

	private static String essenceSuffix(int i, IDbFieldEssence essence) {
		// Part 0 gives "_" plus the postfix, and part i > 0 gives "_i_" plus the postfix, with i
		// in decimal.
		return (i == 0 ? "" : "_" + i) + "_" + essence.getNamePostfix();
	}
}
