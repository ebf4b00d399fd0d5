package com.e1c.g5rt.appengine.core.datalayer.runtime.internal.metadata;

import com.e1c.g5rt.appengine.core.mdd.model.rtmetadata.IRtMetadata;
import com.e1c.g5rt.appengine.core.mdd.model.rtmetadata.IRtMetadataBuilder;
import com.e1c.g5rt.appengine.core.mdd.model.rtmetadata.IRtMetadataProvider;
import com.e1c.g5rt.appengine.core.mdd.model.rtmetadata.RtMetadataFieldNotInitializedException;
import com.e1c.g5rt.appengine.core.mdd.model.rtmetadata.RtMetadataLockedException;

/**
 * {@link ViewMappingMd} object builder
 */
public final class ViewMappingMdBuilder implements ViewMappingMd, IRtMetadataBuilder, IRtMetadataProvider {

    /**
     * Required field: build() throws RtMetadataFieldNotInitializedException while this is null.
     */
    private ViewMappingHolder viewMappingHolder;
    /**
     * Set by the first successful build(); afterwards setViewMappingHolder and setFieldValue throw
     * RtMetadataLockedException.
     */
    private boolean _locked = false;

    private ViewMappingMdBuilder() {
    }

    public ViewMappingMdBuilder setViewMappingHolder(ViewMappingHolder viewMappingHolder) {
        checkNotLocked();
        this.viewMappingHolder = viewMappingHolder;
        return this;
    }

    @Override
    public ViewMappingHolder getViewMappingHolder() {
        return viewMappingHolder;
    }

    /// Create instance builder

    public static ViewMappingMdBuilder create() {
        return new ViewMappingMdBuilder();
    }

    /**
     * Shares obj's holder instance and skips the lock check; the returned builder is unlocked even
     * when obj is not.
     */
    public static ViewMappingMdBuilder create(ViewMappingMd obj) {
        ViewMappingMdBuilder builder = create();
        builder.viewMappingHolder = obj.getViewMappingHolder();
        return builder;
    }

    /// Builder methods

    public void rewrapCollections() {

    }

    /**
     * Idempotent: once locked it returns this without validating again, and the built object is
     * this same builder.
     */
    public ViewMappingMd build() {
        if (_locked)
            return this;

        if (viewMappingHolder == null)
            throw new RtMetadataFieldNotInitializedException("viewMappingHolder");

        _locked = true;
        return this;
    }

    private void checkNotLocked() {
        if (_locked)
            throw new RtMetadataLockedException();
    }


    /// Setters

    public void setFieldValue(String fieldName, Object value) {
        checkNotLocked();
        // The key is the getter name; any other key throws IllegalArgumentException, and a value
        // of another type throws ClassCastException.
        if (fieldName.equals("getViewMappingHolder")) {
            viewMappingHolder = (ViewMappingHolder) value;
        } else {
            throw new IllegalArgumentException("Unknown field: " + fieldName);
        }

    }

    /// Methods inherited from java.lang.Object

    /**
     * Indicates whether some other object is "equal to" this one.
     * <p>
     * Before comparison, the {@link #build() build()} method
     * is called, which performs builder initialization checks and prohibits
     * further modification of the object. Objects are compared only after this call.
     *
     * @param obj the reference object with which to compare.
     * @return {@code true} if this object is equal to the {@code obj} argument; {@code false} otherwise.
     * @see Object#equals(Object)
     */
    @Override
    public boolean equals(Object obj) {
        // Locks this builder, or throws if the holder is unset; equality then rests on
        // ViewMappingHolder.equals.
        build();

        if (obj == this)
            return true;
        if (obj == null)
            return false;

        if (!(obj instanceof ViewMappingMd))
            return false;

        ViewMappingMd that = (ViewMappingMd) obj;
        if (getViewMappingHolder() == null) {
            if (that.getViewMappingHolder() != null)
                return false;
        } else if (!getViewMappingHolder().equals(that.getViewMappingHolder()))
            return false;

        return true;
    }

    public boolean contentEquals(Object other) {
        build();

        if (other == this)
            return true;
        if (other == null)
            return false;

        if (!(other instanceof ViewMappingMd))
            return false;

        ViewMappingMd that = (ViewMappingMd) other;
        if (getViewMappingHolder() == null) {
            if (that.getViewMappingHolder() != null)
                return false;
        } else if (!getViewMappingHolder().equals(that.getViewMappingHolder()))
            return false;

        return true;
    }

    /**
     * Returns a hash code value for the object.
     * <p>
     * Before generating the hash code, the {@link #build() build()} method
     * is called, which performs builder initialization checks and prohibits
     * further modification of the object.
     *
     * @return a hash code value for this object.
     * @see Object#hashCode()
     */

    @Override
    public int hashCode() {
        // Example: a holder whose hashCode is h gives 31 * 58 + h = 1798 + h, wrapping on int
        // overflow.
        build();

        int prime = 31;
        int hashCode = 58;

        if (getViewMappingHolder() != null)
            hashCode = prime * hashCode + getViewMappingHolder().hashCode();

        return hashCode;
    }

    public int contentHashCode() {
        build();

        int prime = 31;
        int hashCode = 58;

        if (getViewMappingHolder() != null)
            hashCode = prime * hashCode + getViewMappingHolder().hashCode();

        return hashCode;
    }

    /**
     * This object is already ViewMappingMd
     *
     * @return this
     */
    public IRtMetadata toMetadata() {
        return build();
    }

}
