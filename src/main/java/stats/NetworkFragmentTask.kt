package stats

import com.alterel.junk.cleaner.dradavo.network.NetworkFragment
import com.github.mikephil.charting.data.BarEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.stats.NetworkChartUpdater
import network.stats.NetworkDataHolder
import network.stats.NetworkSummary
import kotlin.coroutines.Continuation

/**
 * Builds the chart bars of the network page from NetworkDataHolder.history (one mobile and one
 * Wi-Fi bar per day) and hands them, with the day of the largest bar, to NetworkChartUpdater on
 * the main thread.
 */
class NetworkFragmentTask(private val fragment: NetworkFragment, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val days = NetworkDataHolder.history.toList()
        val mobileEntries = ArrayList<BarEntry>()
        val wifiEntries = ArrayList<BarEntry>()
        var largest = NetworkSummary(0, 0, 0, 0)
        for (day in days) {
            mobileEntries.add(BarEntry(day.day - 0.15f, day.mobileBytes.toFloat()))
            wifiEntries.add(BarEntry(day.day + 0.15f, day.wifiBytes.toFloat()))
            if (day.maxBytes > largest.maxBytes) largest = day
        }
        withContext(
            Dispatchers.Main,
            NetworkChartUpdater(fragment, mobileEntries, wifiEntries, largest, null) as suspend CoroutineScope.() -> Any?
        )
    }
}
