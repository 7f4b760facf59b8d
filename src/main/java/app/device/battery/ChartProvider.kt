/*
 * A factory the fragment calls by mode. Mode 0 builds a rate dialog from ConsentMappings, with its
 * result callback set to a DispatchingLambda for the fragment. Any other mode returns a
 * BackPressCallback.
 */
package app.device.battery

import app.ads.DispatchingLambda
import app.ui.handlers.BackPressCallback
import com.alterel.junk.cleaner.dradavo.device.DeviceInfoFragment
import consent.ConsentMappings

class ChartProvider(private val fragment: DeviceInfoFragment, private val mode: Int) : () -> Any {
    override fun invoke(): Any {
        return when (mode) {
            0 -> {
                val callback = ConsentMappings.newRateDialog(true)
                callback.onResultCallback = DispatchingLambda(fragment, 6)::invoke
                callback
            }

            else -> BackPressCallback(fragment, 8)
        }
    }
}
