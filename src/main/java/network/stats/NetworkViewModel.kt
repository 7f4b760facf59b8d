/*
 * Collects per-app and per-day network usage and publishes it. loadUsage runs blocking queries: it
 * sums Wi-Fi and cellular bytes for each launchable third-party app's uid over the given window,
 * then keeps and sorts the apps with non-zero totals. It then builds a daily history from
 * periodStart up to today. A block posted to the main thread replaces NetworkDataHolder's lists
 * and sets resultState to ScanSuccess, and any failed query counts as zero bytes.
 */
package network.stats

import com.facebook.appevents.g_2
import android.app.usage.NetworkStats
import android.app.usage.NetworkStatsManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import app.tls.periodStart
import java.text.SimpleDateFormat
import java.util.Date

class NetworkViewModel : ViewModel() {

    /**
     * Starts as ScanLoading and changes only when the posted block at the end of loadUsage runs.
     */
    val resultState = MutableStateFlow<Any>(ScanLoading)

    fun loadUsage(context: Context, startTime: Long, endTime: Long) {
        // Filled here, off the main thread; the shared holder gets the lists on the main thread.
        val list = ArrayList<ScanModeItem>()

        val tmp = mutableListOf<ScanMode>()
        val pm = context.packageManager
        val mainIntent = Intent(Intent.ACTION_MAIN, null)
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER)
        val apps = pm.queryIntentActivities(mainIntent, 0)

        for (info in apps) {
            if (info.activityInfo.packageName == context.packageName) continue
            val appInfo = info.activityInfo.applicationInfo
            if (appInfo.flags and ApplicationInfo.FLAG_SYSTEM != 0) continue
            if (appInfo.flags and ApplicationInfo.FLAG_UPDATED_SYSTEM_APP != 0) continue

            val name = info.loadLabel(pm).toString()
            val packageName = info.activityInfo.packageName
            val uid = info.activityInfo.applicationInfo.uid
            val usage = try {
                val networkStatsManager =
                    context.getSystemService("netstats") as NetworkStatsManager

                // wifi total
                var wifi = 0L
                // The summary can hold several buckets for one uid, so every matching bucket is
                // added, not just the first; buckets of other apps are read and ignored.
                var stats = networkStatsManager.querySummary(
                    NetworkCapabilities.TRANSPORT_WIFI,
                    null,
                    startTime,
                    endTime
                )

                do {
                    val bucket = NetworkStats.Bucket()
                    stats.getNextBucket(bucket)

                    if (bucket.uid == uid) {
                        wifi += (bucket.rxBytes + bucket.txBytes)
                    }
                } while (stats.hasNextBucket())
                stats.close()

                // cellular total
                var cellularTotal = 0L
                stats = networkStatsManager.querySummary(
                    NetworkCapabilities.TRANSPORT_CELLULAR,
                    null,
                    startTime,
                    endTime
                )
                do {
                    val bucket = NetworkStats.Bucket()
                    stats.getNextBucket(bucket)

                    if (bucket.uid == uid) {
                        cellularTotal += (bucket.rxBytes + bucket.txBytes)
                    }
                } while (stats.hasNextBucket())
                stats.close()

                NetworkStatsData(cellularTotal, wifi)
            } catch (e: Exception) {
                // Any exception in either query gives zero for both networks, so the check below
                // drops the app.
                NetworkStatsData(0, 0)
            }

            val total = usage.mobileBytes + usage.wifiBytes
            // For example, 300 cellular bytes plus 200 Wi-Fi bytes gives 500 and the app is kept,
            // while an app with no traffic in the window is left out.
            if (total <= 0L) continue

            tmp.add(ScanMode(name, packageName, total))
        }

        list.addAll(tmp.map { ScanModeItem(it) }
            .sortedWith(NetworkUsageComparator()))


        val networkStatsHistory = ArrayList<NetworkSummary>()
        val date = Date()

        // Day of the month for now, so 15 gives entries for days 1 to 15.
        val day = SimpleDateFormat("dd").format(date).toInt()
        var start = periodStart()
        // one entry per day of the current month up to today
        for (d in 1..day) {
            // Each window is 86,400,000 ms long, and start advances by the same amount at the end
            // of the loop, so the windows follow each other with no gap or overlap.
            val end = start + 24 * 60 * 60 * 1000

            val usig = try {

                val manager = g_2.m().getSystemService("netstats") as NetworkStatsManager
                val cellular = manager.querySummaryForUser(
                    NetworkCapabilities.TRANSPORT_CELLULAR,
                    null,
                    start,
                    end
                )

                val cellularTotal = cellular.rxBytes + cellular.txBytes

                val wifi =
                    manager.querySummaryForUser(
                        NetworkCapabilities.TRANSPORT_WIFI,
                        null,
                        start,
                        end
                    )
                (wifi.rxBytes + wifi.txBytes).let {
                    NetworkStatsData(cellularTotal, it)
                }
            } catch (e: Exception) {
                // The day still gets an entry with zeros, so the history keeps one entry per day.
                e.printStackTrace()
                NetworkStatsData(0, 0)
            }

            networkStatsHistory.add(
                NetworkSummary(
                    usig.mobileBytes,
                    usig.wifiBytes,
                    d,
                    usig.mobileBytes + usig.wifiBytes
                )
            )
            start += 24 * 60 * 60 * 1000
        }

        // The network page reads the holder on the main thread, so it is refilled there, and the
        // result keeps this refresh's own list.
        Handler(Looper.getMainLooper()).post {
            // Clearing first makes each refresh replace the previous contents instead of appending
            // to them.
            NetworkDataHolder.items.apply { clear(); addAll(list) }
            NetworkDataHolder.history.apply { clear(); addAll(networkStatsHistory) }
            // The state is set only after both holder lists are refilled, so anything reacting to
            // ScanSuccess finds the holder already current.
            ScanSuccess(list).also { resultState.value = it }
        }
    }

}
