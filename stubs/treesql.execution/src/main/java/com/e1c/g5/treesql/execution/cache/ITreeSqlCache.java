// Stand-in for the maker's closed library (treesql.execution), written from what its callers use.
package com.e1c.g5.treesql.execution.cache;

import com.e1c.g5.treesql.ast.Batch;
import com.e1c.g5.treesql.ast.statements.IStatement;
import com.e1c.g5.treesql.parser.api.ParsedNodeInfo;

public interface ITreeSqlCache {

    ICache<String, ParsedNodeInfo<Batch>> getParsedBatchCache();

    ICache<IStatement, ShallowAstCacheEntry> getShallowAstCache();
}
