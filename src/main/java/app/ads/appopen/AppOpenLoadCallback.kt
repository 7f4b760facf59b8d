/*
 * Handles the result of an app-open ad load, writing the loaded ad, the loading flag and the load
 * time into AppOpenAdManager's shared state. Both outcomes log the load latency bucket and cancel
 * the three timeout timers, so no timeout task fires after the result arrives. On failure while
 * splashEnabled is set, it starts another load and then clears the flag. That way, a failure of
 * the retry does not trigger a further one unless the flag is set again.
 */
package app.ads.appopen

import app.util.AdEventHandler
import app.util.AnalyticsLogger
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.Date
import java.util.Timer
import kotlin.jvm.internal.Ref

/**
 * The caller creates and schedules these Timers; cancelling them here ends their threads as well
 * as their pending tasks.
 */
class AppOpenLoadCallback(
    private val initState: Ref.BooleanRef,
    private val isSplash: Boolean,
    private val startTime: Long,
    private val timer0_5m: Timer,
    private val timer5m: Timer,
    private val timer15m: Timer,
) : AppOpenAd.AppOpenAdLoadCallback() {

    override fun onAdLoaded(ad: AppOpenAd) {
        if (initState.element) {
            AnalyticsLogger.logEvent2("OPEN_AD_NOT_INIT_SUC")
        }
        AppOpenAdManager.appOpenAd = ad
        AppOpenAdManager.isLoading = false
        AppOpenAdManager.loadTimeMillis = Date().time
        if (!isSplash) {
            AnalyticsLogger.logEvent2("SPLASH_OPEN_LOADED")
        }
        val loadTime = System.currentTimeMillis() - startTime
        AnalyticsLogger.logEvent2(
            "OPEN_RETURN_TIME",
            Pair("value", AnalyticsLogger.smallSizeBucket(loadTime))
        )
        timer0_5m.cancel()
        timer5m.cancel()
        timer15m.cancel()

        // The paid-event listener is attached to the stored ad so its revenue events reach an
        // AdEventHandler.
        AppOpenAdManager.appOpenAd?.setOnPaidEventListener(
            AdEventHandler(
                4
            )
        )
        ad.responseInfo.mediationAdapterClassName
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        if (initState.element) {
            AnalyticsLogger.logEvent2("OPEN_AD_NOT_INIT_FAIL")
        }
        AppOpenAdManager.isLoading = false
        if (!isSplash) {
            AnalyticsLogger.logEvent2("SPLASH_OPEN_LOAD_FAILED")
        }
        val loadTime = System.currentTimeMillis() - startTime
        AnalyticsLogger.logEvent2(
            "OPEN_RETURN_TIME",
            Pair("value", AnalyticsLogger.smallSizeBucket(loadTime))
        )
        timer0_5m.cancel()
        timer5m.cancel()
        timer15m.cancel()
        if (AppOpenAdManager.splashEnabled) {
            AppOpenAdManager.loadAd(false)
            AppOpenAdManager.splashEnabled = false
        }
        loadAdError.message
    }
}
