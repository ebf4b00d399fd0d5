// Stand-in for the maker's closed module datalayer.misc.
module datalayer.misc {
    exports com.e1c.g5.datalayer.misc;
}
