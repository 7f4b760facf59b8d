/*
 * Reacts to the full-screen lifecycle of a shown interstitial. It clears InterstitialManager's
 * cached ad on dismissal or show failure and passes each outcome to the caller's optional
 * callbacks. Showing or clicking the ad also starts an app-open ad load through AppOpenAdManager.
 */
package app.ads.appopen

import app.util.AnalyticsLogger
import com.facebook.appevents.AppEventsSettings
import com.facebook.appevents.ViewFinder
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class InterstitialShowCallback(
    private val onDismissed: (() -> Unit)?,
    private val onShowFailed: (() -> Unit)?,
    private val onShown: (() -> Unit)?
) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        InterstitialManager.interstitialAd = null
        onDismissed?.invoke()
    }

    override fun onAdFailedToShowFullScreenContent(err: AdError) {
        super.onAdFailedToShowFullScreenContent(err)
        InterstitialManager.interstitialAd = null
        onShowFailed?.invoke()
        // The error message is appended to the event value, so each distinct error is logged as a
        // different value.
        AnalyticsLogger.logEvent2("INT_SHOWN_FAIL", Pair(
            "value", "err_${err.message}"
        ))
    }

    override fun onAdShowedFullScreenContent() {
        // The prefs counters are updated before onShown runs, so the callback sees the new counts.
        AppEventsSettings.prefs.enterResultFragmentCountInDay += 1
        AppEventsSettings.prefs.enterResultFragmentTimeInDay = System.currentTimeMillis()
        AppEventsSettings.prefs.adImpressionCount += 1
        onShown?.invoke()
        AppOpenAdManager.loadAd(false)
    }

    override fun onAdImpression() {

    }

    override fun onAdClicked() {
        super.onAdClicked()
        ViewFinder.adClicked = true
        AppOpenAdManager.loadAd(false)
    }
}
