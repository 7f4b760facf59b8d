/*
 * Shows the battery record points for the date key from TimeRange.BEFORE_YESTERDAY in a line
 * chart, and passes TimeRange.YESTERDAY to the styler. The view is inflated and bound by hand, and
 * onViewCreated launches a coroutine in the lifecycle scope. That coroutine reads the points off
 * the main thread, then shows either the empty state or the chart. The entry list opens with a
 * point at x = 0 and closes with a point at x = endValue at the last record's level. onDestroyView
 * clears the binding, which the coroutine checks again after the read.
 */
package app.chart

import com.facebook.appevents.AppEventsSettings
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.junk.scan.AllFilesAccessFragment
import app.ui.binding.ChartPageBinding
import record.BatteryRecordEntity
import com.alterel.junk.cleaner.dradavo.R
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class YesterdayChartFragment : AllFilesAccessFragment() {

    /**
     * Lives from onCreateView to onDestroyView; a null value tells the coroutine the views are
     * gone.
     */
    private var binding: ChartPageBinding? = null

    /**
     * Filled by the background query; null or empty switches the page to its empty state.
     */
    var chartData: List<BatteryRecordEntity>? = null
    /**
     * Must be set before tryUpdateChart runs; tryInitChart assigns it just before launching.
     */
    lateinit var currentTime: String

    val timeLabels = listOf("0:00", "4:00", "8:00", "12:00", "16:00", "20:00", "24:00")

    /**
     * Supplies the date key for the database query only; the styler receives a different TimeRange
     * constant.
     */
    val range: TimeRange = TimeRange.BEFORE_YESTERDAY

    val startValue: Float = 1f
    /**
     * x of the closing entry, which carries the last record's y to the right end of the line.
     */
    val endValue: Float = 6f

    var firstLoad: Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Throws NullPointerException naming the first missing child view, so a layout without the
        // needed ids fails at creation.
        tryInflateView(inflater, container)


        return binding?.container
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this the coroutine's check after the join fails, so a late read does not touch
        // released views.
        binding?.let {
            binding = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tryInitChart()

    }


    private fun tryInflateView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) {
        // A second onCreateView call keeps the existing views instead of inflating again.
        if (binding == null) {
            val rootView = inflater.inflate(
                R.layout.widget_appwidgethost,
                container,
                false
            )

            // Resolve views from the inflated root; the first missing one is reported
            var missingId = R.id.rkcxerrx
            // Lookups run in order, and missingId is advanced before each one, so the message
            // names the view that failed.
            val lineChart = com.facebook.appevents.i_2.g(R.id.rkcxerrx, rootView) as LineChart?
            if (lineChart != null) {
                missingId = R.id.rkctmiin
                val noDataTextView = com.facebook.appevents.i_2.g(R.id.rkctmiin, rootView) as TextView?
                if (noDataTextView != null) {
                    missingId = R.id.rkclxnkj
                    val chartLayout = com.facebook.appevents.i_2.g(R.id.rkclxnkj, rootView) as LinearLayout?
                    if (chartLayout != null) {
                        // Create ViewBinding manually
                        binding = ChartPageBinding(
                            rootView as RelativeLayout,
                            lineChart,
                            noDataTextView,
                            chartLayout
                        )
                        return
                    }
                }
            }
            throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(missingId)
            )
        }
    }

    /**
     * Any Throwable from the date key or the launch is caught, leaving the page blank.
     */
    private fun tryInitChart() {
        try {
            binding?.let {
                currentTime = range.toDateKey()
                lifecycleScope.launch {
                    tryUpdateChart()
                }

            }
        } catch (_: Throwable) {
        }
    }

    private suspend fun tryUpdateChart() {
        val binding = binding ?: return
        // The query runs on Dispatchers.Default, and join makes the main-thread coroutine wait for
        // chartData before reading it.
        val job = lifecycleScope.launch(Dispatchers.Default) {
            chartData = AppEventsSettings.database.batteryRecordDao().getPoints(currentTime)
        }
        job.join()

        // Rechecks the field rather than the local copy, because the view may have been destroyed
        // during the wait.
        if (this.binding == null || context == null) return

        if (chartData.isNullOrEmpty()) {
            binding.value.visibility = View.GONE
            binding.lock.visibility = View.VISIBLE
            binding.listeners.visibility = View.GONE
            return
        }

        binding.listeners.visibility = View.VISIBLE
        binding.value.visibility = View.VISIBLE
        binding.lock.visibility = View.GONE

        if (firstLoad) {
            firstLoad = false
        }

        val list = arrayListOf<Entry>()

        list.add(Entry(0f, startValue))
        // The list is known to be non-empty here, so this always ends up as the last record's y.
        var lastValue = 0f
        chartData?.forEachIndexed { index, item ->
            list.add(Entry(item.x, item.y, true))
            // The last record is appended a second time, without the extra argument; records (2,
            // 40) and (5, 55) give (0, 1), (2, 40), (5, 55), (5, 55), (6, 55).
            if (index == chartData!!.size - 1) {
                lastValue = item.y
                list.add(Entry(item.x, item.y))
            }
        }
        list.add(Entry(endValue, lastValue))
        // binding!! holds because the null check above is followed by no suspension point.
        context?.apply {
            ChartStyler().styleChart(
                this@YesterdayChartFragment.binding!!.value,
                this,
                list,
                timeLabels,
                TimeRange.YESTERDAY
            )
        }
    }
}
