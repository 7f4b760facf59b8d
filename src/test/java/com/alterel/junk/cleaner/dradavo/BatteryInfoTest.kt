package com.alterel.junk.cleaner.dradavo

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import androidx.activity.ComponentActivity
import app.dialogs.RateDialogFragment
import app.navigation.NavigationHelper
import com.alterel.junk.cleaner.dradavo.device.DeviceInfoFragment
import com.alterel.junk.cleaner.dradavo.device.view.ElectricCurrentRunningView
import com.alterel.junk.cleaner.dradavo.home.MainFragment
import com.alterel.junk.cleaner.dradavo.home.home.NewHomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Battery info draws its current chart, reaches its clean page and the result page, and back stays in the app. */
@RunWith(RobolectricTestRunner::class)
class BatteryInfoTest {
    private val run = AppRun()

    /** Lets [seconds] pass on the app's clock and the real one: delays in launchWhenCreated run on the real clock. */
    private fun wait(seconds: Int) = repeat(seconds * 10) { Thread.sleep(100); run.runFor(100) }

    /** From home: the battery item, its scan, then the battery info page. */
    private fun openBatteryInfo(): DeviceInfoFragment {
        run.startToHome()
        val home = (run.shownFragment() as MainFragment).homeFragment as NewHomeFragment
        run.tap(home.binding!!.batteryView.binding.clickArea)
        wait(5)
        return run.shownFragment() as DeviceInfoFragment
    }

    @Test
    fun buttonOpensTheCleanPageThenTheResult() {
        openBatteryInfo()
        run.tap(R.id.device_info_button)
        wait(3)
        val result = run.shownFragment()!!
        assertEquals("ResultFragment", result.javaClass.simpleName)
        assertEquals(3, result.requireArguments().getInt("from_type"))
        // The result page opened from the clean page.
        assertEquals(R.id.deviceBatteryInfoResultFragment, NavigationHelper.findNavController(result)!!.previousBackStackEntry!!.destination.id)
    }

    @Test
    fun theCurrentChartDrawsAFullMinuteOfReadings() {
        val chart = openBatteryInfo().binding!!.chargeView as ElectricCurrentRunningView
        // A minute of readings, as the page gathers them each second.
        while (chart.eleQueue.remainingCapacity() > 0) chart.eleQueue.add(300)
        var segments = 0
        val canvas = object : Canvas(Bitmap.createBitmap(chart.width, chart.height, Bitmap.Config.ARGB_8888)) {
            override fun drawLine(startX: Float, startY: Float, stopX: Float, stopY: Float, paint: Paint) {
                if (paint.color == Color.parseColor("#FF58A700")) segments++
            }
        }
        chart.draw(canvas)
        // Sixty readings are joined by 59 segments of the current's line.
        assertEquals(59, segments)
    }

    @Test
    fun backAsksThenLeavesToHome() {
        val info = openBatteryInfo()
        val main = run.current as ComponentActivity
        val nav = NavigationHelper.findNavController(info)!!
        main.onBackPressedDispatcher.onBackPressed()
        run.runFor(1_000)
        val dialog = info.parentFragmentManager.fragments.filterIsInstance<RateDialogFragment>().single()
        run.tap(dialog.requireView().findViewById<View>(R.id.exit_dialog_leave)!!)
        wait(5)
        assertFalse(main.isFinishing)
        assertEquals(R.id.mainFragment, nav.currentDestination!!.id)
    }
}
