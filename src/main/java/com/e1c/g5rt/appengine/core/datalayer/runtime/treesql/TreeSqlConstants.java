package com.e1c.g5rt.appengine.core.datalayer.runtime.treesql;

import com.e1c.g5.treesql.ast.expressions.value.ConstantExpression;
import com.e1c.g5.treesql.dsl.Expressions;

/**
 * Provides constant expressions to reuse them in various parts of TreeSQL query
 */
public final class TreeSqlConstants {

  /**
   * Built once at class load and shared by every query that references them.
   */
  public static final ConstantExpression INT_ONE = Expressions.constant(1);

  public static final ConstantExpression TRUE_VALUE = Expressions.constant(Boolean.TRUE);
  public static final ConstantExpression FALSE_VALUE = Expressions.constant(Boolean.FALSE);

  private TreeSqlConstants() {
    // no need to instantiate a constants provider
  }
}
