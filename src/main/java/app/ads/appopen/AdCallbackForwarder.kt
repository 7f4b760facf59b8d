package app.ads.appopen

import app.ads.banner.BannerWrapper
import app.ads.banner.NativeWrapper
import app.ads.interstitial.InterstitialWrapper
import app.ads.interstitial.RewardedWrapper
import app.ads.splash.FallbackWrapper
import app.ads.splash.SplashWrapper
import app.notification.NotificationHelper
import app.util.AnalyticsLogger
import app.util.isCacheExpired
import app.util.isHourlyCheckDue
import app.util.isStatusCacheExpired
import com.alterel.junk.cleaner.dradavo.App
import com.facebook.appevents.AppEventsSettings
import com.facebook.appevents.ViewFinder
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * One instance serves one ad. callbackType picks the cast for owner: 0 needs an AdShowCallback, 1
 * to 5 the matching wrapper, and other values FallbackWrapper. A mismatched owner throws
 * ClassCastException when the first callback arrives.
 */
class AdCallbackForwarder(private val owner: Any, private val callbackType: Int) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        when (callbackType) {
            0 -> {
                // State is cleared before onDismissed, so the callback can call showAd or loadAd
                // without isShowing or the used ad blocking it.
                AppOpenManager.appOpenAd = null
                AppOpenManager.isShowing = false
                (owner as AdShowCallback).onDismissed()
            }

            1 -> {
                super.onAdDismissedFullScreenContent()
                (owner as InterstitialWrapper).listener.onAdClosed()
            }

            2 -> {
                super.onAdDismissedFullScreenContent()
                (owner as RewardedWrapper).listener.onAdClosed()
            }

            3 -> {
                super.onAdDismissedFullScreenContent()
                (owner as BannerWrapper).listener.onAdClosed()
            }

            4 -> {
                super.onAdDismissedFullScreenContent()
                (owner as NativeWrapper).listener.onAdClosed()
            }

            5 -> {
                super.onAdDismissedFullScreenContent()
                (owner as SplashWrapper).listener.onAdClosed()
            }

