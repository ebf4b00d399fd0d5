// Stand-in for the maker's closed library (com.e1c.g5rt.appengine.core.mdd.common), written from what its callers use.
package com.e1c.g5rt.appengine.core.mdd.common.facets;

public final class RestrictValueFacetRtMetadataBuilder implements IRestrictValueFacetRtMetadata {
    private Object restrictedValue;

    public static RestrictValueFacetRtMetadataBuilder create() {
        return new RestrictValueFacetRtMetadataBuilder();
    }

    public RestrictValueFacetRtMetadataBuilder setRestrictedValue(Object restrictedValue) {
        this.restrictedValue = restrictedValue;
        return this;
    }

    public IRestrictValueFacetRtMetadata build() {
        return this;
    }

    @Override
    public Object getRestrictedValue() {
        return restrictedValue;
    }
}
