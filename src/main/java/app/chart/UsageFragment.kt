/*
 * Shows battery records for one fixed range as a line chart, or a placeholder label when there are
 * none. onViewCreated stores the range's date key and starts renderChart in the lifecycle scope.
 * renderChart runs the range fetcher on a background dispatcher, waits for it to finish, then
 * reads chartData and builds the chart entries.
 */
package app.chart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.databinding.FragmentUsageBinding
import record.BatteryRecordEntity
import app.junk.scan.AllFilesAccessFragment
import com.github.mikephil.charting.data.Entry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UsageFragment : AllFilesAccessFragment() {

    private val timeLabels = listOf("0:00", "4:00", "8:00", "12:00", "16:00", "20:00", "24:00")
    private val startValue = 1f
    private val endValue = 6f
    private var binding: FragmentUsageBinding? = null
    var chartData: List<BatteryRecordEntity>? = null
    var serializedData: String? = null
    private var firstLoad = true
    private val range = TimeRange.YESTERDAY

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is inflated once and reused while it is non-null; onDestroyView clears it,
        // so the next view creation inflates a fresh one.
        if (binding == null) {
            binding = FragmentUsageBinding.inflate(inflater, container, false)
            return binding!!.root
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (binding != null) {
            binding = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (binding != null) {
            // Any exception from toDateKey or from starting the coroutine is swallowed,
            // leaving the chart unrendered.
            runCatching {
                serializedData = range.toDateKey()
                lifecycleScope.launch {
                    renderChart()
                }
            }
        }
    }

    private suspend fun renderChart() {
        val currentBinding = binding ?: return

        lifecycleScope.launch(Dispatchers.Default) {
            RangeDataFetcher(this@UsageFragment).fetch()
        }.join().also {
            // While the fetch ran, the view or context may have been destroyed, so rendering stops
            // here.
            if (binding == null || context == null)
                return@renderChart
        }

        if (chartData.isNullOrEmpty()) {
            currentBinding.chart.visibility = View.GONE
            currentBinding.label.visibility = View.VISIBLE
            currentBinding.layout.visibility = View.GONE
        } else {
            currentBinding.layout.visibility = View.VISIBLE
            currentBinding.chart.visibility = View.VISIBLE
            currentBinding.label.visibility = View.GONE
            if (firstLoad) {
                firstLoad = false
            }

            val values = ArrayList<Entry>()

            var lastValue = 0f
            // Entries are padded at both ends: a leading point at x 0 with startValue, then each
            // record with true as its entry data, then the last record repeated without data, then
            // a trailing point at endValue. For example, records (2, 40) and (3, 55) give (0, 1),
            // (2, 40), (3, 55), (3, 55), (6, 55).
            values.add(Entry(0f, startValue))
            for ((i, point) in chartData!!.withIndex()) {
                values.add(Entry(point.x.toFloat(), point.y.toFloat(), true))
                if (i == chartData!!.size - 1) {
                    values.add(Entry(point.x.toFloat(), point.y.toFloat()))
                    lastValue = point.y.toFloat()
                }

            }
            values.add(Entry(endValue, lastValue))
            context?.let {
                // YESTERDAY is passed, so ChartStyler puts no icon on the last entry.
                ChartStyler().styleChart(
                    binding!!.chart,
                    it,
                    values,
                    timeLabels,
                    TimeRange.YESTERDAY
                )
            }

        }
    }
}
