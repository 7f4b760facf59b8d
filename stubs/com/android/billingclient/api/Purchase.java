// Stand-in for Google Play Billing (com.android.billingclient:billing, not on Maven Central): the service is never available, so the app stays unpaid.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/** A purchase as the store reports it; the stand-in never reports one. */
public final class Purchase {
    private final String originalJson;
    /** originalJson parsed; the app reads it under this name. */
    public final JSONObject c;

    public Purchase(String originalJson, String signature) throws JSONException {
        this.originalJson = originalJson;
        this.c = new JSONObject(originalJson);
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getPurchaseToken() {
        return c.optString("purchaseToken");
    }
}
