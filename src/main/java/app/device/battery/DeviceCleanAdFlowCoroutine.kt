package app.device.battery

import app.util.AnalyticsLogger
import com.alterel.junk.cleaner.dradavo.device.DeviceCleanFragment

suspend fun DeviceCleanFragment.deviceCleanAdFlowCoroutine() {
    // Kind 2 starts the visibility coroutine, which opens the result page.
    val onDone = DeviceCleanLazyFactory(this, 2)

    when {
        com.facebook.appevents.m_2.a -> onDone()

        com.facebook.appevents.g_2.o().o() -> onDone()

        // Show interstitial with callbacks
        else -> {
            AnalyticsLogger.logEvent2("BAT_INT_TIMEOK")
            checkAndShowInterstitial(
                action = { deviceCleanLoadingCoroutine() },
                onFailedToLoad = { deviceCleanShowAnimation() },
                onFailedToShow = onDone,
                onShowSuccess = {
                    AnalyticsLogger.logEvent2("BAT_INT_SHOWN")
                },
                onDismiss = onDone,
            )
        }
    }
}
