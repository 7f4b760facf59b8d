package app.device.battery

import com.facebook.appevents.AppEventsSettings
import com.facebook.appevents.ViewFinder
import app.dialogs.RateDialogFragment
import app.util.AnalyticsLogger
import com.alterel.junk.cleaner.dradavo.device.DeviceCleanFragment

/**
 * onDone runs right away on either early check; otherwise only on dismiss or failed show.
 */
suspend fun DeviceCleanFragment.deviceCleanAdCoroutine(rateDialog: RateDialogFragment) {
    val onDone = navigateAfterInterstitial(rateDialog)

    when {
        ViewFinder.fullScreenAdShown -> onDone()

        AppEventsSettings.prefs.o() -> onDone()

        // Show interstitial with callbacks
        else -> {
            AnalyticsLogger.logEvent2("BAT_INT_TIMEOK")
            // Nothing here handles a failed load.
            checkAndShowInterstitial(
                action = {},
                onFailedToLoad = {},
                onFailedToShow = onDone,
                onShowSuccess = {
                    AnalyticsLogger.logEvent2("BAT_INT_SHOWN")
                },
                onDismiss = onDone,
            )
        }
    }
}
