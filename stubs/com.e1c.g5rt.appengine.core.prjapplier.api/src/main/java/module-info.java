// Stand-in for the maker's closed module com.e1c.g5rt.appengine.core.prjapplier.api.
module com.e1c.g5rt.appengine.core.prjapplier.api {
    requires transitive com.e1c.g5rt.appengine.core.mdd.common;
    exports com.e1c.g5rt.appengine.core.prjapplier.api.spi;
}
