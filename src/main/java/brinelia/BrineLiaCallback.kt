/*
 * Routes one callback from BrineLiaActivity according to the constructor's kind. Kinds 0 and 1
 * open the details of a tapped AppUsageItem. Kind 2 takes a filter id, reads usage events for that
 * filter's time range on the IO dispatcher and tallies per-package launch, foreground and
 * background counts into the activity's usageItems. Other kinds read events and usage stats for
 * the range, total each package's foreground time and pass the results to showScreenTime on the
 * main thread, after updateMaxTime. Both filter branches stop early when the id matches the one
 * already stored.
 */
package brinelia

import android.app.usage.UsageEvents
import android.app.usage.UsageStats
import android.app.usage.UsageStatsManager
import androidx.lifecycle.lifecycleScope
import app.junk.scan.UsageStateData
import app.sort.ItemComparator
import app.util.AppUtils
import app.util.getAppLabel
import app.util.isSystemApp
import com.alterel.junk.cleaner.dradavo.App
import com.alterel.junk.cleaner.dradavo.device.usage.BrineLiaActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The kind is fixed per instance, so each instance always runs the same branch of invoke.
 */
class BrineLiaCallback(
    private val activity: BrineLiaActivity,
    private val kind: Int,
) : Function1<Any?, Unit> {

    override fun invoke(param: Any?) {
        if (kind == 1) {
            // A parameter that is not an AppUsageItem makes this cast throw ClassCastException.
            val item = param as AppUsageItem
            activity.openAppDetails(item)
            return
        }
        if (kind == 0) {
            val item = param as AppUsageItem
            activity.openAppDetails(item)
            return
        }
        // Every kind other than 0 and 1 expects a Number here and truncates it to an Int filter
        // id.
        val filterId = (param as Number).toInt()

        if (kind == 2) {
            val c = activity
            // Selecting the filter that is already active does nothing, so no second query is
            // launched.
            if (c.selectedFilter == filterId) return
            c.selectedFilter = filterId
            val intervalType = if (filterId == 0) 4 else 0
            // The activity supplies both ends of the range for this filter id, and these values
            // are captured before the coroutine starts.
            val startTime = c.computeTimeThreshold(filterId)
            val endTime = c.computeRangeEnd(filterId)
            c.lifecycleScope.launch(Dispatchers.IO) {
                val stateDataList = ArrayList<UsageStateData>()
                val usageStatsManager =
                    App.instance.getSystemService("usagestats") as UsageStatsManager
                val usageEvents: UsageEvents? = usageStatsManager.queryEvents(startTime, endTime)
                // A null result from queryEvents ends the loop at once, leaving the list empty.
                while (usageEvents?.hasNextEvent() == true) {
                    // A fresh Event is allocated on every pass, so nothing from the previous event
                    // carries over.
                    val event = UsageEvents.Event()
                    usageEvents.getNextEvent(event)
                    if (event.packageName.isNullOrBlank()) continue
                    if (event.packageName == App.instance.packageName) continue
                    if (App.instance.isSystemApp(event.packageName)) continue

                    // Packages are matched by a linear search on each event, so list order stays
                    // the order in which packages first appear.
                    val otherUsageStatus = stateDataList.firstOrNull { it.packageName == event.packageName }
                    // Type 1 counts as foreground; types 23, 11 and 20 are ignored; any other type counts as a launch
                    val isForeground = if (event.eventType == 1) 1 else 0
                    // For example, events of types 1, 2 and 1 for one package give foregroundCount
                    // 2 and launchCount 1.
                    val launchCountDelta = if (event.eventType == 1 || event.eventType == 23 || event.eventType == 11 || event.eventType == 20) 0 else 1
                    val totalLaunch = launchCountDelta

                    if (otherUsageStatus != null) {
                        // The replacement copies only the two counts and rebuilds the label and
                        // user-app flag; its timestamps and running time stay at zero.
                        stateDataList[stateDataList.indexOf(otherUsageStatus)] = UsageStateData(
                            App.instance.getAppLabel(event.packageName),
                            event.packageName,
                            AppUtils.isUserApp(event.packageName),
                            0L,
                            0L,
                            0L,
                            launchCount = totalLaunch + otherUsageStatus.launchCount,
                            foregroundCount = otherUsageStatus.foregroundCount + isForeground
                        )
                    } else {
                        stateDataList.add(UsageStateData(
                            App.instance.getAppLabel(event.packageName),
                            event.packageName,
                            AppUtils.isUserApp(event.packageName),
                            0L,
                            0L,
                            0L,
                            launchCount = totalLaunch,
                            foregroundCount = isForeground
                        ))
                    }
                }

                if (stateDataList.isNotEmpty()) {
                    stateDataList.forEach { item ->
                        if (item.launchCount < item.foregroundCount) {
                            // Launches are raised to at least the foreground count. In the 1, 2, 1
                            // example, launchCount rises from 1 to 2 and backgroundCount becomes
                            // 0. Types 1, 2, 2, 2 give launchCount 3 and backgroundCount 2.
                            item.launchCount = item.foregroundCount
                        }
                        item.backgroundCount = item.launchCount - item.foregroundCount
                    }
                }

                // usageItems is replaced as a whole on the main thread before the refresh.
                c.lifecycleScope.launch(Dispatchers.Main) {
                    c.usageItems.clear()
                    c.usageItems.addAll(stateDataList)
                    refreshUi(c)
                }
            }
            return
        }

        // Any other kind
        val c = activity
        // lastCheckedIndex plays the same role for this branch that selectedFilter plays for kind
        // 2.
        if (c.lastCheckedIndex == filterId) return
        c.lastCheckedIndex = filterId
        val intervalType = if (filterId == 0) 4 else 0
        val startTime = c.computeTimeThreshold(filterId)
        val endTime = c.computeRangeEnd(filterId)
        c.lifecycleScope.launch(Dispatchers.IO) {
            val usageStatsManager =
                App.instance.getSystemService("usagestats") as UsageStatsManager
            val stateDataList = ArrayList<UsageStateData>()
            val usageEvents: UsageEvents? = usageStatsManager.queryEvents(startTime, endTime)
            val launchCountMap = LinkedHashMap<String, Int>()
            while (usageEvents?.hasNextEvent() == true) {
                val event = UsageEvents.Event()
                usageEvents.getNextEvent(event)
                if (event.packageName.isNullOrBlank()) continue

                // Only type-1 events are counted, keyed by package name.
                if (event.eventType == 1) {
                    if (launchCountMap.containsKey(event.packageName)) {
                        launchCountMap[event.packageName] = (launchCountMap[event.packageName] ?: 0) + 1
                    } else {
                        launchCountMap[event.packageName] = 1
                    }
                }
            }

            val usageStatsList = usageStatsManager.queryUsageStats(intervalType, startTime, endTime)!!
            val filteredStats = ArrayList<UsageStats>()
            for (item in usageStatsList) {
                // System packages are dropped before the main loop.
                if (!App.instance.isSystemApp(item.packageName)) {
                    filteredStats.add(item)
                }
            }

            for (stat in filteredStats) {
                if (stat == null) continue
                if (stat.packageName == App.instance.packageName) continue
                if (App.instance.isSystemApp(stat.packageName)) continue
                // A package is kept only if it had at least one type-1 event in the range.
                if (launchCountMap[stat.packageName] == null) continue

                val otherUsageStatus = stateDataList.firstOrNull { it.packageName == stat.packageName }
                if (otherUsageStatus != null) {
                    // Several stats entries for one package are merged. Running times add up, for
                    // example 3000 + 5000 = 8000. The first entry's firstTimestamp is kept, and
                    // lastTimestamp comes from the latest entry read.
                    stateDataList[stateDataList.indexOf(otherUsageStatus)] = UsageStateData(
                        App.instance.getAppLabel(stat.packageName),
                        stat.packageName,
                        AppUtils.isUserApp(stat.packageName),
                        firstTimestamp = otherUsageStatus.firstTimestamp,
                        lastTimestamp = stat.lastTimeStamp,
                        runningTime = otherUsageStatus.runningTime + stat.totalTimeInForeground,
                        launchCount = 0,
                        foregroundCount = 0
                    )
                } else {
                    stateDataList.add(UsageStateData(
                        App.instance.getAppLabel(stat.packageName),
                        stat.packageName,
                        AppUtils.isUserApp(stat.packageName),
                        firstTimestamp = stat.firstTimeStamp,
                        lastTimestamp = stat.lastTimeStamp,
                        runningTime = stat.totalTimeInForeground,
                        launchCount = 0,
                        foregroundCount = 0
                    ))
                }
            }

            if (stateDataList.size > 1) {
                // Lists with fewer than two entries are left unsorted.
                stateDataList.sortWith(ItemComparator(24))
            }

            val systemResult = ArrayList<AppUsageItem>()
            for (item in stateDataList) {
                // Entries with no running time are left out of systemResult but stay in
                // stateDataList.
                if (item.runningTime <= 0) continue
                // The count field takes foregroundCount, which this branch sets to 0 on every
                // entry.
                systemResult.add(AppUsageItem(
                    item.appName,
                    item.packageName.orEmpty(),
                    item.foregroundCount,
                    1,
                    item.runningTime,
                    item.canStop
                ))
            }

            if (systemResult.isNotEmpty()) {
                // This is the largest running time among the shown items. For 8000 and 2000, the
                // value 8000 is passed on.
                val maxTime = systemResult.maxOf { it.totalTime }
                // withContext suspends until updateMaxTime has run on the main thread, so the
                // maximum is set before showScreenTime is queued.
                withContext(Dispatchers.Main) {
                    updateMaxTime(activity, maxTime)
                }
            }

            // The lists are replaced on the main thread, which also reads them.
            activity.lifecycleScope.launch(Dispatchers.Main) { showScreenTime(activity, stateDataList, systemResult) }
        }
    }
}
