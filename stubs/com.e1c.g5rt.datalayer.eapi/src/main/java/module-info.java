// Stand-in for the maker's closed module com.e1c.g5rt.datalayer.eapi.
module com.e1c.g5rt.datalayer.eapi {
    exports com.e1c.g5rt.datalayer.eapi;
}
