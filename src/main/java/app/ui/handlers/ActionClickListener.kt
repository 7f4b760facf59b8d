/*
 * Handles a click in one of two ways chosen by listenerType: 0 treats target as a
 * StandbyHomeFragment and applies modeCode as a power mode, and any other value treats target as a
 * LanguageAdapter and passes modeCode to its listener. The caller must pair listenerType with a
 * matching target, or the cast throws ClassCastException on the first click.
 */
package app.ui.handlers

import com.facebook.appevents.g_2
import android.provider.Settings
import android.view.View
import android.widget.Toast
import app.ads.BatteryUiCallback
import com.alterel.junk.cleaner.dradavo.R
import com.alterel.junk.cleaner.dradavo.standby.StandbyHomeFragment
import ui.LanguageAdapter

class ActionClickListener(
    private val modeCode: Int,
    private val listenerType: Int,
    private val target: Any
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (listenerType) {
            0 -> {
                // Mode selection click listener
                val fragment = target as StandbyHomeFragment
                val context = fragment.requireContext()
                // A mode is applied at once only when this app may write system settings.
                if (Settings.System.canWrite(context)) {
                    g_2.o().mode_id = modeCode
                    fragment.selectMode(modeCode)
                    
                    // Codes 0 and 1 have their own messages; any other code, such as 2 or -1, gets
                    // the normal power-save message.
                    val message = when (modeCode) {
                        0 -> R.string.msg_super_power_save
                        1 -> R.string.msg_low_power
                        else -> R.string.msg_normal_power_save
                    }
                    Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
                } else {
                    // Without that permission the choice is kept in selectedMode, and the
                    // permission sheet is shown with BatteryUiCallback(fragment, 4) as its grant
                    // callback.
                    fragment.selectedMode = modeCode
                    val sheet = fragment.permissionHelper.value
                    sheet.onGrantedCallback = BatteryUiCallback(fragment, 4)
                    sheet.showSafely(fragment.parentFragmentManager)
                }
            }
            else -> {
                // Language selection click listener
                val adapter = target as LanguageAdapter
                adapter.listener?.invoke(modeCode)
            }
        }
    }
}
