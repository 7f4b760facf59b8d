package com.alterel.junk.cleaner.dradavo

import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.widget.TextView
import app.navigation.NavigationHelper
import app.ui.binding.FragmentNewHomeBinding
import app.util.canNavigate
import com.alterel.junk.cleaner.dradavo.home.MainFragment
import com.alterel.junk.cleaner.dradavo.home.home.HomeItemView2
import com.alterel.junk.cleaner.dradavo.home.home.NewHomeFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home grid's usage tiles open app usage, network usage and recent app usage. */
@RunWith(RobolectricTestRunner::class)
class UsageTilesTest {
    @Test
    fun usageTilesOpenTheirScreens() {
        val run = AppRun()
        run.startToHome()
        // The home fragment is fetched again on every call, so each tap goes to whatever home
        // screen is shown at that moment.
        fun open(item: (FragmentNewHomeBinding) -> HomeItemView2): String {
            val home = (run.shownFragment() as MainFragment).homeFragment as NewHomeFragment
            run.tap(item(home.binding!!).binding.root)
            run.runFor(1_000)
            val shown = run.shownFragment()
            // When no fragment is shown, as with the recent-usage tile that opens an activity, the
            // current activity's name is taken.
            val name = shown?.javaClass?.simpleName ?: run.current!!.javaClass.simpleName
            // Back to the home screen, as the app's own "leave" does.
            shown?.let { NavigationHelper.findNavController(it)?.canNavigate(R.id.mainFragment) }
            run.runFor(500)
            return name
        }
        assertEquals("CallaNixScanFragment", open { it.appUsageItem })
        assertEquals("NetworkScanFragment", open { it.networkItem })
        assertEquals("BrineLiaActivity", open { it.recentUsageItem })
    }

    @Test
    fun recentUsageCountsEachLaunchOnce() {
        val run = AppRun().apply { allowUsageAccess() }
        shadowOf(run.app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.example.maps"
            applicationInfo = ApplicationInfo().apply { packageName = "com.example.maps"; nonLocalizedLabel = "Maps" }
        })
        run.startToHome()
        // Maps came to the front once and left once in the last hour: one launch, as the page counts them.
        val now = System.currentTimeMillis()
        val events = shadowOf(run.app.getSystemService(UsageStatsManager::class.java))
        // One foreground event 20 minutes ago and one background event 10 minutes ago, both within
        // the last hour.
        events.addEvent("com.example.maps", now - 20 * 60_000L, UsageEvents.Event.MOVE_TO_FOREGROUND)
        events.addEvent("com.example.maps", now - 10 * 60_000L, UsageEvents.Event.MOVE_TO_BACKGROUND)
        val home = (run.shownFragment() as MainFragment).homeFragment as NewHomeFragment
        run.tap(home.binding!!.recentUsageItem.binding.root)
        // The counts are worked out off the main thread.
        val launches = { run.current!!.findViewById<TextView>(R.id.tv_launch_count)?.text.toString() }
        // Waiting for a count of at least 1 rather than a fixed time skips any earlier zero shown
        // while counting runs. The next line then demands exactly 1, so a pair of events counted
        // twice would fail.
        run.runUntil { Regex("Launches [1-9].*").matches(launches()) }
        assertEquals("Launches 1", launches())
    }
}
