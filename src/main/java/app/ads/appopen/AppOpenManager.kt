/*
 * Holds one cached app-open ad with its load and show state, and shows it on demand. loadAd skips
 * the request for VIP status, an uninitialised SDK, missing ads init, a load in progress, or a
 * still-valid cached ad. Otherwise it starts three timers and hands them to AppOpenLoadCallback.
 * showAd checks availability and app state, sets isShowing, and attaches an AdCallbackForwarder,
 * which resets these shared fields when the ad closes or fails.
 */
package app.ads.appopen

import com.facebook.appevents.g_2
import android.app.Activity
import com.alterel.junk.cleaner.dradavo.App
import com.facebook.appevents.ViewFinder
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import app.util.AnalyticsLogger
import java.util.Date
import kotlin.jvm.internal.Ref

object AppOpenAdManager {


    var isLoading = false
    @JvmField
    var splashEnabled = true
    var isShowing = false
    var appOpenAd: AppOpenAd? = null
    var loadTimeMillis: Long = 0

    /**
     * Check if ad exists and not expired
     */
    fun isAdAvailable(): Boolean {
        // The ad stays available for 14,400,000 ms (4 hours) after loadTimeMillis. An ad checked
        // at exactly 4 h after loading returns false.
        return appOpenAd != null && (Date().time - loadTimeMillis < (4 * 3600 * 1000))
    }

    @JvmStatic
    fun loadAd(isSplash: Boolean) {
        if (g_2.o().vipStatus2) return

        // Start and failure events are logged only for non-splash loads.
        if (!isSplash) {
            AnalyticsLogger.logEvent2("SPLASH_OPEN_LOAD")
        }
        if (!AdSdk.initialized) {
            if (!isSplash) {
                AnalyticsLogger.logEvent2("SPLASH_OPEN_LOAD_FAILED")
            }
            return
        }

        if (!ViewFinder.adsInitRequested || isLoading || isAdAvailable()) return
        // isLoading is set before the asynchronous load, so repeat calls return at the guard above
        // until it is cleared.
        isLoading = true
        val startTime = System.currentTimeMillis()
        // timers fired after 15s, 20s and 30s
        val timer15 = java.util.Timer()
        val timer20 = java.util.Timer()
        val timer30 = java.util.Timer()

        // The 15 s task gets all three timers, including its own.
        timer15.schedule(TimerCancelTask(timer20, timer30, timer15), 15000)
        timer20.schedule(TimeoutTask(timer20, 3) , 20000)
        timer30.schedule(TimeoutTask(timer30, 4), 30000)

        // The flag stays false unless ads init has not completed, and it is passed to the load
        // callback.
        val output = Ref.BooleanRef()
        // Loads requested before the ad SDK finished initialising are counted apart.
        if (!ViewFinder.adsInitCompleted) {
            output.element = true
        }
        AppOpenAd.load(
            g_2.m(),
            "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
            AdRequest.Builder().build(),
            AppOpenLoadCallback(output, isSplash, startTime, timer15, timer20, timer30),
        )
    }

    /**
     * Show the ad if one is available. Use callback to notify when the ad
     * is dismissed or fails to show.
     */
    fun showAd(
        activity: Activity,
        callback: AdShowCallback,
    ) {
        if (g_2.o().vipStatus2) {
            callback.onFailed()
            return
        }
        // These early returns do not notify the callback. Only VIP status and a missing or expired
        // ad call onFailed.
        if (isShowing) return
        if (!isAdAvailable()) {
            callback.onFailed()
            return
        }
        if (activity.isDestroyed) return
        if (App.isInBackground) return

        // Setting isShowing before show makes a second showAd return at the isShowing check.
        // AdCallbackForwarder clears the flag on dismiss or failure.
        isShowing = true
        appOpenAd?.setFullScreenContentCallback(AdCallbackForwarder(callback, 0))
        appOpenAd?.show(activity)
    }
}
