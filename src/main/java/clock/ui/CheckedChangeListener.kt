package clock.ui

import android.widget.CompoundButton
import com.facebook.appevents.AppEventsSettings

/** Saves a clock setting switch: 0 the tick sound, 1 the date line. */
class CheckedChangeListener(private val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> AppEventsSettings.prefs.clockPlaySound2 = isChecked
            else -> AppEventsSettings.prefs.clockShowDate2 = isChecked
        }
    }
}
