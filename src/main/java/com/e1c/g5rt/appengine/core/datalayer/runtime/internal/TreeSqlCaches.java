/*
 * Owns two size-bounded TreeSQL caches: one maps statements to shallow AST entries and the other
 * maps strings to parsed batches. It hands both out to their users and empties both on request;
 * CacheInvalidationHandler calls clearCaches after each project apply.
 */
package com.e1c.g5rt.appengine.core.datalayer.runtime.internal;

import com.e1c.g5.treesql.ast.Batch;
import com.e1c.g5.treesql.ast.statements.IStatement;
import com.e1c.g5.treesql.execution.cache.DefaultTreeSqlCacheSettings;
import com.e1c.g5.treesql.execution.cache.GoogleCacheWrapper;
import com.e1c.g5.treesql.execution.cache.ICache;
import com.e1c.g5.treesql.execution.cache.ShallowAstCacheEntry;
import com.e1c.g5.treesql.parser.api.ParsedNodeInfo;
import com.e1c.g5rt.appengine.core.commons.di.Component;

import javax.inject.Inject;

/**
 * Common holder for TreeSQL internal caches
 *
 */
@Component
public final class TreeSqlCaches {
    private final ICache<IStatement, ShallowAstCacheEntry> shallowAstCache;
    private final ICache<String, ParsedNodeInfo<Batch>>    parsedBatchCache;

    @Inject
    public TreeSqlCaches() {
        super();
        // Maximum sizes are read from DefaultTreeSqlCacheSettings and are fixed when the object is
        // built.
        this.shallowAstCache = GoogleCacheWrapper.create(DefaultTreeSqlCacheSettings.getShallowCacheMaxSize());
        this.parsedBatchCache = GoogleCacheWrapper.create(DefaultTreeSqlCacheSettings.getParsedCacheMaxSize());
    }

    public ICache<IStatement, ShallowAstCacheEntry> getShallowAstCache() {
        return shallowAstCache;
    }

    public ICache<String, ParsedNodeInfo<Batch>> getParsedBatchCache() {
        return parsedBatchCache;
    }

    /**
     * The two caches are invalidated one after the other, so a reader between the calls can still
     * find a parsed batch after the shallow AST cache is already empty.
     */
    public void clearCaches() {
        this.shallowAstCache.invalidateAll();
        this.parsedBatchCache.invalidateAll();
    }

}
