/*
 * Converts between a live ViewMappingHolder and its storable ViewMappingMdData form for the
 * runtime metadata serialization framework. Saving flattens the mapping into an object sequence
 * and copies it, in order, into a locked data list. Loading hands that list back to the mapping
 * loader and wraps the result in a new holder.
 */
package com.e1c.g5rt.appengine.core.datalayer.runtime.internal.metadata;

import com.e1c.g5.datalayer.mapping.ViewMapping;
import com.e1c.g5.datalayer.mapping.metadata.ViewMappingLoader;
import com.e1c.g5.datalayer.mapping.metadata.ViewMappingSaver;
import com.e1c.g5rt.appengine.core.rtmetadata.serialization.spi.RtMetadataSerializer;
import com.e1c.g5rt.utils.common.G5Preconditions;

import javax.inject.Inject;

/**
 * <p>Metadata serializer for {@link ViewMapping}</p>
 */
public class ViewMappingMdSerializer implements RtMetadataSerializer<ViewMappingHolder, ViewMappingMdData> {

    @Inject
    public ViewMappingMdSerializer() {

    }

    public String getTypeName() {
        // Matches the MD_NAME of ViewMappingMd.
        return "ViewMapping";
    }

    public Class<ViewMappingHolder> getSourceClass() {
        return ViewMappingHolder.class;
    }

    public Class<ViewMappingMdData> getTargetClass() {
        return ViewMappingMdData.class;
    }

    @Override
    public ViewMappingMdData serialize(ViewMappingHolder metadata, RtMetadataSerializer.SaveContext saveContext) {
        G5Preconditions.checkArgumentNotNull(metadata);

        ViewMappingMdDataBuilder builder = ViewMappingMdDataBuilder.create();
        // The raw Iterable cast lets the saver's sequence be added as plain objects; elements are
        // appended one by one, so the loader later reads them in the order saved.
        builder.addAllData((Iterable) ViewMappingSaver.INSTANCE.saveToIterable(metadata.getViewMapping()));
        return builder.build();
    }

    @Override
    public ViewMappingHolder deserialize(ViewMappingMdData target, RtMetadataSerializer.LoadContext loadContext) {
        G5Preconditions.checkArgumentNotNull(target);

        // For builder-made data an unset list reads back as empty, not null; the loader's result
        // is cast to ViewMapping, and the holder rejects a null result.
        return new ViewMappingHolder((ViewMapping) ViewMappingLoader.INSTANCE.loadFromIterable(target.getData()));
    }
}
