/*
 * Tracks native ad load results in NativeAdManager's loading and ad fields and flags clicks,
 * logging an extra event when enterResultFragmentCount2 equals 1.
 */
package app.ads.appopen

import app.util.AnalyticsLogger
import com.facebook.appevents.AppEventsSettings
import com.facebook.appevents.ViewFinder
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class NativeAdListener : AdListener() {
    override fun onAdClicked() {
        ViewFinder.adClicked = true
        if (AppEventsSettings.prefs.enterResultFragmentCount2 == 1) {
            AnalyticsLogger.logEvent2("FIR_RES_NAT_CLK")
        }
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        // On failure the cached native ad is cleared as well; on success only the loading flag is
        // reset.
        NativeAdManager.loading = false
        NativeAdManager.nativeAd = null
    }

    override fun onAdLoaded() {
        NativeAdManager.loading = false
    }
}
