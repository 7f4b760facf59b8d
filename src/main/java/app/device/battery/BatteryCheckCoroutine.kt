/*
 * Runs the battery interstitial step. It builds one SwitchedLambda and invokes it directly when a
 * full-screen ad was already shown or the o() preference check is true. Otherwise it logs an event
 * and asks the fragment to show an interstitial.
 */
package app.device.battery

import com.facebook.appevents.ViewFinder
import app.ads.SwitchedLambda
import app.dialogs.RateDialogFragment
import app.util.AnalyticsLogger
import com.alterel.junk.cleaner.dradavo.device.DeviceInfoFragment
import com.facebook.appevents.AppEventsSettings

class BatteryCheckCoroutine(
    private val fragment: DeviceInfoFragment,
    private val callback: RateDialogFragment
) {
    suspend fun run() {
        val onInterstitialClosed = SwitchedLambda(6, callback, fragment)
        if (ViewFinder.fullScreenAdShown || AppEventsSettings.prefs.o()) {
            onInterstitialClosed.invoke()
        } else {
            AnalyticsLogger.logEvent2("BAT_INT_TIMEOK")
            // The same onInterstitialClosed lambda is passed as both the third and the fifth
            // callback.
            @Suppress("UNCHECKED_CAST")
            fragment.checkAndShowInterstitial(
                NoOpTaskFive(1, null) as suspend () -> Unit,
                NoOpTaskSix(1, null) as suspend () -> Unit,
                onInterstitialClosed::invoke,
                IntAdEventLambda.SHOWN_INFO::invoke,
                onInterstitialClosed::invoke
            )
        }
    }
}
