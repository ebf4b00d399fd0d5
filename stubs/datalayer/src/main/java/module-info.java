// Stand-in for the maker's closed module datalayer.
module datalayer {
    requires transitive datalayer.mapping;
    requires transitive datalayer.typemirrors.g5;
    requires transitive treesql.execution;
    requires transitive treesql.lang;
    requires transitive com.e1c.g5rt.datalayer.database;
    requires transitive com._1c.dmf.migrator;
    requires transitive com.e1c.g5rt.datalayer.migration.comparison;
    requires transitive org.threeten.bp;
    exports com.e1c.g5.datalayer;
}
