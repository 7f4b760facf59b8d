package app.device.battery

import app.ads.SwitchedLambda
import app.dialogs.RateDialogFragment
import app.util.AnalyticsLogger
import com.alterel.junk.cleaner.dradavo.device.DeviceInfoFragment
import com.facebook.appevents.g_2
import com.facebook.appevents.m_2

class BatteryCheckCoroutine(
    private val fragment: DeviceInfoFragment,
    private val callback: RateDialogFragment
) {
    suspend fun run() {
        val onInterstitialClosed = SwitchedLambda(6, callback, fragment)
        // When either flag holds, no interstitial is attempted and the continuation runs
        // immediately.
        if (m_2.a || g_2.o().o()) {
            onInterstitialClosed.invoke()
        } else {
            AnalyticsLogger.logEvent2("BAT_INT_TIMEOK")
            // The same continuation is passed in two slots, so it runs whichever of those paths
            // fires.
            fragment.checkAndShowInterstitial(
                NoOpTaskFive(1),
                NoOpTaskSix(1),
                onInterstitialClosed,
                IntAdEventLambda.fourth,
                onInterstitialClosed
            )
        }
    }
}
