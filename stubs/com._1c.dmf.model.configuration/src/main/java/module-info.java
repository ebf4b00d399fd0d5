// Stand-in for the maker's closed module com._1c.dmf.model.configuration.
module com._1c.dmf.model.configuration {
    exports com._1c.dmf.model;
    exports com._1c.dmf.model.configuration;
}
