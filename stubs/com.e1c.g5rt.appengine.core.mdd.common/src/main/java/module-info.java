// Stand-in for the maker's closed module com.e1c.g5rt.appengine.core.mdd.common.
module com.e1c.g5rt.appengine.core.mdd.common {
    requires transitive com.e1c.g5rt.types;
    requires transitive com.e1c.g5rt.appengine.core.mdd.model;
    exports com.e1c.g5rt.appengine.core.mdd.common;
    exports com.e1c.g5rt.appengine.core.mdd.common.facets;
    exports com.e1c.g5rt.appengine.core.mdd.common.prjdescr;
    exports com.e1c.g5rt.appengine.core.mdd.common.struct.storable;
    exports com.e1c.g5rt.appengine.core.mdd.common.value;
}
