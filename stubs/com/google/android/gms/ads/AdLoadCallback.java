// Stand-in for Google AdMob (com.google.android.gms:play-services-ads, not on Maven Central): no ad ever fills.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {}

    public void onAdFailedToLoad(LoadAdError loadAdError) {}
}
