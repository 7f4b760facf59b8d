// Stand-in for Google Play Billing (com.android.billingclient:billing, not on Maven Central): the service is never available, so the app stays unpaid.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
