// Stand-in for the maker's closed library (datalayer.typemirrors.g5), written from what its callers use.
package com.e1c.g5.datalayer.typemirrors.g5;

import com.e1c.g5.datalayer.typemirrors.StructuralTypeMirror;
import com.e1c.g5.datalayer.typemirrors.TypeMirrorDomain;
import com.e1c.g5.datalayer.typemirrors.spi.ITypeMirrorRegistry;
import com.e1c.g5.datalayer.types.TypeDomain;
import com.e1c.g5rt.types.IG5Type;

import java.util.ArrayList;
import java.util.List;

public final class TypeDomainUtils {

    public static TypeMirrorDomain translateTypeDomain(ITypeMirrorRegistry<IG5Type> registry, TypeDomain domain) {
        List<StructuralTypeMirror> mirrors = new ArrayList<>();
        for (IG5Type type : domain.getTypesSet()) {
            mirrors.add(registry.getTypeMirror(type));
        }
        return new TypeMirrorDomain(mirrors, domain.isNullable());
    }

    private TypeDomainUtils() {
    }
}
