// Stand-in for the maker's closed library (com.e1c.g5rt.appengine.core.mdd.common), written from what its callers use.
package com.e1c.g5rt.appengine.core.mdd.common;

/**
 * Makes the runtime value a metadata element stands for.
 */
public interface IValueFactory {

    Object createValue(Object element);

    final class Defaults {
        /** Takes an element as its own value. */
        public static final IValueFactory DEFAULT = element -> element;

        private Defaults() {
        }
    }
}
