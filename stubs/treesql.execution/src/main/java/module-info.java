// Stand-in for the maker's closed module treesql.execution.
module treesql.execution {
    // Declares dependencies and three exported packages.
    requires transitive treesql.model;
    requires transitive treesql.parser.api;
    requires transitive datalayer.views;
    requires transitive com.e1c.g5rt.datalayer.eapi;
    requires com.google.common;
    exports com.e1c.g5.treesql.execution;
    exports com.e1c.g5.treesql.execution.cache;
    exports com.e1c.g5.treesql.virtualview;
}
