/*
 * Passes full-screen events for the app-open ad to AppOpenAdManager's shared state and to an
 * AdShowCallback owner when callbackType is 0. For any other callbackType, every event goes to the
 * FullScreenContentCallback base instead. Dismissal and show failure clear the cached ad and the
 * showing flag, so showAd can run again. A shown ad triggers a non-splash load. A click also
 * rotates through pending device-status issues and may post a delayed notification while the app
 * stays in the background.
 */
package app.ads.appopen

import com.facebook.appevents.g_2
import app.notification.NotificationHelper
import app.util.AnalyticsLogger
import app.util.isCacheExpired
import app.util.isHourlyCheckDue
import app.util.isStatusCacheExpired
import com.alterel.junk.cleaner.dradavo.App
import com.facebook.appevents.ViewFinder
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * One instance serves one ad. callbackType 0 needs an AdShowCallback as owner; other values only
 * reach the base callbacks. A mismatched owner throws ClassCastException when the first callback
 * arrives.
 */
class AdCallbackForwarder(private val owner: Any, private val callbackType: Int) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        when (callbackType) {
            0 -> {
                // Clearing the ad makes isAdAvailable false, so a later showAd or loadAd does not
                // reuse an ad that has already been consumed.
                AppOpenAdManager.appOpenAd = null
                AppOpenAdManager.isShowing = false
                (owner as AdShowCallback).onDismissed()
            }

            else -> {
                super.onAdDismissedFullScreenContent()
            }
        }
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        when (callbackType) {
            0 -> {
                // Clearing isLoading as well lets the next loadAd get past its in-progress guard.
                AppOpenAdManager.isLoading = false
                AppOpenAdManager.appOpenAd = null
                AppOpenAdManager.isShowing = false
                (owner as AdShowCallback).onFailed()
            }

            else -> {
                super.onAdFailedToShowFullScreenContent(adError)
            }
        }
    }

    override fun onAdShowedFullScreenContent() {
        when (callbackType) {
            0 -> {
                ViewFinder.fullScreenAdShown = true
                // The cached ad is still set at this point, so loadAd returns early unless the ad
                // is over four hours old.
                AppOpenAdManager.loadAd(false)
                (owner as AdShowCallback).onShown()
                ViewFinder.isTrackingEnabled = true
            }

            else -> {
                super.onAdShowedFullScreenContent()
            }
        }
    }

    override fun onAdClicked() {
        when (callbackType) {
            0 -> {
                AnalyticsLogger.logEvent2("OPEN_AD_CLK")
                App.skipNextPrompt = true
                val issues = mutableListOf<Int>()
                // Issue codes are added in the fixed order 1, 2, 3, so rotation order never
                // changes.
                if (isHourlyCheckDue) issues.add(1)
                if (isStatusCacheExpired) issues.add(2)
                if (isCacheExpired) issues.add(3)
                if (issues.isNotEmpty()) {
                    val lastShown = g_2.o().lastOpenShowNoti
                    val nextIssue =
                        if (lastShown == -1 || issues.size == 1) {
                            issues.first()
                        } else {
                            // position of the last shown one, or the list size if it is gone
                            var i = 0
                            for (issue in issues) {
                                if (issue == lastShown) break
                                i++
                            }
                            issues[(i + 1) % issues.size]
                        }
                    g_2.o().lastOpenShowNoti = nextIssue
                    GlobalScope.launch(Dispatchers.IO) {
                        delay(15000)
                        // The prompt appears only if, 15 s after the click, the app is in the
                        // background and skipNextPrompt is still true.
                        if (App.isInBackground && App.skipNextPrompt) {
                            // runCatching swallows any exception from cancel or show, so the
                            // coroutine does not fail.
                            runCatching {
                                // Cancelling id 2005 first leaves at most one of these prompts
                                // under that id.
                                NotificationHelper.manager.cancel(2005)
                                when (nextIssue) {
                                    1 -> NotificationHelper.showStorageNotification(2005)
                                    // For issue 2, the earlier prompt is cancelled but nothing new
                                    // is posted.
                                    2 -> {}
                                    else -> NotificationHelper.showCpuNotification()
                                }
                            }
                        }
                    }
                }
                AppOpenAdManager.splashEnabled = true
                AppOpenAdManager.loadAd(false)
            }

            else -> {
                super.onAdClicked()
            }
        }
    }
}
