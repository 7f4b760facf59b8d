// Stand-in for Google Play Billing (com.android.billingclient:billing, not on Maven Central): the service is never available, so the app stays unpaid.
package com.android.billingclient.api;

import java.util.List;

/** A product as the store reports it; the stand-in never reports one. */
public abstract class ProductDetails {
    public abstract String getProductId();

    public abstract List<SubscriptionOfferDetails> getSubscriptionOfferDetails();

    public abstract static class SubscriptionOfferDetails {
        public abstract String getOfferToken();

        public abstract PricingPhases getPricingPhases();
    }

    public abstract static class PricingPhases {
        public abstract List<PricingPhase> getPricingPhaseList();
    }

    public abstract static class PricingPhase {
        public abstract String getFormattedPrice();
    }
}
