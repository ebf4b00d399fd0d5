// Stand-in for the maker's closed module treesql.model.
module treesql.model {
    exports com.e1c.g5.treesql.ast;
    exports com.e1c.g5.treesql.ast.expressions;
    exports com.e1c.g5.treesql.ast.expressions.value;
    exports com.e1c.g5.treesql.ast.statements;
    exports com.e1c.g5.treesql.dsl;
}
