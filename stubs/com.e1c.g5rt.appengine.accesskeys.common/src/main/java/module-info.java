// Stand-in for the maker's closed module com.e1c.g5rt.appengine.accesskeys.common.
module com.e1c.g5rt.appengine.accesskeys.common {
    requires transitive com.e1c.g5rt.appengine.core.datalayer.common;
    requires transitive com.e1c.g5rt.appengine.core.entity.common;
    exports com.e1c.g5rt.appengine.accesskeys.common.types;
}
