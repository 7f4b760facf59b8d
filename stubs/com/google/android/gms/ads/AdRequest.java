// Stand-in for Google AdMob (com.google.android.gms:play-services-ads, not on Maven Central): no ad ever fills.
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {}

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
