// Stand-in for the maker's closed library (treesql.lang), written from what its callers use.
package com.e1c.g5.treesql.lang.execution;

import com.e1c.g5.datalayer.views.IField;
import com.e1c.g5.datalayer.views.IMultipleField;
import com.e1c.g5.datalayer.views.IView;
import com.e1c.g5rt.types.IG5Type;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class Facade {

    /** @return the types of the fields of the views, each once */
    public static List<IG5Type> typesFromViewsG5(Collection<? extends IView> views) {
        Set<IG5Type> types = new LinkedHashSet<>();
        for (IView view : views) {
            for (IField field : view.getFields()) {
                if (!(field instanceof IMultipleField)) {
                    types.addAll(field.getTypeDomain().getTypesSet());
                }
            }
        }
        return new ArrayList<>(types);
    }

    private Facade() {
    }
}
