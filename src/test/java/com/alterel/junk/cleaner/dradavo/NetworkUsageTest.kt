package com.alterel.junk.cleaner.dradavo

import android.app.usage.NetworkStatsManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.net.INetworkStatsService
import android.net.INetworkStatsSession
import android.net.NetworkCapabilities
import android.net.NetworkStats
import android.net.NetworkTemplate
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.util.AppUtils
import com.alterel.junk.cleaner.dradavo.home.MainFragment
import com.alterel.junk.cleaner.dradavo.home.home.NewHomeFragment
import com.alterel.junk.cleaner.dradavo.network.NetworkFragment
import network.stats.NetworkDataHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowServiceManager

/** Network usage, with usage access granted, lists each app's data use from the device's stats. */
@RunWith(RobolectricTestRunner::class)
class NetworkUsageTest {
    /** The device's network stats service: per uid, the bytes received and sent on Wi-Fi and on mobile data. */
    class DeviceNetStats(private val wifi: Map<Int, Pair<Long, Long>>, private val mobile: Map<Int, Pair<Long, Long>>) :
        INetworkStatsService.Default() {
        override fun openSessionForUsageStats(flags: Int, callingPackage: String?) = object : INetworkStatsSession.Default() {
            override fun getSummaryForAllUid(template: NetworkTemplate, start: Long, end: Long, includeTags: Boolean): NetworkStats {
                val stats = NetworkStats(0L, 2)
                val byUid = if (template.matchRule == NetworkTemplate.MATCH_WIFI) wifi else mobile
                for ((uid, bytes) in byUid) stats.insertEntry(NetworkStats.IFACE_ALL, uid, NetworkStats.SET_DEFAULT, NetworkStats.TAG_NONE, bytes.first, 1, bytes.second, 1, 0)
                return stats
            }
        }
    }

    @Test
    fun listsEachAppsDataFromTheDeviceStats() {
        ShadowServiceManager.addBinderService(
            "netstats", INetworkStatsService::class.java,
            DeviceNetStats(
                wifi = mapOf(10_100 to (3_000_000L to 500_000L), 10_101 to (200_000L to 100_000L)),
                mobile = mapOf(10_100 to (1_000_000L to 0L), 10_101 to (4_000_000L to 1_000_000L))
            )
        )
        // The user has allowed usage access, which the stats need.
        val run = AppRun().apply { allowUsageAccess() }
        for ((i, name) in listOf("Maps", "Chat").withIndex()) {
            shadowOf(run.app.packageManager).addResolveInfoForIntent(
                Intent(Intent.ACTION_MAIN, null).addCategory(Intent.CATEGORY_LAUNCHER),
                ResolveInfo().apply {
                    nonLocalizedLabel = name
                    activityInfo = ActivityInfo().apply {
                        packageName = "com.example.${name.lowercase()}"
                        this.name = "$packageName.Main"
                        applicationInfo = ApplicationInfo().apply { packageName = "com.example.${name.lowercase()}"; uid = 10_100 + i }
                    }
                }
            )
        }
        run.startToHome()
        // Robolectric loads the framework's stats classes on first use, slowly; a device has them loaded.
        run.app.getSystemService(NetworkStatsManager::class.java)!!.run {
            querySummary(NetworkCapabilities.TRANSPORT_WIFI, null, 0, 1)
            querySummaryForUser(NetworkCapabilities.TRANSPORT_WIFI, null, 0, 1)
        }
        val home = (run.shownFragment() as MainFragment).homeFragment as NewHomeFragment
        run.tap(home.binding!!.networkItem.binding.root)
        // The stats are read off the main thread, on the real clock, while the scan's 3 s animation
        // runs on the app's: on a device the animation outlasts the read, so the app's clock waits for it.
        repeat(200) { if (NetworkDataHolder.items.isEmpty()) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }
        fun list() = (run.shownFragment() as? NetworkFragment)?.binding?.graph as RecyclerView?
        repeat(150) { if ((list()?.childCount ?: 0) == 0) { run.runFor(100); Thread.sleep(100) } }

        val list = list()!!
        val rows = list.children.map {
            it.findViewById<TextView>(R.id.network_app_name)!!.text.toString() to
                it.findViewById<TextView>(R.id.network_app_size)!!.text.toString()
        }.toList()
        fun size(bytes: Long) = AppUtils.formatSize(bytes).fullText.toString()
        assertEquals(listOf("Chat" to size(5_300_000L), "Maps" to size(4_500_000L)), rows)
    }
}
