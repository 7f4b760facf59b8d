/*
 * Decides whether an interstitial comes between a finished device scan and the next screen,
 * following the clean screen's logic. A set fullScreenAdShown flag or a true g_2 check runs the
 * follow-up at once. Otherwise BAT_INT_TIMEOK is logged and the interstitial is requested, with
 * both load failure and dismissal leading to ScanResultFlow.
 */
package app.device.battery

import com.facebook.appevents.ViewFinder
import app.dialogs.RateDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import app.util.AnalyticsLogger
import com.alterel.junk.cleaner.dradavo.device.DeviceInfoScanFragment

suspend fun DeviceInfoScanFragment.deviceInfoAdCoroutine(rateDialog: RateDialogFragment) {
    // Built once so that every branch calls the same follow-up, which launches ScanResultFlow in
    // lifecycleScope each time it is invoked.
    val onDone = navigateAfterInterstitial(rateDialog)

    when {
        ViewFinder.fullScreenAdShown -> onDone()

        com.facebook.appevents.g_2.o().o() -> onDone()

        // Show interstitial with callbacks
        else -> {
            AnalyticsLogger.logEvent2("BAT_INT_TIMEOK")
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
 * What runs after the interstitial: ScanResultFlow closes the dialog and opens the next screen.
 */
@Suppress("UNCHECKED_CAST")
fun DeviceInfoScanFragment.navigateAfterInterstitial(rateDialog: RateDialogFragment): () -> Unit = {
    lifecycleScope.launch(block = ScanResultFlow(null, rateDialog, this) as suspend CoroutineScope.() -> Unit)
}
