// Stand-in for the maker's closed library (com.e1c.g5rt.appengine.core.mdd.model), written from what its callers use.
package com.e1c.g5rt.appengine.core.mdd.model.rtmetadata;

/**
 * A builder the host fills by field name, then turns into its metadata object.
 */
public interface IExtensionBuilder {

    void setFieldValue(String fieldName, Object value);

    IRtMetadata toMetadata();
}
