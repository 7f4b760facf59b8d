/*
 * One row of the battery optimization list, with a title, icon, end line and animation view set
 * from CustomCardView attributes. Callers step a row through runScan, runProcessing and
 * updateStatus; each starts an animation and then suspends for a fixed or given time. updateStatus
 * picks a battery detail by type and appends it through the title property, so each call adds to
 * the text already shown.
 */
package com.alterel.junk.cleaner.dradavo.battery

import app.ui.binding.BatteryOptItemBinding
import app.battery.BatteryTracker
import com.alterel.junk.cleaner.dradavo.R
import com.facebook.appevents.AppEventsSettings
import app.util.playSvga
import app.util.registerReceiverCompat
import app.charging.ChargingStatus

import android.content.Context
import android.content.IntentFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import androidx.core.content.res.getIntOrThrow
import androidx.core.content.res.getResourceIdOrThrow
import androidx.core.content.res.getTextOrThrow

import kotlin.random.Random

import kotlinx.coroutines.delay

class BatteryOptItemView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs, 0) {
    val binding: BatteryOptItemBinding
    init {
        val view = LayoutInflater.from(context).inflate(R.layout.battery_opt_item_view, this)
        binding = BatteryOptItemBinding.bind(view)
        val a = context.obtainStyledAttributes(attrs, R.styleable.CustomCardView)
        // Each attribute is read in its own try, so a missing one skips only itself; the array is
        // recycled after all three reads.
        try {
            binding.titleTv.text = a.getTextOrThrow(R.styleable.CustomCardView_titleText)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            binding.icon.setImageResource(a.getResourceIdOrThrow(R.styleable.CustomCardView_iconSrc))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            binding.endLine.visibility = a.getIntOrThrow(R.styleable.CustomCardView_endLineVisibility)
        } catch (e: Exception) {
            // Without endLineVisibility the line stays VISIBLE.
            binding.endLine.visibility = View.VISIBLE
            e.printStackTrace()
        }
        a.recycle()
    }
    /**
     * Placeholder for any value that is zero, negative or unavailable, loaded once on first use.
     */
    private val noDataLazy : Lazy<String> = lazy { context.getString(R.string.no_data) }
    /**
     * Values at or below zero give the no_data text; otherwise the value is truncated and signed
     * by status, e.g. 12.9 while CHARGING gives "+12" and 12.9 in any other status gives "-12".
     */
    fun formatValue(status: ChargingStatus, value: Double): String {
        return if (value <= 0.0) {
            noDataLazy.value
        } else {
            when (status) {
                ChargingStatus.CHARGING -> "+${value.toLong()}"
                else -> "-${value.toLong()}"
            }
        }
    }
    suspend fun runProcessing(duration: Long) {
        binding.apply {
            svgaIv.playSvga("battery_opt_item_process.svga", 0, true)
            delay(duration)
        }
    }
    suspend fun runScan() {
        binding.apply {
            svgaIv.playSvga("battery_opt_item_scan.svga", 0, true)
            delay(1000)
        }
    }

    // Appends the battery detail selected by type to the title
    suspend fun updateStatus(type: Int) {
        binding.apply {
            svgaIv.playSvga("battery_opt_item_finish.svga", 1, false)
        }
        when (type) {
            1 -> {
                val intent = AppEventsSettings.appContext.registerReceiverCompat(null,
                        IntentFilter("android.intent.action.BATTERY_CHANGED"))
                // Any plugged value other than 0 counts as charging.
                val isCharging = intent?.getIntExtra("plugged", -1) != 0
                title = "$title${context.getString(if (isCharging) {
                    R.string.charging
                } else {
                    R.string.not_charging
                })}"
            }
            2 -> {
                // The count runs from 10 to 49, since the upper bound is exclusive.
                val count = Random.nextInt(10, 50)

                title = "$title${context.getString(R.string.battery_detective_count, count)}"
            }
            3 -> {
                val currentTitle = title
                val intent = context.registerReceiverCompat(null,
                        IntentFilter("android.intent.action.BATTERY_CHANGED"))
                // Without a battery intent the voltage falls back to 0, which shows the no_data
                // text.
                val voltage = intent?.getIntExtra("voltage", 0) ?: 0
                val voltageText = if (voltage <= 0) {
                    noDataLazy.value
                } else {
                    // Voltage is divided by 1000 and shown with one decimal, e.g. 4200 becomes
                    // "4.2".
                    context.getString(R.string.percent, String.format("%.1f", voltage * 1.0f / 1000))
                }
                title = "$currentTitle$voltageText"
            }
            4 -> {
                val status = BatteryTracker.currentStatus()
                // Duration is capacity divided by 100, over the average rate divided by 3,600,000,
                // e.g. capacity 300000 and average 7200000 give 3000 / 2.0 = 1500.0, shown as
                // "+1500" while charging or "-1500" otherwise. An empty, NaN, infinite or
                // non-positive average gives 0.0, so the no_data text is appended.
                title = "$title${if (status.chargingStatus == ChargingStatus.CHARGING){
                    val tracker = BatteryTracker.instance
                    val average = tracker.chargeRates.average()
                    val averageDuration :Double = if (!average.isInfinite() && !average.isNaN() && average > 0.0) {
                        val capacity = tracker.capacity / 100
                        capacity / ((average /1000/60/60))
                    } else {
                        0.0
                    }
                    formatValue(status.chargingStatus, averageDuration)
                } else {
                    val tracker = BatteryTracker.instance
                    val average = tracker.dischargeRates.average()
                    val averageDuration :Double = if (!average.isInfinite() && !average.isNaN() && average > 0.0) {
                        val capacity = tracker.capacity / 100
                        capacity / ((average /1000/60/60))
                    } else {
                        0.0
                    }
                    formatValue(status.chargingStatus, (averageDuration))
                }}"
            }

            else -> {

            }
        }
        // Holds the finished state for half a second before returning.
        delay(500)
    }
    /**
     * Reads and writes the title text directly, so every update builds on what is displayed.
     */
    var title: String
        get() {
            return binding.titleTv.text.toString()
        }
        set(value) {
            binding.titleTv.text = value
        }
}
