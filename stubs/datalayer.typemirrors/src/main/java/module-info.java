// Stand-in for the maker's closed module datalayer.typemirrors.
module datalayer.typemirrors {
    exports com.e1c.g5.datalayer.typemirrors;
    exports com.e1c.g5.datalayer.typemirrors.spi;
}
