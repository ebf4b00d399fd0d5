// Stand-in for the maker's closed module datalayer.mapping.
module datalayer.mapping {
    requires transitive datalayer.typemirrors;
    requires transitive datalayer.misc;
    requires transitive com.e1c.g5rt.types;
    exports com.e1c.g5.datalayer.mapping;
    exports com.e1c.g5.datalayer.mapping.g5specific;
    exports com.e1c.g5.datalayer.mapping.metadata;
    exports com.e1c.g5.datalayer.mapping.typemapping;
}
