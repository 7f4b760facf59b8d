/*
 * Holds one cached interstitial ad and its loading state, and loads or shows it on request.
 * loadInterstitial starts a request only when the user is not vipStatus2, the SDK was initialized,
 * no load is running and no fresh ad is cached. InterstitialLoadCallback later fills or clears the
 * cache. showInterstitial uses up the cached ad, so a new load must finish before the next show.
 */
package app.ads.appopen

import android.app.Activity
import app.util.AnalyticsLogger
import com.facebook.appevents.AppEventsSettings
import com.facebook.appevents.ViewFinder
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import java.util.Timer

object InterstitialManager {
    var interstitialAd: InterstitialAd? = null
    var loading = false
    var lastLoadTime = 0L
    /**
     * A single request object is built once and reused for every load.
     */
    val adRequest: AdRequest = AdRequest.Builder().build()


    fun loadInterstitial(activity: Activity) {
        if (!AppEventsSettings.prefs.vipStatus2 && AdSdk.initialized && !loading && ViewFinder.adsInitRequested && !isInterstitialReady()) {
            loading = true
            val startTime = System.currentTimeMillis()

            // Each timer runs one TimeoutTask after its delay unless the load callback cancels all
            // three first.
            val timer15s = Timer()
            timer15s.schedule(TimeoutTask(timer15s, 0), 15000)
            val timer20s = Timer()
            timer20s.schedule(TimeoutTask(timer20s, 1), 20000)
            val timer30s = Timer()
            timer30s.schedule(TimeoutTask(timer30s, 2), 30000)

            InterstitialAd.load(
                activity,
                "YOUR_INTERSTITIAL_AD_UNIT_ID",
                adRequest,
                InterstitialLoadCallback(null, startTime, timer15s, timer20s, timer30s)
            )
        }
    }
    fun showInterstitial(
        activity: Activity,
        onFailure: (() -> Unit)?,
        onDismissed: (() -> Unit)?,
        onShown: (() -> Unit)?
    ) {
        if (AppEventsSettings.prefs.vipStatus2) {
            AnalyticsLogger.logEvent2("INT_SHOWN_FAIL", Pair(
                "value", "isVip"))

            onFailure?.invoke()
        } else {
            if (isInterstitialReady()) {
                AnalyticsLogger.logEvent2("INTER_ALL_SHOWN")

                interstitialAd?.fullScreenContentCallback =
                    InterstitialShowCallback(onDismissed, onFailure, onShown)
                interstitialAd?.show(activity)
                // Dropping the reference right after show means a second call cannot show the same
                // ad; InterstitialShowCallback also clears it on dismissal or failure.
                interstitialAd = null
            } else {
                AnalyticsLogger.logEvent2("INT_SHOWN_FAIL", Pair(
                    "value", "noCache"))

                onFailure?.invoke()
            }
        }
    }

    fun isInterstitialReady(): Boolean {
        // A loaded ad is considered stale after four hours
        val isReady = interstitialAd != null && (System.currentTimeMillis() - lastLoadTime < (4 * 60 * 60 * 1000))
        return isReady
    }
}
