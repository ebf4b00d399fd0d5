// Stand-in for the maker's closed library (datalayer.typemirrors.g5), written from what its callers use.
package com.e1c.g5.datalayer.typemirrors.g5;

import com.e1c.g5.datalayer.typemirrors.StructuralTypeMirror;
import com.e1c.g5.datalayer.typemirrors.spi.ITypeMirrorRegistry;
import com.e1c.g5rt.types.IG5Type;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Gives each host type one named mirror, the same each time; a type with a blueprint gets its fields.
 */
public final class G5TypeMirrorRegistry implements ITypeMirrorRegistry<IG5Type> {
    private final IStructuralTypeMirrorBlueprintProvider blueprintProvider;
    private final Map<IG5Type, StructuralTypeMirror.Named> mirrors = new HashMap<>();
    private final Map<StructuralTypeMirror.Named, IG5Type> hostTypes = new HashMap<>();

    public G5TypeMirrorRegistry(IStructuralTypeMirrorBlueprintProvider blueprintProvider,
            Collection<? extends IG5Type> types) {
        this.blueprintProvider = blueprintProvider;
        for (IG5Type type : types) {
            getTypeMirror(type);
        }
    }

    @Override
    public synchronized StructuralTypeMirror getTypeMirror(IG5Type type) {
        StructuralTypeMirror.Named mirror = mirrors.get(type);
        if (mirror == null) {
            mirror = new StructuralTypeMirror.Named(type.serializeById());
            mirrors.put(type, mirror);
            hostTypes.put(mirror, type);
            StructuralTypeMirrorBlueprint blueprint = blueprintProvider.findBlueprint(type);
            if (blueprint != null) {
                for (StructuralTypeMirrorBlueprint.Field field : blueprint.getFields()) {
                    mirror.addField(field.getName(), TypeDomainUtils.translateTypeDomain(this, field.getTypeDomain()));
                }
            }
        }
        return mirror;
    }

    @Override
    public synchronized IG5Type getHostType(StructuralTypeMirror.Named mirror) {
        return hostTypes.get(mirror);
    }
}
