/*
 * Builds, for each resolvable non-system app, a time value from the last seven days of foreground
 * and background events. Events are grouped per package and paired into intervals, and each
 * interval is matched against stored screen-on discharge records. The trimmed average time per
 * level drop is then scaled by the current battery reading. Apps without records fall back to a
 * share of their foreground time, weighed against BatteryTracker's discharge rates; this fallback
 * is used only when no app had records. The app's own package never appears in the result.
 */
package app.callanix.ui

import com.facebook.appevents.AppEventsSettings
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.pm.PackageManager
import app.util.BatteryLevelReader
import app.util.isSystemApp
import com.alterel.junk.cleaner.dradavo.App
import com.alterel.junk.cleaner.dradavo.callanix.CallaNixFragment

/**
 * The manager comes from requireContext(), so calling this while the fragment is detached throws
 * IllegalStateException; the context parameter serves the package checks.
 */
suspend fun CallaNixFragment.loadUsage(context: Context): Map<String, Long> = with(requireContext().applicationContext.getSystemService(
    "usagestats"
) as UsageStatsManager) {

    System.currentTimeMillis()

    val packageEvents = mutableMapOf<String, MutableList<Pair<Int, Long>>>()

    val begin = System.currentTimeMillis()
    val end = begin
    // step is the window start: 604800000 ms, which is seven days, before now.
    val step = end - 604800000L

    val events = queryEvents(step, end)
    val mUsageEvent = UsageEvents.Event()

    // getNextEvent refills the one reused Event, so only its fields are copied out.
    while (events.hasNextEvent()) {
        events.getNextEvent(mUsageEvent)
        var list = packageEvents[mUsageEvent.packageName]

        // Only foreground and background moves are kept, in the order queryEvents returns them,
        // and lists are created only for packages that have one.
        when {
            mUsageEvent.eventType == UsageEvents.Event.MOVE_TO_FOREGROUND -> {
                if (list == null) {
                    list = mutableListOf()
                    packageEvents[mUsageEvent.packageName] = list
                }

                list.add(Pair(mUsageEvent.eventType, mUsageEvent.timeStamp))
            }

            mUsageEvent.eventType == UsageEvents.Event.MOVE_TO_BACKGROUND -> {
                if (list == null) {
                    list = mutableListOf()
                    packageEvents[mUsageEvent.packageName] = list
                }

                list.add(Pair(mUsageEvent.eventType, mUsageEvent.timeStamp))
            }
        }
    }

    val intervals = mutableMapOf<String, MutableList<Pair<Long, Long>>>()
    val origin1 = mutableMapOf<String, MutableList<Pair<Int, Long>>>()

    packageEvents.entries.forEach {

        if (!context.isSystemApp(it.key)) {

            // Packages that PackageManager cannot resolve throw here and are skipped.
            val packageInfo = try {
                context.packageManager.getApplicationInfo(it.key,
                    PackageManager.GET_UNINSTALLED_PACKAGES)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            } ?: return@forEach

            if (it.key != context.packageName)
                origin1[it.key] = it.value
        }
    }

    origin1.entries.forEach {

        val list = mutableListOf<Pair<Long, Long>>()

        var index = 0

        it.value.forEach { event ->
            val next = index + 1
            val current = event

            // a foreground event directly followed by a background event forms one usage interval
            if (current.first.toInt() == UsageEvents.Event.MOVE_TO_FOREGROUND && next < it.value.size
                && it.value[next].first.toInt() == UsageEvents.Event.MOVE_TO_BACKGROUND)
                // For example, F@100, B@160, F@200, F@250, B@300 yields (100,160) and (250,300);
                // the F@200 without a following B is dropped.
                list.add(Pair(event.second, it.value[next].second))

            index = next
        }

        if (list.isNotEmpty()) intervals[it.key] = list
    }

    val origin3 = mutableMapOf<String, Long>()
    val origin2 = mutableMapOf<String, Long>()

    intervals.entries.forEach {

        val list = mutableListOf<Long>()

        it.value.forEach { event ->
            val start = event.first
            val end = event.second

            App.instance
            AppEventsSettings.database.dischargeDao().getScreenOnDischarges(start, end).let {
                // Only records where the level fell are counted. For example, a drop from 80 to 78
                // over 600000 ms gives 300000 per level.
                list.addAll(it.filter { it.lastLevel - it.level > 0 }.map {
                    (it.timestamp - it.lastTimestamp) / (it.lastLevel - it.level)
                })
            }
        }

        // Apps with no matching discharge record go to origin3 with their summed interval length
        // instead.
        if (list.isNotEmpty()) {
            list.sort()
            // With 16 or more samples, the three smallest and three largest are removed before
            // averaging; shorter lists are averaged whole.
            if (list.size >= 16) {
                for (i in 0..2) {
                    list.removeFirst()
                    list.removeLast()
                }
            }
            // The average is multiplied by this reading, and a NaN or infinite average counts as
            // 0.
            val level = BatteryLevelReader.read()
            val average = list.average()
            origin2[it.key] = ((if (!average.isInfinite() && !average.isNaN()) average else 0.0) * level).toLong()
        } else origin3[it.key] = it.value.map { it.second - it.first }.sum()
    }

    System.currentTimeMillis().apply {
        origin2.isEmpty()
        if (origin2.isEmpty()) {

            // Mean total foreground time across fallback apps, using integer division.
            val avg = if (origin3.isNotEmpty()) origin3.values.sum() / origin3.size else 0L

            val averages = app.battery.BatteryTracker.instance.dischargeRates.average()
            val mgn = (if (!averages.isInfinite() && !averages.isNaN()) averages else 0.0) * BatteryLevelReader.read()

            origin3.forEach {
                // Time scales inversely with use. For example, avg 600000, value 300000 and mgn
                // 1000 give 2000; apps used less than half the average exceed 2*mgn and are
                // dropped.
                val time = if (it.value > 0)
                    ((1.0 * avg / it.value.toDouble()) * mgn).toLong() else 0L

                if (time <= 2 * mgn && it.key != context.packageName)
                    origin2[it.key] = time
            }
        }
    }

    origin2
}
