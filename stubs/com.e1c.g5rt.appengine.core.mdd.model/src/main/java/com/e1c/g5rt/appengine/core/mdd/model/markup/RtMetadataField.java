// Stand-in for the maker's closed library (com.e1c.g5rt.appengine.core.mdd.model), written from what its callers use.
package com.e1c.g5rt.appengine.core.mdd.model.markup;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface RtMetadataField {
}
