/*
 * Checks how views are mapped to database tables, columns and index names. build() passes views,
 * the Address structure blueprint and an earlier mapping set to the host's mapping builder. The
 * tests then assert the names it produces. Feeding a result back as the previous mapping must give
 * the same mapping, taken names get a suffix, and earlier columns that no longer fit are replaced.
 * Other tests store mappings in runtime metadata snapshots, read them back through the mapping
 * cache, and query the blueprint provider built from reference views. JUnit creates the class anew
 * for each test method by default, so each test works on its own Host.
 */
package com.e1c.g5rt.appengine.core.datalayer.runtime;

import static com.e1c.g5rt.appengine.core.datalayer.runtime.Host.entity;
import static com.e1c.g5rt.appengine.core.datalayer.runtime.Host.ref;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.e1c.g5.datalayer.mapping.FieldEssenceMapping;
import com.e1c.g5.datalayer.mapping.FieldMapping;
import com.e1c.g5.datalayer.mapping.ViewMapping;
import com.e1c.g5.datalayer.mapping.typemapping.FieldEssence;
import com.e1c.g5.datalayer.misc.LongName;
import com.e1c.g5.datalayer.typemirrors.g5.IStructuralTypeMirrorBlueprintProvider;
import com.e1c.g5.datalayer.typemirrors.g5.StructuralTypeMirrorBlueprint;
import com.e1c.g5.datalayer.views.IField;
import com.e1c.g5.datalayer.views.ITableView;
import com.e1c.g5.datalayer.views.MultipleField;
import com.e1c.g5.datalayer.views.MultipleFieldView;
import com.e1c.g5.datalayer.views.ReferenceTableView;
import com.e1c.g5.datalayer.views.TableField;
import com.e1c.g5.datalayer.views.TableView;
import com.e1c.g5rt.appengine.accesskeys.common.types.AccessKeyReferenceType;
import com.e1c.g5rt.appengine.core.datalayer.common.schema.struct.StructBlueprintFactory;
import com.e1c.g5rt.appengine.core.datalayer.common.schema.struct.md.MetadataStructBlueprint;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.mapping.SchemaMappingData;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.mapping.SchemaMappingPaths;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.metadata.NumberedTypeList;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.metadata.ViewMappingMd;
import com.e1c.g5rt.appengine.core.mdd.common.IValueFactory;
import com.e1c.g5rt.appengine.core.mdd.common.struct.storable.StorableStructType;
import com.e1c.g5rt.appengine.core.rtmetadata.api.InMemoryRtMetadata;
import com.e1c.g5rt.appengine.core.rtmetadata.api.RtMetadataSnapshot;
import com.e1c.g5rt.appengine.core.rtmetadata.api.RtMetadataToWrite;
import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.base.UuidG5Type;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

class ViewMappingTest {
    private static final G5SimpleType STRING = G5SimpleType.STRING;
    private static final StorableStructType ADDRESS = Host.structType("Address");
    /**
     * Address structure with a string City and a number Zip. The first test expects Order's
     * Address field to map to two column groups, as many as this blueprint has fields.
     */
    private static final MetadataStructBlueprint ADDRESS_MD = Host.struct(ADDRESS, "City", STRING, "Zip", G5SimpleType.NUMBER);
    /**
     * Goods has string fields Name and Code, and the '#' entries declare the ByName and ByCode
     * indexes. In the first test the '#!' entry is the one whose expected index name carries an
     * extra u. The numeric suffixes 0 and 1 follow the order of the entries here.
     */
    private static final ReferenceTableView GOODS = entity("Goods", "Name", STRING, "Code", STRING,
            "#ByName:Name", "#!ByCode:Code");
    /**
     * Goods is a single reference, Item allows a Goods reference or a string, and Address is a
     * structure. previousColumnsWithFewerValuePartsAreNotReused reads Address as
     * getFields().get(2), so the field order here matters.
     */
    private static final ReferenceTableView ORDER = entity("Order", "Goods", ref("Goods"),
            "Item", new IG5Type[] {ref("Goods"), STRING}, "Address", ADDRESS);

    /**
     * Fresh per test method, so names taken in one test do not carry into another.
     */
    private final Host host = new Host();

    /**
     * The LinkedHashSet hands the builder the views in argument order and drops repeated ones. The
     * Address blueprint is always supplied, the third list is always empty, and previous holds the
     * mapping whose names should be kept. Passing a result back as previous is how a second run is
     * simulated.
     */
    private Map<LongName, ViewMapping> build(Map<LongName, ViewMapping> previous, ITableView... views) {
        return host.mappingBuilder.get().buildViewMappings(new LinkedHashSet<>(List.of(views)),
                List.of(StructBlueprintFactory.create(ADDRESS_MD, IValueFactory.Defaults.DEFAULT)), List.of(), previous);
    }

