// Stand-in for the maker's closed module com.e1c.g5rt.appengine.core.runtime.api.
module com.e1c.g5rt.appengine.core.runtime.api {
    requires transitive com.e1c.g5rt.appengine.core.rtmetadata.api;
    exports com.e1c.g5rt.appengine.core.runtime.api;
    exports com.e1c.g5rt.appengine.core.runtime.api.spi;
}
