package com.alterel.junk.cleaner.dradavo

import android.os.BatteryManager.BATTERY_STATUS_CHARGING
import android.os.BatteryManager.BATTERY_STATUS_DISCHARGING
import android.os.BatteryManager.BATTERY_STATUS_FULL
import android.view.View
import app.chart.TodayChartFragment
import com.alterel.junk.cleaner.dradavo.battery.ChargeReportFragment
import com.alterel.junk.cleaner.dradavo.home.MainFragment
import com.facebook.appevents.AppEventsSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Date

/** A charge session sent as battery broadcasts shows in the charge report and the home chart. */
@RunWith(RobolectricTestRunner::class)
class ChargeReportTest {
    private val run = AppRun()

    /** The device reports [level] and [status]; gives the wall-clock times within which the app took it in. */
    private fun battery(level: Int, status: Int): LongRange {
        val before = System.currentTimeMillis()
        run.sendBattery(level, status)
        Thread.sleep(300)
        run.runFor(100)
        return before..System.currentTimeMillis()
    }

    /** startTime, chargingFullTime, endTime, startPowerLevel, endPowerLevel of each finished session. */
    private fun sessions(): List<List<Long>> {
        val cursor = AppEventsSettings.database.powerReportDao().db.query(
            "SELECT startTime, chargingFullTime, endTime, startPowerLevel, endPowerLevel FROM PowerReportEntity WHERE chargingStatus = ?", arrayOf(1)
        )
        return cursor.use { generateSequence { if (it.moveToNext()) (0..4).map(it::getLong) else null }.toList() }
    }

    /** The sessions once the app, which stores them off the main thread, holds [n]. */
    private fun stored(n: Int): List<List<Long>> {
        repeat(50) { if (sessions().size < n) Thread.sleep(100) }
        return sessions()
    }

    @Test
    fun chargeSessionShowsInTheReportAndTheHomeChart() {
        // Plugged in at 50 %, charged to full and unplugged while the app runs in the background.
        val connected = battery(50, BATTERY_STATUS_CHARGING)
        for (level in 60..100 step 10) {
            run.runFor(600_000, 10_000)
            battery(level, if (level == 100) BATTERY_STATUS_FULL else BATTERY_STATUS_CHARGING)
        }
        run.runFor(600_000, 10_000)
        battery(100, BATTERY_STATUS_DISCHARGING)
        assertEquals(1, stored(1).size)

        // Home opens the new report.
        run.startToHome()
        val report = (run.shownFragment() as ChargeReportFragment).binding!!
        assertEquals("50% → 100%", report.secondItem.contentTv.text.toString())
        val startTimes = listOf(connected.first, connected.last).map { SimpleDateFormat("HH:mm").format(Date(it)) }
        assertTrue(report.seventhItem.contentTv.text.toString() in startTimes)
        assertEquals("00h 00min", report.firstItem.contentTv.text.toString())

        run.tap(report.toolbar.backBtn)
        run.runFor(3_000)
        val home = (run.shownFragment() as MainFragment).homeFragment
        val today = home.childFragmentManager.fragments.filterIsInstance<TodayChartFragment>().single()
        assertEquals(View.VISIBLE, today.requireView().findViewById<View>(R.id.rkcxerrx)!!.visibility)
        assertTrue(today.chartData!!.map { it.y }.containsAll(listOf(50f, 80f, 100f)))
    }

    @Test
    fun sessionRunsFromConnectToDisconnectAndKeepsTheFirstFull() {
        val connected = battery(90, BATTERY_STATUS_CHARGING)
        val full = battery(100, BATTERY_STATUS_FULL)
        battery(100, BATTERY_STATUS_FULL)
        // Nothing is stored while power is connected.
        assertEquals(emptyList<List<Long>>(), sessions())
        val disconnected = battery(100, BATTERY_STATUS_DISCHARGING)
        val (start, fullTime, end, startLevel, endLevel) = stored(1).single()
        assertTrue(start in connected && fullTime in full && end in disconnected)
        assertEquals(listOf(90L, 100L), listOf(startLevel, endLevel))
        // Without power no session starts, and one that gained no level is not kept.
        battery(99, BATTERY_STATUS_DISCHARGING)
        battery(99, BATTERY_STATUS_CHARGING)
        battery(99, BATTERY_STATUS_DISCHARGING)
        assertEquals(1, sessions().size)
    }
}
