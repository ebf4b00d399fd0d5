// Stand-in for the maker's closed library (com.e1c.g5rt.appengine.core.mdd.common), written from what its callers use.
package com.e1c.g5rt.appengine.core.mdd.common.value;

public final class RestrictedValueConstants {

    public static final String RESTRICTED_VALUE = "<restricted>";

    private RestrictedValueConstants() {
    }
}
