// Stand-in for the maker's closed module datalayer.typemirrors.g5.
module datalayer.typemirrors.g5 {
    requires transitive datalayer.typemirrors;
    requires transitive datalayer.types;
    exports com.e1c.g5.datalayer.typemirrors.g5;
}
