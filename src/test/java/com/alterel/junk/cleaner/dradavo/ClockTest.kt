package com.alterel.junk.cleaner.dradavo

import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.alterel.junk.cleaner.dradavo.clock.FlipLayoutLand
import com.alterel.junk.cleaner.dradavo.home.MainFragment
import com.alterel.junk.cleaner.dradavo.home.home.NewHomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Calendar

/** The clock turned sideways keeps showing the time after its overlay fades; leaving it lets the screen sleep. */
@RunWith(RobolectricTestRunner::class)
class ClockTest {
    @Test
    @Config(qualifiers = "land")
    fun sidewaysClockShowsTheTime() {
        val run = AppRun()
        run.startToHome()
        val home = (run.shownFragment() as MainFragment).homeFragment as NewHomeFragment
        run.tap(home.binding!!.clockItem.binding.root)
        run.runFor(2_000)
        run.tap(R.id.clock_guide_ok)
        run.runFor(6_000)
        val hour = run.current!!.findViewById<FlipLayoutLand>(R.id.clock_land_hour)!!
        // Shown, and neither the cards nor a parent of theirs has faded out.
        assertTrue(hour.isShown && generateSequence<View>(hour) { it.parent as? View }.all { it.alpha > 0f })
        assertEquals("%02d".format(Calendar.getInstance()[Calendar.HOUR_OF_DAY]), (hour.getChildAt(0) as TextView).text.toString())
        // Leaving the clock lets the screen sleep again.
        run.current!!.onBackPressed()
        run.runFor(1_000)
        assertEquals(0, run.current!!.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}
