/*
 * Receives the result of an interstitial load started by InterstitialManager.loadInterstitial and
 * updates that manager's shared ad, loading flag and load time. Both outcomes log the latency
 * bucket and cancel the 15, 20 and 30 second timeout timers.
 */
package app.ads.appopen

import app.util.AnalyticsLogger
import app.util.AdEventHandler
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import java.util.Timer

class InterstitialLoadCallback(
    private val onFailure: (() -> Unit)?,
    private val startTime : Long,
    private val timer15s: Timer,
    private val timer20s: Timer,
    private val timer30s: Timer,
) : InterstitialAdLoadCallback() {

    override fun onAdLoaded(ad: InterstitialAd) {
        InterstitialManager.loading = false
        InterstitialManager.interstitialAd = ad
        // lastLoadTime is what isInterstitialReady compares against for its four-hour freshness
        // check.
        InterstitialManager.lastLoadTime = System.currentTimeMillis()
        val loadTime = System.currentTimeMillis() - startTime
        AnalyticsLogger.logEvent2("INT_RETURN_TIME", Pair(
            "value",
            AnalyticsLogger.smallSizeBucket(loadTime)
        ))
        timer15s.cancel()
        timer20s.cancel()
        timer30s.cancel()
        InterstitialManager.interstitialAd?.setOnPaidEventListener(AdEventHandler(2))
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        InterstitialManager.loading = false
        // Clearing the ad and the loading flag lets the next loadInterstitial call request again;
        // onFailure runs before the latency is logged.
        InterstitialManager.interstitialAd = null
        onFailure?.invoke()
        InterstitialManager.loading = false
        loadAdError.message
        val loadTime = System.currentTimeMillis() - startTime
        AnalyticsLogger.logEvent2("INT_RETURN_TIME", Pair(
            "value", AnalyticsLogger.smallSizeBucket(loadTime)
        ))
        timer15s.cancel()
        timer20s.cancel()
        timer30s.cancel()
    }
}