    /**
     * Takes the first field whose plain name matches, in any namespace, and prints its ordered
     * columns as nested lists, for example [[_NameField]]. It throws NoSuchElementException when
     * no field matches. When two fields share a plain name, which one it picks follows the map's
     * iteration order.
     */
    private static String columns(ViewMapping mapping, String field) {
        return mapping.getFieldsMapping().entrySet().stream().filter(e -> e.getKey().getNamePlain().equals(field))
                .findFirst().orElseThrow().getValue().getDbFieldsOrdered().toString();
    }

    @Test
    void buildsTablesColumnsAndIndexNamesAndKeepsThemOnTheNextRun() {
        // With an empty previous mapping, every table, column and index name is chosen fresh.
        Map<LongName, ViewMapping> mappings = build(Map.of(), GOODS, ORDER);

        ViewMapping goods = mappings.get(GOODS.getName());
        assertEquals("_GoodsView", goods.getTableName());
        assertEquals("[[_NameField]]", columns(goods, "Name"));
        // Index keys are lists of the indexed fields' long names, one field each here.
        assertEquals(Map.of(List.of(LongName.fromParts("Goods", "Name")), "_ByNamex_0",
                List.of(LongName.fromParts("Goods", "Code")), "_ByCodeux_1"), goods.getIndexesMapping());
        ViewMapping order = mappings.get(ORDER.getName());
        assertEquals("[[_GoodsField]]", columns(order, "Goods"));
        // The field with two allowed types is expected to get a type column plus one column per
        // alternative. The single-typed Goods reference above keeps one column.
        assertEquals("[[_ItemField_TYPE, _ItemField_S, _ItemField_RRef]]", columns(order, "Item"));
        assertEquals("[[_AddressField_S], [_AddressField_1_N]]", columns(order, "Address"));

        // Rebuilding with the first result as previous must reproduce it exactly, so names stay
        // stable from run to run.
        assertEquals(mappings, build(mappings, GOODS, ORDER));
    }

    @Test
    void takenNamesGetANumericSuffix() {
        // Mapping Goods first takes _GoodsView and _NameField.
        Map<LongName, ViewMapping> previous = build(Map.of(), GOODS);
        // Another view whose plain name is also Goods, holding two fields named Name in different
        // namespaces.
        TableView otherGoods = new TableView(LongName.fromParts("other", "Goods"), List.of(
                new TableField(LongName.fromParts("Goods", "Name"), Host.domain(STRING)),
                new TableField(LongName.fromParts("ext", "Name"), Host.domain(STRING))), List.of());

        ViewMapping mapping = build(previous, GOODS, otherGoods).get(otherGoods.getName());

        // _GoodsView already belongs to the first Goods, so this table is expected to get the
        // suffix 1.
        assertEquals("_GoodsView1", mapping.getTableName());
        // One Name field keeps _NameField and the other gets _NameField1. A set is compared, so
        // which field gets which name is left open.
        assertEquals(Set.of("[[_NameField]]", "[[_NameField1]]"), Set.of(columns(mapping, "Name"),
                mapping.getFieldsMapping().get(LongName.fromParts("ext", "Name")).getDbFieldsOrdered().toString()));
    }

    @Test
    void previousColumnsWithFewerValuePartsAreNotReused() {
        // A previous mapping in which Order's Address had a single string column.
        ViewMapping wasString = ViewMapping.viewMapping("_OrderView", Map.of(ORDER.getFields().get(2).getName(),
                new FieldMapping(List.of(List.of(new FieldEssenceMapping(FieldEssence.STRING, "_AddressField"))))),
                Map.of());

        ViewMapping order = build(Map.of(ORDER.getName(), wasString), GOODS, ORDER).get(ORDER.getName());

        assertEquals("_OrderView", order.getTableName());
        // The table name is kept, but Address now needs two column groups. The old single column
        // is therefore not reused, and the new names take the suffix 1.
        assertEquals("[[_AddressField1_S], [_AddressField1_1_N]]", columns(order, "Address"));
    }

