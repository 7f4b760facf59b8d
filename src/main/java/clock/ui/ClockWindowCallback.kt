package clock.ui

import android.view.Window
import com.alterel.junk.cleaner.dradavo.clock.ClockFragment

/**
 * Stands in for the activity window's callback while the clock is open and hands every call on
 * to the callback it replaced.
 */
class ClockWindowCallback(private val fragment: ClockFragment, private val original: Window.Callback) :
    Window.Callback by original
