package com.e1c.g5rt.appengine.core.datalayer.runtime.internal.metadata;

import com.e1c.g5rt.appengine.core.mdd.model.rtmetadata.IRtMetadata;
import com.e1c.g5rt.appengine.core.mdd.model.rtmetadata.IRtMetadataBuilder;
import com.e1c.g5rt.appengine.core.mdd.model.rtmetadata.IRtMetadataProvider;
import com.e1c.g5rt.appengine.core.mdd.model.rtmetadata.RtMetadataFieldNotInitializedException;
import com.e1c.g5rt.appengine.core.mdd.model.rtmetadata.RtMetadataLockedException;

import java.util.List;

/**
 * {@link NumberedTypeList} object builder
 */
public final class NumberedTypeListBuilder implements NumberedTypeList, IRtMetadataBuilder, IRtMetadataProvider {

    /**
     * Required field: build() throws RtMetadataFieldNotInitializedException while this is null.
     */
    private List<String> numberedTypeList;
    /**
     * Set by the first successful build(); from then on every setter throws
     * RtMetadataLockedException.
     */
    private boolean _locked = false;

    private NumberedTypeListBuilder() {
    }

    public NumberedTypeListBuilder setNumberedTypeList(List<String> numberedTypeList) {
        checkNotLocked();
        this.numberedTypeList = numberedTypeList;
        return this;
    }

    @Override
    public List<String> getNumberedTypeList() {
        return numberedTypeList;
    }

    /// Create instance builder

    public static NumberedTypeListBuilder create() {
        return new NumberedTypeListBuilder();
    }

    /**
     * Takes the list reference from obj, not a copy, and skips the lock check; the new builder
     * starts unlocked even if obj was built.
     */
    public static NumberedTypeListBuilder create(NumberedTypeList obj) {
        NumberedTypeListBuilder builder = create();
        builder.numberedTypeList = obj.getNumberedTypeList();
        return builder;
    }

    /// Builder methods

    public void rewrapCollections() {

    }

    /**
     * Idempotent: once locked it returns this without rechecking. The builder is itself the built
     * object, so callers keep the same instance.
     */
    public NumberedTypeList build() {
        if (_locked)
            return this;

        if (numberedTypeList == null)
            throw new RtMetadataFieldNotInitializedException("numberedTypeList");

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
        // Field keys are getter names, not property names; any other key throws
        // IllegalArgumentException. The cast is unchecked, so a wrong element type surfaces only
        // on use.
        if (fieldName.equals("getNumberedTypeList")) {
            numberedTypeList = (List<String>) value;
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
        // Comparing locks this builder and throws if the list is unset, so equals has side effects
        // on an unbuilt builder.
        build();

        if (obj == this)
            return true;
        if (obj == null)
            return false;

        if (!(obj instanceof NumberedTypeList))
            return false;

        NumberedTypeList other = (NumberedTypeList) obj;
        if (getNumberedTypeList() == null) {
            if (other.getNumberedTypeList() != null)
                return false;
        } else if (!numberedTypeList.equals(other.getNumberedTypeList()))
            return false;

        return true;
    }

    /**
     * Same rule as equals: the lists must be equal element by element, in order.
     */
    public boolean contentEquals(Object other) {
        build();

        if (other == this)
            return true;
        if (other == null)
            return false;

        if (!(other instanceof NumberedTypeList))
            return false;

        NumberedTypeList that = (NumberedTypeList) other;
        if (getNumberedTypeList() == null) {
            if (that.getNumberedTypeList() != null)
                return false;
        } else if (!numberedTypeList.equals(that.getNumberedTypeList()))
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
        // Example: a list whose hashCode is h gives 31 * 58 + h = 1798 + h, with int overflow
        // wrapping silently.
        build();

        int prime = 31;
        int hashCode = 58;

        if (numberedTypeList != null)
            hashCode = prime * hashCode + numberedTypeList.hashCode();

        return hashCode;
    }

    public int contentHashCode() {
        build();

        int prime = 31;
        int hashCode = 58;

        if (numberedTypeList != null)
            hashCode = prime * hashCode + numberedTypeList.hashCode();

        return hashCode;
    }

    /**
     * This object is already NumberedTypeList
     *
     * @return this
     */
    public IRtMetadata toMetadata() {
        return build();
    }

}
