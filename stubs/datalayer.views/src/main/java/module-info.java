// Stand-in for the maker's closed module datalayer.views.
module datalayer.views {
    requires transitive datalayer.types;
    requires transitive datalayer.misc;
    exports com.e1c.g5.datalayer.views;
}