            else -> {
                super.onAdDismissedFullScreenContent()
                (owner as FallbackWrapper).listener.onAdClosed()
            }
        }
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        when (callbackType) {
            0 -> {
                // A failed show also releases isLoading, so the next loadAd is not skipped.
                AppOpenManager.isLoading = false
                AppOpenManager.appOpenAd = null
                AppOpenManager.isShowing = false
                (owner as AdShowCallback).onFailed()
            }

            1 -> {
                super.onAdFailedToShowFullScreenContent(adError)
                (owner as InterstitialWrapper).listener.onAdFailedToShow(adError.code, adError.toString())
            }

            2 -> {
                super.onAdFailedToShowFullScreenContent(adError)
                (owner as RewardedWrapper).listener.onAdFailedToShow(adError.code, adError.toString())
            }

            3 -> {
                super.onAdFailedToShowFullScreenContent(adError)
                (owner as BannerWrapper).listener.onAdFailedToShow(adError.code, adError.toString())
            }

            4 -> {
                super.onAdFailedToShowFullScreenContent(adError)
                (owner as NativeWrapper).listener.onAdFailedToShow(adError.code, adError.toString())
            }

            5 -> {
                super.onAdFailedToShowFullScreenContent(adError)
                (owner as SplashWrapper).listener.onAdFailedToShow(adError.code, adError.toString())
            }

            else -> {
                super.onAdFailedToShowFullScreenContent(adError)
                (owner as FallbackWrapper).listener.onAdFailedToShow(adError.code, adError.toString())
            }
        }
    }

    override fun onAdShowedFullScreenContent() {
        when (callbackType) {
            0 -> {
                ViewFinder.fullScreenAdShown = true
                AppOpenManager.loadAd(false)
                (owner as AdShowCallback).onShown()
                ViewFinder.isTrackingEnabled = true
            }

            1 -> {
                super.onAdShowedFullScreenContent()
                (owner as InterstitialWrapper).listener.onAdOpened()
            }

            2 -> {
                super.onAdShowedFullScreenContent()
                (owner as RewardedWrapper).listener.onAdOpened()
            }

            3 -> {
                super.onAdShowedFullScreenContent()
                (owner as BannerWrapper).listener.onAdOpened()
            }

            4 -> {
                super.onAdShowedFullScreenContent()
                (owner as NativeWrapper).listener.onAdOpened()
            }

            5 -> {
                super.onAdShowedFullScreenContent()
                (owner as SplashWrapper).listener.onAdOpened()
            }

            else -> {
                super.onAdShowedFullScreenContent()
                (owner as FallbackWrapper).listener.onAdOpened()
            }
        }
    }

    /**
     * Type 0 has no branch here and reaches only super. Type 6 is matched explicitly here and in
     * onAdClicked, but falls to else in the other callbacks.
     */
    override fun onAdImpression() {
        when (callbackType) {
            1 -> {
                super.onAdImpression()
                (owner as InterstitialWrapper).listener.onAdImpression()
            }

            2 -> {
                super.onAdImpression()
                (owner as RewardedWrapper).listener.onAdImpression()
            }

            3 -> {
                super.onAdImpression()
                (owner as BannerWrapper).listener.onAdImpression()
            }

            4 -> {
                super.onAdImpression()
                (owner as NativeWrapper).listener.onAdImpression()
            }

            5 -> {
                super.onAdImpression()
                (owner as SplashWrapper).listener.onAdImpression()
            }

            6 -> {
                super.onAdImpression()
                (owner as FallbackWrapper).listener.onAdImpression()
            }

            else -> {
                super.onAdImpression()
            }
        }
    }

    override fun onAdClicked() {
        when (callbackType) {
            // An app-open click queues at most one background prompt, then re-enables splash and
            // requests the next ad.
            0 -> {
                AnalyticsLogger.logEvent2("OPEN_AD_CLK")
                App.skipNextPrompt = true
                val issues = mutableListOf<Int>()
                if (isHourlyCheckDue()) issues.add(1)
                if (isStatusCacheExpired()) issues.add(2)
                if (isCacheExpired()) issues.add(3)
                if (issues.isNotEmpty()) {
                    val lastShown = AppEventsSettings.prefs.lastOpenShowNoti
                    // Rotates through the due issues. With issues [1, 3]: lastShown 1 gives i = 0
                    // and picks 3; lastShown 3 gives i = 1 and wraps to 1. With lastShown 2, which
                    // is not in the list, i = 2 and (2 + 1) % 2 picks 3.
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
                    // Stored before the delay, so the rotation advances even when the notification
                    // below is never posted.
                    AppEventsSettings.prefs.lastOpenShowNoti = nextIssue
                    GlobalScope.launch(Dispatchers.IO) {
                        // After 15 s the prompt goes out only if the app is still in the
                        // background and skipNextPrompt is still true. runCatching keeps a failure
                        // to post from escaping the IO coroutine.
                        delay(15000)
                        if (App.isInBackground && App.skipNextPrompt) {
                            runCatching {
                                // Clears any earlier notification under id 2005 before one is
                                // posted for the chosen issue.
                                NotificationHelper.manager.cancel(2005)
                                when (nextIssue) {
                                    1 -> NotificationHelper.showStorageNotification(2005)
                                    2 -> {}
                                    else -> NotificationHelper.showCpuNotification()
                                }
                            }
                        }
                    }
                }
                AppOpenManager.splashEnabled = true
                AppOpenManager.loadAd(false)
            }

            3 -> {
                super.onAdClicked()
                (owner as BannerWrapper).listener.onAdClicked()
            }

            4 -> {
                super.onAdClicked()
                (owner as NativeWrapper).listener.onAdClicked()
            }

            5 -> {
                super.onAdClicked()
                (owner as SplashWrapper).listener.onAdClicked()
            }

            6 -> {
                super.onAdClicked()
                (owner as FallbackWrapper).listener.onAdClicked()
            }

            else -> {
                super.onAdClicked()
            }
        }
    }
}
