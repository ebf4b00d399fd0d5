// Stand-in for the maker's closed library (com.e1c.g5rt.appengine.core.datalayer.common), written from what its callers use.
package com.e1c.g5rt.appengine.core.datalayer.common.schema.view;

import com.e1c.g5.datalayer.types.IReferenceType;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.serv.ITypeSpecByQNameProvider;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Predicate;

import javax.inject.Inject;

/**
 * Tells which reference types the views of a configuration may have.
 */
public final class ViewSchemaReader {

    @Inject
    public ViewSchemaReader() {
    }

    /** @return the reference types among the given types */
    public Set<IReferenceType> readReferences(Collection<? extends IG5Type> types) {
        Set<IReferenceType> references = new LinkedHashSet<>();
        for (IG5Type type : types) {
            if (type instanceof IReferenceType) {
                references.add((IReferenceType) type);
            }
        }
        return references;
    }

    /** @return whether a reference type is known to the registry */
    public Predicate<IReferenceType> read(ITypeSpecByQNameProvider registry) {
        return type -> registry.getTypeSpec(type.getSpec().getQNames().en()) != null;
    }
}
