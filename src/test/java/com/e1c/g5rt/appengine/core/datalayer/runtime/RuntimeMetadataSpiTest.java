/*
 * Exercises the runtime-metadata extension points. Builders, looked up by name, build
 * NumberedTypeList, ViewMappingMd and ViewMappingMdData, and refuse unknown fields, changes after
 * build and missing fields. The ViewMappingMd serializer is also checked: serializing a mapping
 * and deserializing it gives back an equal mapping. The test also checks the set of metadata types
 * the provider reports.
 */
package com.e1c.g5rt.appengine.core.datalayer.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.e1c.g5.datalayer.mapping.FieldEssenceMapping;
import com.e1c.g5.datalayer.mapping.FieldMapping;
import com.e1c.g5.datalayer.mapping.ViewMapping;
import com.e1c.g5.datalayer.mapping.typemapping.FieldEssence;
import com.e1c.g5.datalayer.misc.LongName;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.metadata.MetadataTypeProviderFactory;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.metadata.NumberedTypeList;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.metadata.NumberedTypeListBuilder;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.metadata.ViewMappingHolder;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.metadata.ViewMappingMd;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.metadata.ViewMappingMdData;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.metadata.ViewMappingMdDataBuilder;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.metadata.ViewMappingMdSerializer;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.metadata.ViewMappingMdSerializerFactory;
import com.e1c.g5rt.appengine.core.mdd.model.collections.MdCollections;
import com.e1c.g5rt.appengine.core.mdd.model.rtmetadata.IExtensionBuilder;
import com.e1c.g5rt.appengine.core.mdd.model.rtmetadata.RtMetadataFieldNotInitializedException;
import com.e1c.g5rt.appengine.core.mdd.model.rtmetadata.RtMetadataLockedException;

import java.util.List;
import java.util.Map;
import java.util.Set;

import java8.util.function.Supplier;

import org.junit.jupiter.api.Test;

class RuntimeMetadataSpiTest {
    private static final LongName ITEM = LongName.fromParts("Order", "Item");
    /**
     * One field, Order.Item, mapped to two column groups (TYPE with STRING, then NUMBER), plus one
     * index over that field. This covers nested field lists and index mapping in the round trip.
     */
    private static final ViewMapping MAPPING = ViewMapping.viewMapping("_OrderView", Map.of(ITEM, new FieldMapping(
            List.of(List.of(new FieldEssenceMapping(FieldEssence.TYPE, "_ItemField_TYPE"),
                            new FieldEssenceMapping(FieldEssence.STRING, "_ItemField_S")),
                    List.of(new FieldEssenceMapping(FieldEssence.NUMBER, "_ItemField_1_N"))))),
            Map.of(List.of(ITEM), "_ByItemx_0"));

    /**
     * Maps builder names to suppliers; each test calls get() for the builder it uses.
     */
    private final Map<String, Supplier<IExtensionBuilder>> builders =
            ProvideRtMetadataSpiFactory.create().get().getBuilderSuppliers();

    @Test
    void buildersByNameBuildTheirMetadataObjects() {
        IExtensionBuilder types = builders.get("NumberedTypeList").get();
        // Builder fields are set by their getter names, and an empty string is a valid list
        // element.
        types.setFieldValue("getNumberedTypeList", List.of("String", ""));
        assertEquals(NumberedTypeList.numberedTypeList(List.of("String", "")), types.toMetadata());

        IExtensionBuilder mapping = builders.get("ViewMapping").get();
        mapping.setFieldValue("getViewMappingHolder", new ViewMappingHolder(MAPPING));
        // assertSame: the built ViewMappingMd returns the holder's mapping instance, not a copy.
        assertSame(MAPPING, ((ViewMappingMd) mapping.toMetadata()).getViewMapping());

        IExtensionBuilder data = builders.get("ViewMappingMdData").get();
        data.setFieldValue("getData", MdCollections.immutableList(List.of("_OrderView", 1)));
        ViewMappingMdData built = (ViewMappingMdData) data.toMetadata();
        assertEquals(List.of("_OrderView", 1), built.getData());
        // A builder created from a built object adds to its own list. Adding 2 gives a new list,
        // and the next assertion confirms that built keeps its two elements.
        assertEquals(List.of("_OrderView", 1, 2), ViewMappingMdDataBuilder.create(built).addData(2).build().getData());
        assertEquals(List.of("_OrderView", 1), built.getData());
    }

    @Test
    void buildersRefuseUnknownFieldsChangesAfterBuildAndMissingFields() {
        IExtensionBuilder mapping = builders.get("ViewMapping").get();
        // The message is "Unknown field: " followed by the name; ViewMapping's builder has no
        // getData field.
        assertEquals("Unknown field: getData", assertThrows(IllegalArgumentException.class,
                () -> mapping.setFieldValue("getData", List.of())).getMessage());
        // The builder cannot build until its required field is set.
        assertThrows(RtMetadataFieldNotInitializedException.class, mapping::toMetadata);

        IExtensionBuilder data = builders.get("ViewMappingMdData").get();
        // After toMetadata the builder is locked, so any later setFieldValue throws.
        data.toMetadata();
        assertThrows(RtMetadataLockedException.class, () -> data.setFieldValue("getData", MdCollections.immutableList(List.of())));
        // A NumberedTypeList built with no list set fails in the same way.
        assertThrows(RtMetadataFieldNotInitializedException.class, () -> NumberedTypeListBuilder.create().build());
    }

    @Test
    void serializerRoundTripGivesAnEqualViewMapping() {
        ViewMappingMdSerializer serializer = ViewMappingMdSerializerFactory.create().get();

        // Both serialize and deserialize are given null as their second argument in this test.
        ViewMappingMdData data = serializer.serialize(new ViewMappingHolder(MAPPING), null);

        assertEquals(MAPPING, serializer.deserialize(data, null).getViewMapping());
        // The provider reports exactly these three metadata types.
        assertEquals(Set.of(ViewMappingMd.class, ViewMappingMdData.class, NumberedTypeList.class),
                MetadataTypeProviderFactory.create().get().getMetadataTypes());
    }
}
