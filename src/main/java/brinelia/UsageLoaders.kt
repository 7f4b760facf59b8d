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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The first load of the launches page for [start]..[end]: counts per app as BrineLiaCallback's
 * filter kind does, then fills usageItems and redraws on the main thread.
 */
fun UsageEventsLoader(start: Long, end: Long, interval: Int, activity: BrineLiaActivity): suspend CoroutineScope.() -> Unit = {
    val stateDataList = ArrayList<UsageStateData>()
    val usageStatsManager = App.instance.getSystemService("usagestats") as UsageStatsManager
    val usageEvents: UsageEvents? = usageStatsManager.queryEvents(start, end)
    while (usageEvents?.hasNextEvent() == true) {
        val event = UsageEvents.Event()
        usageEvents.getNextEvent(event)
        val pkg = event.packageName
        if (pkg.isNullOrBlank() || pkg == App.instance.packageName || App.instance.isSystemApp(pkg)) continue
        val known = stateDataList.firstOrNull { it.packageName == pkg }
        // Same counting as BrineLiaCallback: type 1 is a foreground event, 23, 11 and 20 are
        // ignored, any other type counts as a launch.
        val isForeground = if (event.eventType == 1) 1 else 0
        val launchCountDelta = if (event.eventType == 1 || event.eventType == 23 || event.eventType == 11 || event.eventType == 20) 0 else 1
        val totalLaunch = launchCountDelta
        val data = UsageStateData(
            App.instance.getAppLabel(pkg), pkg, AppUtils.isUserApp(pkg), 0L, 0L, 0L,
            launchCount = totalLaunch + (known?.launchCount ?: 0),
            foregroundCount = isForeground + (known?.foregroundCount ?: 0)
        )
        if (known != null) stateDataList[stateDataList.indexOf(known)] = data else stateDataList.add(data)
    }
    stateDataList.forEach { item ->
        if (item.launchCount < item.foregroundCount) item.launchCount = item.foregroundCount
        item.backgroundCount = item.launchCount - item.foregroundCount
    }
    activity.lifecycleScope.launch(Dispatchers.Main) {
        activity.usageItems.clear()
        activity.usageItems.addAll(stateDataList)
        refreshUi(activity)
    }
}

/**
 * The first load of the screen-time page for [start]..[end] with [interval]: foreground time per
 * app that was launched in the window, as BrineLiaCallback's other filter kind does.
 */
fun UsageStatsLoader(start: Long, end: Long, interval: Int, activity: BrineLiaActivity): suspend CoroutineScope.() -> Unit = {
    val usageStatsManager = App.instance.getSystemService("usagestats") as UsageStatsManager
    val launched = HashSet<String>()
    val usageEvents: UsageEvents? = usageStatsManager.queryEvents(start, end)
    while (usageEvents?.hasNextEvent() == true) {
        val event = UsageEvents.Event()
        usageEvents.getNextEvent(event)
        if (!event.packageName.isNullOrBlank() && event.eventType == 1) launched.add(event.packageName)
    }
    val stateDataList = ArrayList<UsageStateData>()
    val stats: List<UsageStats> = usageStatsManager.queryUsageStats(interval, start, end) ?: emptyList()
    for (stat in stats) {
        val pkg = stat.packageName
        if (pkg == App.instance.packageName || App.instance.isSystemApp(pkg) || pkg !in launched) continue
        val known = stateDataList.firstOrNull { it.packageName == pkg }
        val data = UsageStateData(
            App.instance.getAppLabel(pkg), pkg, AppUtils.isUserApp(pkg),
            firstTimestamp = known?.firstTimestamp ?: stat.firstTimeStamp,
            lastTimestamp = stat.lastTimeStamp,
            runningTime = (known?.runningTime ?: 0L) + stat.totalTimeInForeground,
            launchCount = 0,
            foregroundCount = 0
        )
        if (known != null) stateDataList[stateDataList.indexOf(known)] = data else stateDataList.add(data)
    }
    if (stateDataList.size > 1) stateDataList.sortWith(ItemComparator(24))
    val systemResult = ArrayList<AppUsageItem>()
    for (item in stateDataList) {
        if (item.runningTime <= 0) continue
        systemResult.add(AppUsageItem(item.appName, item.packageName.orEmpty(), item.foregroundCount, 1, item.runningTime, item.canStop))
    }
    if (systemResult.isNotEmpty()) {
        val maxTime = systemResult.maxOf { it.totalTime }
        withContext(Dispatchers.Main) { updateMaxTime(activity, maxTime) }
    }
    activity.lifecycleScope.launch(Dispatchers.Main) { showScreenTime(activity, stateDataList, systemResult) }
}

/** Puts the screen-time page's lists in place and redraws; the main thread, which reads them, calls it. */
fun showScreenTime(activity: BrineLiaActivity, items: List<UsageStateData>, display: List<AppUsageItem>) {
    activity.otherItems.clear()
    activity.otherItems.addAll(items)
    activity.systemDisplayList.clear()
    activity.systemDisplayList.addAll(display)
    refreshUi(activity)
}

/** Redraws both usage pages from the activity's lists. */
fun refreshUi(activity: BrineLiaActivity) {
    activity.refreshDisplayList()
    activity.systemAdapter?.notifyDataSetChanged()
    activity.refreshSecondaryEmptyState()
}

/** The screen-time bars are scaled against the longest foreground time. */
fun updateMaxTime(activity: BrineLiaActivity, maxTime: Long) {
    activity.systemAdapter?.maxDuration = maxTime
}
