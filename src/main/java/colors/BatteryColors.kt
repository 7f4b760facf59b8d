package colors

import android.graphics.Color

/** Colours of the battery usage page that follow the battery level. */
object BatteryColors {
    /** Red at 35 % and below (as the battery views show a low level), green above. */
    fun levelColor(level: Int): Int = if (level <= 35) Color.parseColor("#E53935") else Color.parseColor("#029E51")
}
