// Stand-in for the maker's closed module treesql.parser.api.
module treesql.parser.api {
    exports com.e1c.g5.treesql.parser.api;
}
