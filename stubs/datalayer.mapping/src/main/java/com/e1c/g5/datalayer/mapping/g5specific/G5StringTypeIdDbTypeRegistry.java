// Stand-in for the maker's closed library (datalayer.mapping), written from what its callers use.
package com.e1c.g5.datalayer.mapping.g5specific;

import com.e1c.g5.datalayer.mapping.IDbTypeRegistry;
import com.e1c.g5.datalayer.mapping.typemapping.ITypesMapping;
import com.e1c.g5.datalayer.typemirrors.StructuralTypeMirror;
import com.e1c.g5.datalayer.typemirrors.spi.ITypeMirrorRegistry;
import com.e1c.g5rt.types.IG5Type;

/**
 * Stores types by the identifier of their host type.
 */
public final class G5StringTypeIdDbTypeRegistry implements IDbTypeRegistry {
    private final ITypeMirrorRegistry<IG5Type> mirrors;

    public G5StringTypeIdDbTypeRegistry(ITypesMapping typesMapping, ITypeMirrorRegistry<IG5Type> mirrors) {
        this.mirrors = mirrors;
    }

    @Override
    public Object getTypeId(StructuralTypeMirror type) {
        return mirrors.getHostType((StructuralTypeMirror.Named) type).serializeById();
    }
}
