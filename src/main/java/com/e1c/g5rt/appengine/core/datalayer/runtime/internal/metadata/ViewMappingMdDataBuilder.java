package com.e1c.g5rt.appengine.core.datalayer.runtime.internal.metadata;

import com.e1c.g5rt.appengine.core.mdd.model.collections.MdCollections;
import com.e1c.g5rt.appengine.core.mdd.model.collections.MdList;
import com.e1c.g5rt.appengine.core.mdd.model.rtmetadata.IRtMetadata;
import com.e1c.g5rt.appengine.core.mdd.model.rtmetadata.IRtMetadataBuilder;
import com.e1c.g5rt.appengine.core.mdd.model.rtmetadata.IRtMetadataProvider;
import com.e1c.g5rt.appengine.core.mdd.model.rtmetadata.RtMetadataLockedException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;

/**
 * {@link ViewMappingMdData} object builder
 */
public final class ViewMappingMdDataBuilder implements ViewMappingMdData, IRtMetadataBuilder, IRtMetadataProvider {

    /**
     * Null means no data, and getData() reports that as an empty list. After build() this holds
     * the list returned by MdCollections.immutableList.
     */
    private MdList<Object> data;
    private boolean _locked = false;

    private ViewMappingMdDataBuilder() {
    }

    public ViewMappingMdDataBuilder addData(Object value) {
        checkNotLocked();
        // Created lazily, so a builder that is never added to keeps null.
        if (data == null) {
            data = MdCollections.mutableList(new ArrayList<>());
        }
        ((java.util.List<Object>) data).add(value);
        return this;
    }

    /**
     * Appends one element at a time in iteration order. A Collection argument picks the other
     * overload, which uses addAll.
     */
    public ViewMappingMdDataBuilder addAllData(java.lang.Iterable<Object> values) {
        checkNotLocked();
        if (data == null) {
            data = MdCollections.mutableList(new ArrayList<>());
        }
        for (Object obj : values) {
            ((java.util.List<Object>) data).add(obj);
        }
        return this;
    }

    public ViewMappingMdDataBuilder addAllData(Collection<Object> values) {
        checkNotLocked();
        if (data == null) {
            data = MdCollections.mutableList(new ArrayList<>());
        }
        ((java.util.List<Object>) data).addAll(values);
        return this;
    }

    /**
     * Leaves an empty list rather than null, unlike setData with an empty argument; both read back
     * as empty.
     */
    public ViewMappingMdDataBuilder clearData() {
        checkNotLocked();
        if (data == null) {
            data = MdCollections.mutableList(new ArrayList<>());
        }
        ((java.util.List<Object>) data).clear();
        return this;
    }

    /**
     * Throws NullPointerException on a null argument. Copies the elements, so later changes to the
     * argument do not reach this builder.
     */
    public ViewMappingMdDataBuilder setData(MdList<Object> data) {
        checkNotLocked();
        if (data.isEmpty()) {
            this.data = null;
        } else {
            this.data = MdCollections.mutableList(new ArrayList<>(data));
        }
        return this;
    }

    @Override
    public MdList<Object> getData() {
        if (data == null) {
            return MdList.empty();
        }
        return data;
    }

    /// Create instance builder

    public static ViewMappingMdDataBuilder create() {
        return new ViewMappingMdDataBuilder();
    }

    /**
     * Goes through setData, so the new builder owns a copy of obj's data, and an empty source
     * leaves it null.
     */
    public static ViewMappingMdDataBuilder create(ViewMappingMdData obj) {
        ViewMappingMdDataBuilder builder = create();
        builder.setData(obj.getData());
        return builder;
    }

    /// Builder methods

    public void rewrapCollections() {

    }

    /**
     * No field is required here, so an empty builder builds fine. The mutable list is swapped for
     * MdCollections.immutableList before locking.
     */
    public ViewMappingMdData build() {
        if (_locked)
            return this;

        if (data != null) {
            data = MdCollections.immutableList(data);
        }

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
        // Routes through setData, so a value set by name is copied and an empty list becomes null.
        if (fieldName.equals("getData")) {
            setData((MdList<Object>) value);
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
        // Locks this builder as a side effect of comparing.
        build();

        if (obj == this)
            return true;
        if (obj == null)
            return false;

        if (!(obj instanceof ViewMappingMdData))
            return false;

        ViewMappingMdData that = (ViewMappingMdData) obj;
        if (getData() == null) {
            if (that.getData() != null)
                return false;
        } else if (that.getData() == null) {
            return false;
        } else {
            // Compares elements pairwise in order; lists of different length differ. Unset and
            // empty data compare equal because getData() maps null to an empty list.
            Iterator<?> thisIter = getData().iterator();
            Iterator<?> thatIter = that.getData().iterator();
            while (thisIter.hasNext()) {
                if (!thatIter.hasNext())
                    return false;
                if (!Objects.equals(thisIter.next(), thatIter.next()))
                    return false;
            }
            if (thatIter.hasNext())
                return false;
        }

        return true;
    }

    public boolean contentEquals(Object other) {
        build();

        if (other == this)
            return true;
        if (other == null)
            return false;

        if (!(other instanceof ViewMappingMdData))
            return false;

        ViewMappingMdData that = (ViewMappingMdData) other;
        if (getData() == null) {
            if (that.getData() != null)
                return false;
        } else if (that.getData() == null) {
            return false;
        } else {
            Iterator<?> thisIter = getData().iterator();
            Iterator<?> thatIter = that.getData().iterator();
            while (thisIter.hasNext()) {
                if (!thatIter.hasNext())
                    return false;
                if (!Objects.equals(thisIter.next(), thatIter.next()))
                    return false;
            }
            if (thatIter.hasNext())
                return false;
        }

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
        build();

        int prime = 31;
        int hashCode = 58;

        // Order-sensitive: empty data gives 58; one element e gives 58 * 31 + hash(e) = 1798 +
        // hash(e), and null elements add 0.
        if (getData() != null) {
            for (Object obj : getData()) {
                hashCode = hashCode * prime + Objects.hashCode(obj);
            }
        }

        return hashCode;
    }

    public int contentHashCode() {
        build();

        int prime = 31;
        int hashCode = 58;

        if (getData() != null) {
            for (Object obj : getData()) {
                hashCode = hashCode * prime + Objects.hashCode(obj);
            }
        }

        return hashCode;
    }

    /**
     * This object is already ViewMappingMdData
     *
     * @return this
     */
    public IRtMetadata toMetadata() {
        return build();
    }

}
