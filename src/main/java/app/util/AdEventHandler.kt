package app.util

import app.ads.appopen.AdSdk
import app.ads.appopen.NativeAdManager
import com.facebook.appevents.AppEventsSettings
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Ad SDK listener of the app's own ad glue: kind 3 receives the loaded native ad for
 * NativeAdManager, kinds 2 and 4 the paid events of the interstitial and app-open ads; every paid
 * event is reported as ad revenue.
 */
class AdEventHandler(@JvmField val kind: Int) : OnPaidEventListener, NativeAd.OnNativeAdLoadedListener {
    override fun onPaidEvent(value: AdValue) {
        AdSdk.trackAdRevenue(AppEventsSettings.appContext, value)
    }

    override fun onNativeAdLoaded(ad: NativeAd) {
        NativeAdManager.loading = false
        NativeAdManager.nativeAd = ad
        ad.setOnPaidEventListener(this)
    }
}
