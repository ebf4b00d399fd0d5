// Stand-in for the maker's closed module com.e1c.g5rt.appengine.core.rtmetadata.api.
module com.e1c.g5rt.appengine.core.rtmetadata.api {
    requires transitive com.e1c.g5rt.appengine.core.mdd.model;
    exports com.e1c.g5rt.appengine.core.rtmetadata.api;
}
