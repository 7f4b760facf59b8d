package app.junk.scan2

import ads.AdPreloader
import androidx.lifecycle.lifecycleScope
import com.alterel.junk.cleaner.dradavo.junk.junk.JunkCleanFragment
import com.facebook.appevents.g_2
import com.facebook.appevents.m_2
import kotlinx.coroutines.launch
import app.util.AnalyticsLogger

fun JunkCleanFragment.interstitialCoroutine(adPreloader: AdPreloader) = lifecycleScope.launch {
        // The same check is passed for two ad callbacks, so it runs on either ad outcome.
        val checkResult = { resultCheck(adPreloader) }
        //显示广告
        if (!m_2.a) {
            if (!g_2.o().isSubUser()) {
                AnalyticsLogger.logEvent("JUNK_INT_TIMEOK")
                showInterstitialAd({ }, { }, checkResult, ShownLogCallback.LOG_INTERSTITIAL_SHOWN, checkResult)
            } else {
                checkResult()
            }
        } else {
            checkResult()
        }
}
