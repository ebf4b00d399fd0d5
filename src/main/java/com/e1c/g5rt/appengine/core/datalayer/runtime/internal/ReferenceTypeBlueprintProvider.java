/*
 * Builds, once at construction, a map from reference types to struct blueprints, covering only
 * reference views that another blueprint provider does not already handle. Blueprint lookups are
 * then answered from that map alone. Access key reference types get their blueprints from
 * AccessKeyBlueprintFactory, and every other reference type gets a blueprint with a single UUID
 * reference field.
 */
package com.e1c.g5rt.appengine.core.datalayer.runtime.internal;

import com.e1c.g5.datalayer.misc.LongName;
import com.e1c.g5.datalayer.typemirrors.g5.IStructuralTypeMirrorBlueprintProvider;
import com.e1c.g5.datalayer.typemirrors.g5.StructuralTypeMirrorBlueprint;
import com.e1c.g5.datalayer.types.IReferenceType;
import com.e1c.g5.datalayer.types.TypeDomain;
import com.e1c.g5.datalayer.types.misc.ShortNameUtil;
import com.e1c.g5.datalayer.views.INamedView;
import com.e1c.g5.datalayer.views.IReferenceView;
import com.e1c.g5rt.appengine.accesskeys.common.types.AccessKeyBlueprintFactory;
import com.e1c.g5rt.appengine.accesskeys.common.types.AccessKeyReferenceType;
import com.e1c.g5rt.appengine.core.datalayer.common.schema.struct.StructBlueprintFactory;
import com.e1c.g5rt.appengine.core.datalayer.common.schema.struct.md.MetadataStructBlueprint;
import com.e1c.g5rt.appengine.core.datalayer.common.schema.struct.md.MetadataStructField;
import com.e1c.g5rt.appengine.core.entity.common.EntityDescriptors;
import com.e1c.g5rt.appengine.core.mdd.common.IValueFactory;
import com.e1c.g5rt.appengine.core.mdd.common.facets.IRestrictValueFacetRtMetadata;
import com.e1c.g5rt.appengine.core.mdd.common.facets.RestrictValueFacetRtMetadataBuilder;
import com.e1c.g5rt.appengine.core.mdd.common.value.RestrictedValueConstants;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.base.UuidG5Type;
import com.e1c.g5rt.utils.common.G5Preconditions;
import com.google.common.collect.ImmutableMap;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ReferenceTypeBlueprintProvider implements IStructuralTypeMirrorBlueprintProvider {

    /**
     * One shared facet instance, attached to the reference field of every non access key blueprint
     * this class creates.
     */
    private static final IRestrictValueFacetRtMetadata restrictValueFacet =
        RestrictValueFacetRtMetadataBuilder.create()
            .setRestrictedValue(RestrictedValueConstants.RESTRICTED_VALUE)
            .build();

    private final ImmutableMap<IG5Type, StructuralTypeMirrorBlueprint> blueprintsByType;

    public ReferenceTypeBlueprintProvider(Collection<? extends INamedView> views,
            IStructuralTypeMirrorBlueprintProvider blueprintProvider,
            Collection<IG5Type> types) {
        G5Preconditions.checkArgumentNotNull(views);

        ImmutableMap.Builder<IG5Type, StructuralTypeMirrorBlueprint> blueprintMap = ImmutableMap.builder();
        // Example: given a reference view with an uncovered type R1, a plain view, and a reference
        // view whose type R2 is already covered, the map ends up holding only R1.
        for (INamedView namedView : views) {
            // Views that are not IReferenceView carry no reference type and are skipped.
            if (!(namedView instanceof IReferenceView)) {
                continue;
            }

            IReferenceType referenceType = ((IReferenceView) namedView).getReferenceType();
            // Types the given provider already knows keep that blueprint and no second one is
            // built, so findBlueprint here returns null for them.
            if (blueprintProvider.findBlueprint(referenceType) != null) {
                continue;
            }

            // ImmutableMap.Builder rejects duplicate keys when build is called, so two reference
            // views with the same uncovered reference type make the constructor throw. Each
            // blueprint is wrapped by StructBlueprintFactory with the default value factory.
            blueprintMap.put(referenceType,
                StructBlueprintFactory.create(createBlueprint(referenceType, namedView.getName()),
                    IValueFactory.Defaults.DEFAULT));
        }
        this.blueprintsByType = blueprintMap.build();
    }

    private static MetadataStructBlueprint createBlueprint(IReferenceType referenceType,
        LongName namedViewName) {
        if (referenceType instanceof AccessKeyReferenceType) {
            return AccessKeyBlueprintFactory.create((AccessKeyReferenceType) referenceType,
                namedViewName);
        } else {
            // The single field is named from the English and Russian forms of the entity reference
            // field. It holds a UUID domain and carries the restricted value facet.
            List<MetadataStructField> metaStructFieldList = Collections.singletonList(
                new MetadataStructField(
                    ShortNameUtil.fromQName(EntityDescriptors.REF_FIELD.en()),
                    ShortNameUtil.fromQName(EntityDescriptors.REF_FIELD.ru()),
                    TypeDomain.create(UuidG5Type.INSTANCE, false, null),
                    Collections.singletonList(restrictValueFacet), null));
            return new MetadataStructBlueprint(referenceType, metaStructFieldList, namedViewName);
        }
    }

    @Nullable
    @Override
    public StructuralTypeMirrorBlueprint findBlueprint(@NotNull IG5Type type) {
        // Types outside the map, including those skipped in the constructor, give null.
        return blueprintsByType.get(type);
    }

}
