/*
 * Runs the splash screen's consent step. The consent info update is requested without waiting, and
 * ad loading and the splash content setup go on at once. A successful update raises
 * ViewFinder.consentObtained, which makes splashFinish only mark a timeout until
 * ConsentFormDismissListener (kind 0) clears the flag and resumes a timed-out splash.
 */
package app.splash

import app.ads.appopen.AdSdk
import app.ads.appopen.AppOpenAdManager
import app.ads.appopen.InterstitialManager
import app.util.AnalyticsLogger
import com.alterel.junk.cleaner.dradavo.splash.SplashActivity
import com.facebook.appevents.ViewFinder
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform

/**
 * The splash screen's consent step, as setupConsent is for LoadingActivity: the consent info
 * update runs without blocking while the ad SDK starts and the splash content shows.
 */
suspend fun SplashActivity.initConsent() {
    cmpExitPending = true
    val params = ConsentRequestParameters.Builder().build()
    AnalyticsLogger.logEvent2("CMP_POP")
    val umpInformation = UserMessagingPlatform.getConsentInformation(this)
    consentInformation = umpInformation
    // When the flag is already raised, the form is shown at once instead of after the update.
    if (ViewFinder.consentObtained) {
        AnalyticsLogger.logEvent2("CMP_SHOW")
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(this, ConsentFormDismissListener(this, 0))
    }
    umpInformation.requestConsentInfoUpdate(
        this,
        params,
        ConsentInformation.OnConsentInfoUpdateSuccessListener {
            AnalyticsLogger.logEvent2("CMP_UPDATE_SUC")
            // The flag is raised before the form shows, so a splash timeout in the meantime only
            // sets timedOut.
            ViewFinder.consentObtained = true
            AnalyticsLogger.logEvent2("CMP_SHOW")
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(this, ConsentFormDismissListener(this, 0))
        },
        ConsentInformation.OnConsentInfoUpdateFailureListener { formError ->
            AnalyticsLogger.logEvent2("CMP_UPDATE_FAIL", Pair("valueParams", formError.message))
            if (firstLoad) {
                setupSplashContent()
            }
        }
    )
    // These run right after the request is sent, not in its callbacks, so the ads load whether the
    // update succeeds or fails.
    AdSdk.initAds(applicationContext)
    AppOpenAdManager.splashEnabled = true
    AppOpenAdManager.loadAd(highPriorityEnabled)
    InterstitialManager.loadInterstitial(this)
    setupSplashContent()
}
