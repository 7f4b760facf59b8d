package com.alterel.junk.cleaner.dradavo

import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.core.view.children
import app.battery.BatteryTracker
import app.util.BatteryLevelReader
import com.alterel.junk.cleaner.dradavo.home.MainFragment
import com.alterel.junk.cleaner.dradavo.home.home.NewHomeFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** App usage lists the user's apps with the times it works out from their foreground use. */
@RunWith(RobolectricTestRunner::class)
class AppUsageTest {
    @Test
    fun listsTheAppsWithTheirTimesFromTheUsageEvents() {
        val run = AppRun().apply { allowUsageAccess() }
        for ((i, name) in listOf("Maps", "Chat").withIndex()) {
            shadowOf(run.app.packageManager).installPackage(PackageInfo().apply {
                packageName = "com.example.${name.lowercase()}"
                applicationInfo = ApplicationInfo().apply { packageName = "com.example.${name.lowercase()}"; nonLocalizedLabel = name; uid = 10_100 + i }
            })
        }
        run.startToHome()
        // Maps was in front for an hour, Chat for half an hour.
        val now = System.currentTimeMillis()
        val events = shadowOf(run.app.getSystemService(UsageStatsManager::class.java))
        events.addEvent("com.example.maps", now - 180 * 60_000L, UsageEvents.Event.MOVE_TO_FOREGROUND)
        events.addEvent("com.example.maps", now - 120 * 60_000L, UsageEvents.Event.MOVE_TO_BACKGROUND)
        events.addEvent("com.example.chat", now - 90 * 60_000L, UsageEvents.Event.MOVE_TO_FOREGROUND)
        events.addEvent("com.example.chat", now - 60 * 60_000L, UsageEvents.Event.MOVE_TO_BACKGROUND)
        val home = (run.shownFragment() as MainFragment).homeFragment as NewHomeFragment
        run.tap(home.binding!!.appUsageItem.binding.root)
        // The list is worked out off the main thread, on the real clock.
        repeat(50) { run.runFor(100); Thread.sleep(100) }

        // With no measured discharge, each app's time is the battery's time left scaled by the mean
        // foreground time over the app's own: Maps 45/60 of it, Chat 45/30.
        val timeLeft = BatteryTracker.instance.dischargeRates.average() * BatteryLevelReader.read()
        fun shown(fraction: Double): String {
            val minutes = (fraction * timeLeft).toLong() / 60_000
            return "%02d h %02d min".format(minutes / 60, minutes % 60)
        }
        val list = run.current!!.findViewById<RecyclerView>(R.id.callanix_list)!!
        val rows = list.children.associate {
            it.findViewById<TextView>(R.id.callanix_item_title)!!.text.toString() to
                it.findViewById<TextView>(R.id.callanix_item_time)!!.text.toString()
        }
        assertEquals(mapOf("Maps" to shown(0.75), "Chat" to shown(1.5)), rows)
    }
}
