package app.junk.scan2

import com.facebook.appevents.g_2
import com.facebook.appevents.ViewFinder
import app.ads.SwitchedLambda
import app.dialogs.RateDialogFragment
import androidx.lifecycle.lifecycleScope
import com.alterel.junk.cleaner.dradavo.junk.junk.JunkCleanFragment
import kotlinx.coroutines.launch
import app.util.AnalyticsLogger

/**
 * Decides whether an interstitial comes before the next step. If no full-screen ad is showing and
 * isSubUser() returns false, it logs JUNK_INT_TIMEOK and passes checkResult to
 * checkAndShowInterstitial as two callbacks. Every other case runs checkResult at once, and
 * checkResult discards the SwitchedLambda's result.
 */
fun JunkCleanFragment.interstitialCoroutine(adPreloader: RateDialogFragment) = lifecycleScope.launch {
        val checkResult = { SwitchedLambda(17, adPreloader, this@interstitialCoroutine).invoke(); Unit }
        //显示广告
        if (!ViewFinder.fullScreenAdShown) {
            if (!g_2.o().isSubUser()) {
                AnalyticsLogger.logEvent2("JUNK_INT_TIMEOK")
                checkAndShowInterstitial({ }, { }, checkResult, { ShownLogCallback.LOG_INTERSTITIAL_SHOWN() }, checkResult)
            } else {
                checkResult()
            }
        } else {
            checkResult()
        }
}
