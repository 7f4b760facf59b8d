/*
 * Decides whether an interstitial comes between a finished device clean and the next screen. When
 * ViewFinder.fullScreenAdShown is set or the g_2 check is true, the follow-up runs at once.
 * Otherwise BAT_INT_TIMEOK is logged and checkAndShowInterstitial gets the follow-up as both its
 * load-failure and its dismissal callback, so either outcome reaches CleanResultFlow through
 * navigateAfterInterstitial.
 */
package app.device.battery

import com.facebook.appevents.ViewFinder
import app.dialogs.RateDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import app.util.AnalyticsLogger
import com.alterel.junk.cleaner.dradavo.device.DeviceCleanFragment

suspend fun DeviceCleanFragment.deviceCleanAdCoroutine(rateDialog: RateDialogFragment) {
    val onDone = navigateAfterInterstitial(rateDialog)

    when {
        ViewFinder.fullScreenAdShown -> onDone()

        com.facebook.appevents.g_2.o().o() -> onDone()

        // Show interstitial with callbacks
        else -> {
            AnalyticsLogger.logEvent2("BAT_INT_TIMEOK")
            // The load and loaded callbacks do nothing here; only the shown callback adds a log
            // event.
            checkAndShowInterstitial(
                onLoadAd = {},
                onIntAdLoaded = {},
                onIntAdLoadFail = onDone,
                onIntAdShow = {
                    AnalyticsLogger.logEvent2("BAT_INT_SHOWN")
                },
                onIntAdDismissed = onDone,
            )
        }
    }
}

/**
 * What runs after the interstitial: CleanResultFlow closes the dialog and opens the next screen.
 */
@Suppress("UNCHECKED_CAST")
fun DeviceCleanFragment.navigateAfterInterstitial(rateDialog: RateDialogFragment): () -> Unit = {
    lifecycleScope.launch(block = CleanResultFlow(null, rateDialog, this) as suspend CoroutineScope.() -> Unit)
}
