/*
 * Runs the same interstitial decision as the clean-result path, but continues through
 * DeviceCleanLazyFactory kind 2, which launches deviceCleanVisibilityCoroutine under
 * launchWhenCreated. The load callbacks show the loading overlay and then the Lottie view.
 */
package app.device.battery

import com.facebook.appevents.ViewFinder
import app.util.AnalyticsLogger
import com.alterel.junk.cleaner.dradavo.device.DeviceCleanFragment

suspend fun DeviceCleanFragment.deviceCleanAdFlowCoroutine() {
    val onDone = DeviceCleanLazyFactory(this, 2)

    when {
        ViewFinder.fullScreenAdShown -> onDone()

        com.facebook.appevents.g_2.o().o() -> onDone()

        // Show interstitial with callbacks
        else -> {
            AnalyticsLogger.logEvent2("BAT_INT_TIMEOK")
            checkAndShowInterstitial(
                onLoadAd = { deviceCleanLoadingCoroutine() },
                onIntAdLoaded = { deviceCleanShowAnimation() },
                onIntAdLoadFail = onDone::invoke,
                onIntAdShow = {
                    AnalyticsLogger.logEvent2("BAT_INT_SHOWN")
                },
                onIntAdDismissed = onDone::invoke,
            )
        }
    }
}
