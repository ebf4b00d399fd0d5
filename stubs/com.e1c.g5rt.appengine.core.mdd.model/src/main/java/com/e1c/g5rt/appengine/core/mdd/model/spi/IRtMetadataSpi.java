// Stand-in for the maker's closed library (com.e1c.g5rt.appengine.core.mdd.model), written from what its callers use.
package com.e1c.g5rt.appengine.core.mdd.model.spi;

import com.e1c.g5rt.appengine.core.mdd.model.rtmetadata.IExtensionBuilder;

import java.util.Map;

import java8.util.function.Supplier;

/**
 * What a module contributes to runtime metadata: builders of its metadata objects by name.
 */
public interface IRtMetadataSpi {

    Map<String, Supplier<IExtensionBuilder>> getBuilderSuppliers();
}
