// Stand-in for the maker's closed module com.e1c.g5rt.datalayer.migration.comparison.
module com.e1c.g5rt.datalayer.migration.comparison {
    requires transitive datalayer.views;
    requires transitive com._1c.dmf.model.configuration;
    exports com.e1c.g5rt.datalayer.migration.comparison;
    exports com.e1c.g5rt.datalayer.migration.comparison.converters;
    exports com.e1c.g5rt.datalayer.migration.comparison.model;
}