    @Test
    void loadMappingReadsViewsMappingsTypesAndBlueprints() {
        // Configuration snapshot holding Goods and the Address structure, written on top of empty
        // in-memory metadata.
        RtMetadataSnapshot configuration = host.write(InMemoryRtMetadata.EMPTY, GOODS, ADDRESS_MD);
        ViewMapping goods = build(Map.of(), GOODS).get(GOODS.getName());
        // The previous snapshot adds the Goods mapping under its child path and a one-entry
        // numbered type list.
        RtMetadataSnapshot previous = host.metadata.writeMetadata(configuration, new RtMetadataToWrite(List.of(
                RtMetadataToWrite.createData(SchemaMappingPaths.getChildPath(GOODS.getName()),
                        ViewMappingMd.viewMappingMd(goods)),
                RtMetadataToWrite.createData(NumberedTypeList.MD_KEY,
                        NumberedTypeList.numberedTypeList(List.of("String"))))));

        SchemaMappingData data = host.mappingCache.get().loadMapping(configuration, previous, false);

        assertEquals(Set.of(GOODS), data.getViews());
        assertEquals(Map.of(GOODS.getName(), goods), data.getViewMappings());
        assertEquals(List.of("String"), data.getTypes().getNumberedTypeList());
        assertEquals(ADDRESS, data.getBlueprints().get(0).getType());
        // Without a previous snapshot, the numbered type list is expected to be empty.
        assertEquals(List.of(), host.mappingCache.get().loadMapping(configuration, null, false).getTypes()
                .getNumberedTypeList());
        // With the configuration itself as previous, no Goods mapping is stored. The test expects
        // a NullPointerException naming the view.
        NullPointerException missing = assertThrows(NullPointerException.class,
                () -> host.mappingCache.get().loadMapping(configuration, configuration, false));
        assertEquals("Mapping for Goods not found", missing.getMessage());
    }

    @Test
    void multipleFieldViewMappingIsFoundUnderItsOwningFieldsNamespace() {
        MultipleField items = new MultipleField(LongName.fromParts("Order", "Items"), Host.domain(STRING));
        MultipleFieldView view = new MultipleFieldView(LongName.fromParts("rows", "Items"), List.<IField>of(
                new TableField(LongName.fromParts("Items", "Qty"), Host.domain(G5SimpleType.NUMBER))), items);
        // The mapping is stored below under the owning field Order.Items, not under the view's own
        // name rows.Items.
        ViewMapping mapping = build(Map.of(), view).get(view.getName());
        RtMetadataSnapshot configuration = host.write(InMemoryRtMetadata.EMPTY, view);
        RtMetadataSnapshot previous = host.metadata.writeMetadata(configuration, new RtMetadataToWrite(List.of(
                RtMetadataToWrite.createData(SchemaMappingPaths.getChildPath(items.getName()),
                        ViewMappingMd.viewMappingMd(mapping)))));

        // loadMapping is expected to find that mapping under the owning field and return it keyed
        // by the view's name.
        assertEquals(mapping, host.mappingCache.get().loadMapping(configuration, previous, false)
                .getViewMappings().get(view.getName()));
    }

    @Test
    void referenceViewsGetARefBlueprintUnlessTheyHaveOne() {
        // An access-key reference type, with a view Rights that has no fields or indexes.
        AccessKeyReferenceType keyType = new AccessKeyReferenceType("Rights");
        ReferenceTableView keys = new ReferenceTableView(LongName.fromParts("", "Rights"), List.of(), List.of(), keyType);
        // A ready blueprint for Order's reference type with no fields, handed to the provider as
        // given.
        StructuralTypeMirrorBlueprint own = new StructuralTypeMirrorBlueprint(ORDER.getReferenceType(), List.of());

        IStructuralTypeMirrorBlueprintProvider provider = host.blueprints.get()
                .createProvider(List.of(own), List.of(GOODS, ORDER, keys), List.of());

        // Goods has no given blueprint, so one is expected to be generated whose first field Ref
        // holds a UUID.
        StructuralTypeMirrorBlueprint goods = provider.findBlueprint(ref("Goods"));
        assertEquals("Ref", goods.getFields().get(0).getName());
        assertEquals(Set.of(UuidG5Type.INSTANCE), goods.getFields().get(0).getTypeDomain().getTypesSet());
        // The access-key view's generated blueprint is expected to have exactly the fields Ref and
        // Hash.
        assertEquals(List.of("Ref", "Hash"), provider.findBlueprint(keyType).getFields().stream()
                .map(StructuralTypeMirrorBlueprint.Field::getName).collect(java.util.stream.Collectors.toList()));
        // The given blueprint wins over a generated one, and assertSame checks that it is the very
        // same object.
        assertSame(own, provider.findBlueprint(ORDER.getReferenceType()));
        // A plain string type is not a reference view, so no blueprint is expected.
        assertNull(provider.findBlueprint(STRING));
        // The basic provider is built only from given blueprints, so it is expected to return
        // nothing for Goods.
        assertTrue(host.blueprints.get().createBasicProvider(List.of(own)).findBlueprint(ref("Goods")) == null);
    }
}
