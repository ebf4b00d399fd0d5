// Stand-in for the maker's closed library (treesql.execution), written from what its callers use.
package com.e1c.g5.treesql.execution.cache;

import com.e1c.g5.treesql.ast.Batch;
import com.e1c.g5.treesql.ast.statements.IStatement;
import com.e1c.g5.treesql.parser.api.ParsedNodeInfo;

/**
 * Returns the two caches it is given; the constructor's two size limits go unused.
 */
public final class TreeSqlCache implements ITreeSqlCache {
    private final ICache<String, ParsedNodeInfo<Batch>> parsedBatchCache;
    private final ICache<IStatement, ShallowAstCacheEntry> shallowAstCache;

    public TreeSqlCache(ICache<String, ParsedNodeInfo<Batch>> parsedBatchCache,
            ICache<IStatement, ShallowAstCacheEntry> shallowAstCache, long overallMaxSize, long processedMaxSize) {
        this.parsedBatchCache = parsedBatchCache;
        this.shallowAstCache = shallowAstCache;
    }

    @Override
    public ICache<String, ParsedNodeInfo<Batch>> getParsedBatchCache() {
        return parsedBatchCache;
    }

    @Override
    public ICache<IStatement, ShallowAstCacheEntry> getShallowAstCache() {
        return shallowAstCache;
    }
}
