// Stand-in for the maker's closed module com.e1c.g5rt.appengine.core.commons.
module com.e1c.g5rt.appengine.core.commons {
    requires transitive com.e1c.g5rt.appengine.core.cache.espi;
    requires transitive com.e1c.g5rt.appengine.core.rtmetadata.api;
    exports com.e1c.g5rt.appengine.core.commons.cache;
    exports com.e1c.g5rt.appengine.core.commons.di;
}
