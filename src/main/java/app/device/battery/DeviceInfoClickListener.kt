/*
 * The mode fixes what a click does. Mode 0 shows the battery ad directly. Any other value launches
 * BatteryButtonClick in the fragment's lifecycleScope, so that coroutine is cancelled when the
 * fragment's lifecycle is destroyed.
 */
package app.device.battery

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.alterel.junk.cleaner.dradavo.device.DeviceInfoFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DeviceInfoClickListener(
    private val fragment: DeviceInfoFragment,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> fragment.showBatteryAd()
            else -> @Suppress("UNCHECKED_CAST") fragment.lifecycleScope.launch(
                block = BatteryButtonClick(fragment, null) as suspend CoroutineScope.() -> Unit
            )
        }
    }

}
