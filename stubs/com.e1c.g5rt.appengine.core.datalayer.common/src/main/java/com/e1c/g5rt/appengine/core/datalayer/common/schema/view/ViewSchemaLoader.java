// Stand-in for the maker's closed library (com.e1c.g5rt.appengine.core.datalayer.common), written from what its callers use.
package com.e1c.g5rt.appengine.core.datalayer.common.schema.view;

import com.e1c.g5.datalayer.types.IReferenceType;
import com.e1c.g5.datalayer.views.INamedView;
import com.e1c.g5.datalayer.views.IReferenceView;
import com.e1c.g5.datalayer.views.ITableView;
import com.e1c.g5rt.appengine.core.mdd.common.IValueFactory;
import com.e1c.g5rt.appengine.core.mdd.model.id.RtMetadataPath;
import com.e1c.g5rt.appengine.core.rtmetadata.api.IRtMetadataProvider;
import com.e1c.g5rt.appengine.core.rtmetadata.api.RtMetadataEntry;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Finds the views runtime metadata describes, with their paths.
 */
public final class ViewSchemaLoader {

    /** Views are kept under it, one per entity. */
    public static final RtMetadataPath ENTITIES_ROOT = new RtMetadataPath("Entities");

    public static Map<INamedView, RtMetadataPath> loadViews(IRtMetadataProvider provider, IValueFactory valueFactory,
            Set<?> references) {
        return load(provider, INamedView.class, references::contains);
    }

    public static Map<ITableView, RtMetadataPath> loadTableViews(IRtMetadataProvider provider,
            IValueFactory valueFactory, Predicate<IReferenceType> knownReference) {
        return load(provider, ITableView.class, knownReference);
    }

    private static <V extends INamedView> Map<V, RtMetadataPath> load(IRtMetadataProvider provider, Class<V> viewClass,
            Predicate<IReferenceType> knownReference) {
        Map<V, RtMetadataPath> views = new LinkedHashMap<>();
        for (RtMetadataEntry<V> entry : provider.getChildObjects(ENTITIES_ROOT, viewClass)) {
            V view = entry.getObject();
            if (view instanceof IReferenceView && !knownReference.test(((IReferenceView) view).getReferenceType())) {
                throw new IllegalStateException("Reference type of view " + view.getName() + " is unknown");
            }
            views.put(view, entry.getPath());
        }
        return views;
    }

    private ViewSchemaLoader() {
    }
}
