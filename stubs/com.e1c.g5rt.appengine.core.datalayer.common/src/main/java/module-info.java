// Stand-in for the maker's closed module com.e1c.g5rt.appengine.core.datalayer.common.
module com.e1c.g5rt.appengine.core.datalayer.common {
    requires transitive com.e1c.g5rt.appengine.core.mdd.common;
    requires transitive com.e1c.g5rt.appengine.core.rtmetadata.api;
    requires transitive datalayer.views;
    requires transitive datalayer.typemirrors.g5;
    requires javax.inject;
    exports com.e1c.g5rt.appengine.core.datalayer.common.migration;
    exports com.e1c.g5rt.appengine.core.datalayer.common.schema.struct;
    exports com.e1c.g5rt.appengine.core.datalayer.common.schema.struct.md;
    exports com.e1c.g5rt.appengine.core.datalayer.common.schema.view;
    exports com.e1c.g5rt.appengine.core.mdd.common.types.providers;
}
