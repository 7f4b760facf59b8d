package app.device.battery

import com.facebook.appevents.AppEventsSettings
import com.facebook.appevents.ViewFinder
import app.dialogs.RateDialogFragment
import app.util.AnalyticsLogger
import com.alterel.junk.cleaner.dradavo.device.DeviceInfoScanFragment

/**
 * Runs onDone at once on either early check, otherwise only after the interstitial is dismissed or
 * fails to show.
 */
suspend fun DeviceInfoScanFragment.deviceInfoAdCoroutine(rateDialog: RateDialogFragment) {
    val onDone = navigateAfterInterstitial(rateDialog)

    when {
        ViewFinder.fullScreenAdShown -> onDone()

        AppEventsSettings.prefs.o() -> onDone()

        // Show interstitial with callbacks
        else -> {
            AnalyticsLogger.logEvent2("BAT_INT_TIMEOK")
            // A failed load runs nothing from this function.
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
