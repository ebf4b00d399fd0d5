/*
 * Builds composite structural type blueprint providers from one injected struct provider, plus
 * type schemes, named views and simple types that are passed in on each call. The basic variant
 * chains the struct provider with a provider over the given schemes. The full variant appends a
 * reference type provider, which resolves blueprints through a composite of those same first two
 * providers.
 */
package com.e1c.g5rt.appengine.core.datalayer.runtime;

import com.e1c.g5.datalayer.typemirrors.g5.IStructuralTypeMirrorBlueprintProvider;
import com.e1c.g5.datalayer.typemirrors.g5.SimpleStructuralTypeMirrorBlueprintProvider;
import com.e1c.g5.datalayer.typemirrors.g5.StructuralTypeMirrorBlueprint;
import com.e1c.g5.datalayer.views.INamedView;
import com.e1c.g5rt.appengine.core.commons.di.ComponentScope;
import com.e1c.g5rt.appengine.core.datalayer.common.schema.struct.CompositeBlueprintProvider;
import com.e1c.g5rt.appengine.core.datalayer.common.schema.struct.StructBlueprintProvider;
import com.e1c.g5rt.appengine.core.datalayer.runtime.internal.ReferenceTypeBlueprintProvider;
import com.e1c.g5rt.types.IG5Type;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

@ComponentScope
public class StructuralBlueprintProviders {

    private final StructBlueprintProvider structProvider;

    @Inject
    public StructuralBlueprintProviders(final StructBlueprintProvider structProvider) {
        this.structProvider = structProvider;
    }

    /**
     * Создает провайдер особых типов.
     */
    public IStructuralTypeMirrorBlueprintProvider createProvider(
            final Collection<StructuralTypeMirrorBlueprint> typesSchemes,
            final Collection<? extends INamedView> allNamedViews,
            final Collection<IG5Type> simpleTypes) {

        // The list is mutable because a third provider is appended after the intermediate
        // composite is built.
        final List<IStructuralTypeMirrorBlueprintProvider> simpleProviders = new ArrayList<>();
        simpleProviders.add(this.structProvider);
        simpleProviders.add(new SimpleStructuralTypeMirrorBlueprintProvider(typesSchemes));
        // This composite gives the reference type provider its lookup into the struct and scheme
        // blueprints.
        final CompositeBlueprintProvider simpleProvider = new CompositeBlueprintProvider(simpleProviders);
        // The reference type provider receives the views, the intermediate composite and the
        // simple types, and is appended last.
        simpleProviders.add(
                new ReferenceTypeBlueprintProvider(allNamedViews, simpleProvider, simpleTypes));
        // The final lookup order is the struct provider, then the scheme provider, then the
        // reference type provider.
        return new CompositeBlueprintProvider(simpleProviders);
    }

    /**
     * Создаёт базовый провайдер.
     */
    public IStructuralTypeMirrorBlueprintProvider createBasicProvider(
            final Collection<StructuralTypeMirrorBlueprint> typesSchemes) {
        // The list holds the same first two providers as the full variant, with no reference type
        // handling. It is built with ImmutableList, so it cannot change afterwards.
        return new CompositeBlueprintProvider(
                ImmutableList.of(
                        this.structProvider,
                        new SimpleStructuralTypeMirrorBlueprintProvider(typesSchemes)));
    }
}
