// Stand-in for the maker's closed library (com.e1c.g5rt.appengine.core.commons), written from what its callers use.
package com.e1c.g5rt.appengine.core.commons.di;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface Component {
}
