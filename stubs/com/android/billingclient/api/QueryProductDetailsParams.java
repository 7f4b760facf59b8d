// Stand-in for Google Play Billing (com.android.billingclient:billing, not on Maven Central): the service is never available, so the app stays unpaid.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class QueryProductDetailsParams {
    private final List<String> productIds;
    private final String productType;

    public QueryProductDetailsParams(List<String> productIds, String productType) {
        this.productIds = new ArrayList<>(productIds);
        this.productType = productType;
    }

    public List<String> getProductIds() {
        return productIds;
    }

    public String getProductType() {
        return productType;
    }
}
