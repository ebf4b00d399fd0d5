// Stand-in for the maker's closed library (datalayer), written from what its callers use.
package com.e1c.g5.datalayer;

import com.e1c.g5.datalayer.mapping.IDbTypeRegistry;
import com.e1c.g5.datalayer.typemirrors.spi.ITypeMirrorRegistry;
import com.e1c.g5.datalayer.views.IViewProvider;
import com.e1c.g5rt.types.IG5Type;

/**
 * What the connections of one metadata snapshot share.
 */
public final class TreeSqlConnectionDerivativeDependencies {
    private final ITypeMirrorRegistry<IG5Type> typeMirrorRegistry;
    private final IDbTypeRegistry dbTypeRegistry;
    private final IViewProvider viewProvider;

    public TreeSqlConnectionDerivativeDependencies(ITypeMirrorRegistry<IG5Type> typeMirrorRegistry,
            IDbTypeRegistry dbTypeRegistry, IViewProvider viewProvider) {
        this.typeMirrorRegistry = typeMirrorRegistry;
        this.dbTypeRegistry = dbTypeRegistry;
        this.viewProvider = viewProvider;
    }

    public ITypeMirrorRegistry<IG5Type> getTypeMirrorRegistry() {
        return typeMirrorRegistry;
    }

    public IDbTypeRegistry getDbTypeRegistry() {
        return dbTypeRegistry;
    }

    public IViewProvider getViewProvider() {
        return viewProvider;
    }
}
