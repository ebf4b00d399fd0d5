// Stand-in for the maker's closed library (datalayer.mapping), written from what its callers use.
package com.e1c.g5.datalayer.mapping.g5specific;

import com.e1c.g5.datalayer.typemirrors.StructuralTypeMirror;
import com.e1c.g5.datalayer.typemirrors.spi.ITypeMirrorRegistry;
import com.e1c.g5rt.types.IG5Type;

import java.util.ArrayList;
import java.util.List;

/**
 * Numbers types by their position in a stored list; a null entry is a number no longer used.
 */
public class PersistentTypeNumberRegistry implements ITypeNumberRegistry {
    protected final List<StructuralTypeMirror> typeMirrors;

    protected PersistentTypeNumberRegistry(List<? extends StructuralTypeMirror> typeMirrors) {
        this.typeMirrors = new ArrayList<>(typeMirrors);
    }

    public static PersistentTypeNumberRegistry create(ITypeMirrorRegistry<IG5Type> mirrors, List<IG5Type> types) {
        List<StructuralTypeMirror> typeMirrors = new ArrayList<>();
        for (IG5Type type : types) {
            typeMirrors.add(type == null ? null : mirrors.getTypeMirror(type));
        }
        return new PersistentTypeNumberRegistry(typeMirrors);
    }

    @Override
    public synchronized int getNumber(StructuralTypeMirror type) {
        return typeMirrors.indexOf(type);
    }

    public synchronized List<StructuralTypeMirror> getTypeMirrors() {
        return new ArrayList<>(typeMirrors);
    }
}
