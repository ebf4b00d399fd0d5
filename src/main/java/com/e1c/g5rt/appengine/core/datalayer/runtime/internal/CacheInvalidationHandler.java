/*
 * Empties the shared TreeSQL caches once a project has been applied, so no cached shallow ASTs or
 * parsed batches outlive the apply.
 */
package com.e1c.g5rt.appengine.core.datalayer.runtime.internal;

import com.e1c.g5rt.appengine.core.mdd.common.prjdescr.IProjectInfoRtMetadata;
import com.e1c.g5rt.appengine.core.prjapplier.api.spi.IAfterApplyHandler;

import javax.inject.Inject;

public class CacheInvalidationHandler implements IAfterApplyHandler {

	private final TreeSqlCaches treeSqlCaches;

	@Inject
	public CacheInvalidationHandler(TreeSqlCaches treeSqlCaches) {
		super();
		this.treeSqlCaches = treeSqlCaches;
	}

	@Override
	public HandlerOrder getOrder() {
		return HandlerOrder.THIRD;
	}

	@Override
	public void afterApply(IProjectInfoRtMetadata projectInfo) {
		// The projectInfo argument is ignored; every apply clears both caches.
		treeSqlCaches.clearCaches();
	}

}
