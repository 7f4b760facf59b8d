/*
 * Starts consent and ad loading for the loading screen. It stores the UMP consent information on
 * the activity, shows the consent form straight away if an earlier update already succeeded, and
 * then asks UMP for a fresh consent update. ConsentUpdateListener handles both the success and the
 * failure of that update. Ads, the splash flag and the splash content start right after, without
 * waiting for those callbacks.
 */
package app.notification

import com.facebook.appevents.ViewFinder
import app.ads.appopen.AdSdk
import app.ads.appopen.AppOpenAdManager
import app.ads.appopen.InterstitialManager
import app.splash.ConsentFormDismissListener
import app.util.AnalyticsLogger
import com.alterel.junk.cleaner.dradavo.notify.LoadingActivity
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform

suspend fun LoadingActivity.setupConsent() {
    cmpExitEnabled = true
    val params = ConsentRequestParameters.Builder().build()
    AnalyticsLogger.logEvent2("CMP_POP")
    val umpInformation = UserMessagingPlatform.getConsentInformation(this)
    consentInformation = umpInformation
    // ConsentUpdateListener sets this flag on a successful update, so the form is shown here only
    // when the flag was already true before this request.
    if (ViewFinder.consentObtained) {
        AnalyticsLogger.logEvent2("CMP_SHOW")
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(this, ConsentFormDismissListener(this, 1))
    }
    umpInformation.requestConsentInfoUpdate(
        this,
        params,
        ConsentUpdateListener(this),
        ConsentUpdateListener(this)
    )
    AdSdk.initAds(applicationContext)
    AppOpenAdManager.splashEnabled = true
    AppOpenAdManager.loadAd(nftEnabled)
    InterstitialManager.loadInterstitial(this)
    showSplashContent()
}
