/*
 * Runs after a project is applied: it swaps in a fresh type number registry, then rewrites the
 * PersistentTypeIdentifiers table. Each written row pairs a distinct type with its serializeById
 * value. Database work goes through the injected TreeSQL executor as a delete followed by a batch
 * insert.
 */
package com.e1c.g5rt.appengine.core.datalayer.runtime.internal;

import com.e1c.g5.treesql.ast.expressions.IExpression;
import com.e1c.g5.treesql.dsl.Expressions;
import com.e1c.g5.treesql.dsl.HostParameterContainer;
import com.e1c.g5.treesql.dsl.QueryConstruct;
import com.e1c.g5.treesql.execution.ITreeSqlExecutor;
import com.e1c.g5rt.appengine.core.mdd.common.prjdescr.IProjectInfoRtMetadata;
import com.e1c.g5rt.appengine.core.prjapplier.api.spi.IAfterApplyHandler;
import com.e1c.g5rt.appengine.core.runtime.api.ServiceScope;
import com.e1c.g5rt.types.IG5Type;

import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import javax.inject.Inject;

/**
 * Persists type identification mapping into the DB.
 *
 */
@ServiceScope
public class PersistentTypeIdentifiersHandler implements IAfterApplyHandler {

	private final TypeNumberRegistryHolder registry;
	private final DistinctTypeSet typeList;
	private final ITreeSqlExecutor executor;

	@Inject
	public PersistentTypeIdentifiersHandler(TypeNumberRegistryHolder registry, DistinctTypeSet typeList,
			ITreeSqlExecutor executor) {
		this.registry = registry;
		this.typeList = typeList;
		this.executor = executor;
	}

	@Override
	public HandlerOrder getOrder() {
		return HandlerOrder.THIRD;
	}

	@Override
	public void afterApply(IProjectInfoRtMetadata projectInfo) {
		// Resetting comes first, so the registry is replaced even if the delete or insert below
		// throws.
		registry.resetRegistry();
		persistTypeIdentifiers();
	}

	private void persistTypeIdentifiers() {
		executor.executeDml(
				QueryConstruct.delete(
						"PersistentTypeIdentifiers",
						null
						)
				);

		// Types come from DistinctTypeSet, which drops nulls and duplicates and computes its set
		// only once. For a numbered list of A, null, B, A, the batch holds two containers, one for
		// A and one for B. The "type" and "id" keys match the named parameters of the insert
		// below.
		List<HostParameterContainer> typeMappingsBatch = StreamSupport.stream(typeList.getDistinctTypes())
				.map(type -> HostParameterContainer.of(
								"type", type,
								"id", type.serializeById()
								)
						)
				.collect(Collectors.toList());

		executor.executeDmlBatch(
				QueryConstruct.insert(
						QueryConstruct.into("PersistentTypeIdentifiers"),
						QueryConstruct.columns(new String[]{"type", "id"}),
						QueryConstruct.values(new IExpression[]{
								Expressions.namedParameter("type"),
								Expressions.namedParameter("id")
								})
						),
				typeMappingsBatch
				);
	}

}
