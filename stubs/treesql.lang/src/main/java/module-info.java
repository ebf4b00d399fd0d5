// Stand-in for the maker's closed module treesql.lang.
module treesql.lang {
    requires transitive datalayer.views;
    exports com.e1c.g5.treesql.lang.execution;
}
