// Stand-in for the maker's closed module com._1c.dmf.migrator.
module com._1c.dmf.migrator {
    requires transitive com._1c.dmf.model.configuration;
    exports com._1c.dmf.migrator;
}
