package network.stats

import app.util.AppUtils
import com.alterel.junk.cleaner.dradavo.network.NetworkFragment
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter

/** Left axis of the usage chart: bytes as a short size ("400MB"). */
class SizeAxisFormatter : ValueFormatter() {
    override fun getAxisLabel(value: Float, axis: AxisBase?): String =
        if (value <= 0f) "0" else AppUtils.formatSize(value.toLong()).getShortText()
}

/** Bottom axis of the usage chart: the day of the month. */
class DayAxisFormatter(private val fragment: NetworkFragment) : ValueFormatter() {
    override fun getAxisLabel(value: Float, axis: AxisBase?): String = value.toInt().toString()
}
