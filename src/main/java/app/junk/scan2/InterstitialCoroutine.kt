package app.junk.scan2

import com.facebook.appevents.ViewFinder
import ads.AdPreloader
import androidx.lifecycle.lifecycleScope
import com.alterel.junk.cleaner.dradavo.junk.junk.JunkCleanFragment
import com.facebook.appevents.AppEventsSettings
import kotlinx.coroutines.launch
import app.util.AnalyticsLogger

fun JunkCleanFragment.interstitialCoroutine(adPreloader: AdPreloader) = lifecycleScope.launch {
        // The same check is passed for two ad callbacks, so it runs on either ad outcome.
        val checkResult = { resultCheck(adPreloader) }
        //显示广告
        if (!ViewFinder.fullScreenAdShown) {
            if (!AppEventsSettings.prefs.isSubUser()) {
                AnalyticsLogger.logEvent2("JUNK_INT_TIMEOK")
                showInterstitialAd({ }, { }, checkResult, ShownLogCallback.LOG_INTERSTITIAL_SHOWN, checkResult)
            } else {
                checkResult()
            }
        } else {
            checkResult()
        }
}
