/*
 * Registers runtime metadata extension builders under string keys, handing out a map from each key
 * to the factory method that creates its builder.
 */
package com.e1c.g5rt.appengine.core.datalayer.runtime;

import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.metadata.NumberedTypeListBuilder;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.metadata.ViewMappingMdBuilder;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.metadata.ViewMappingMdDataBuilder;
import com.e1c.g5rt.appengine.core.mdd.model.rtmetadata.IExtensionBuilder;
import com.e1c.g5rt.appengine.core.mdd.model.spi.IRtMetadataSpi;

import java.util.HashMap;
import java.util.Map;

import java8.util.function.Supplier;

public final class MetadataBuilderRegistry implements IRtMetadataSpi {

    @Override
    public Map<String, Supplier<IExtensionBuilder>> getBuilderSuppliers() {
        // A new HashMap is built on every call, so a caller may change the returned map without
        // affecting later callers.
        Map<String, Supplier<IExtensionBuilder>> builders = new HashMap<>();
        // Entries are method references, so no builder is created until a caller invokes get on
        // the supplier.
        builders.put("ViewMappingMdData", ViewMappingMdDataBuilder::create);
        builders.put("NumberedTypeList", NumberedTypeListBuilder::create);
        builders.put("ViewMapping", ViewMappingMdBuilder::create);
        return builders;
    }
}
