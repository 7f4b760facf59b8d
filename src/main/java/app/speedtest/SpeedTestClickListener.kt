/*
 * Handles a click on a speed test view, chosen by type: type 0 sends the user to the system Wi-Fi
 * settings, and any other type shows the rate dialog held in the fragment's lazyAction.
 */
package app.speedtest

import com.facebook.appevents.ViewFinder
import android.content.Intent
import app.dialogs.RateDialogFragment
import android.view.View
import com.alterel.junk.cleaner.dradavo.speedtest.SpeedTestFragment

class SpeedTestClickListener(
    @JvmField val fragment: SpeedTestFragment,
    @JvmField val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (this.type != 0) {
            (fragment.lazyAction.value as RateDialogFragment).showSafely(fragment.parentFragmentManager)
        } else {
            // Both flags are set before the settings activity opens, so they are already in place
            // when the app goes to the background.
            fragment.isPaused = true
            ViewFinder.skipNextBackground = true
            // If no activity handles the Wi-Fi settings action, the general settings screen opens
            // instead.
            try {
                fragment.startActivity(
                    Intent("android.settings.WIFI_SETTINGS")
                )
            } catch (e: Exception) {
                fragment.startActivity(
                    Intent("android.settings.SETTINGS")
                )
            }
        }
    }
}
