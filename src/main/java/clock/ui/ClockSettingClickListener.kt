package clock.ui

import android.view.View
import com.alterel.junk.cleaner.dradavo.clock.ClockSettingItem

/**
 * A tap on a clock setting row (0 sound, 1 date) flips its switch; the switch's own listener
 * saves the new state.
 */
class ClockSettingClickListener(private val item: ClockSettingItem, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        item.switchMaterial.toggle()
    }
}
