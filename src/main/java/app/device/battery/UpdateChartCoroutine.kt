/*
 * Pushes one new reading into the chart view's bounded queue, recomputes the vertical bounds and
 * the labels, redraws the view and asks the fragment to refresh the temperature. It returns
 * silently while binding is null.
 */
package app.device.battery

import android.widget.TextView
import com.alterel.junk.cleaner.dradavo.device.DeviceInfoFragment
import com.alterel.junk.cleaner.dradavo.device.view.ElectricCurrentRunningView
import java.util.Collections

class UpdateChartCoroutine(private val fragment: DeviceInfoFragment, private val level: Int) {
    suspend fun run() {
            with(fragment.binding ?: return) {
                val view = chargeView as ElectricCurrentRunningView
                // The title shows the queue's average from before the new level is added. An empty
                // queue averages to NaN, which converts to 0.
                titleText.text = view.eleQueue.average().toInt().toString()
                (iconView as TextView).text = level.toString()

                // Keep the queue at its capacity by dropping the oldest value
                val queue = view.eleQueue
                // Dropping the oldest value first keeps the size at or below capacity.
                if (queue.size >= view.capacity) {
                    queue.poll()
                }
                queue.add(level)

                // Upper bound of the chart
                val maxValue = Collections.max(queue)
                // Example: a queue maximum of 347 or 300 becomes 400, and any maximum of 0 or less
                // becomes 0.
                view.maxValue = maxValue
                // Rounded up to the next hundred.
                view.maxValue = if (maxValue <= 0) 0 else (maxValue / 100 + 1) * 100

                // Lower bound, truncated to hundreds and moved one step further
                val minValue = Collections.min(queue) / 100 * 100
                // Division truncates toward zero: 123 becomes 100 and then 200, -50 becomes 0 and
                // then 100, and -150 becomes -100 and then -200.
                view.currentValue = minValue
                view.currentValue = if (minValue < 0) minValue - 100 else minValue + 100

                val lowerBound = view.currentValue
                // Above zero the span is just maxValue. Otherwise the negative lower bound is
                // added to it, so a maximum of 400 with a lower bound of -200 gives 600.
                view.positiveFlag = if (lowerBound > 0) view.maxValue else view.maxValue - lowerBound
                val step = view.positiveFlag / 5
                // Seven labels are built, six axis values plus a trailing -1, using an integer
                // step. Example: span 600 gives step 120 and labels 400, 280, 160, 40, -80, -200,
                // -1.
                view.perStrIntY = if (lowerBound > 0) {
                    arrayOf(
                        view.positiveFlag, view.positiveFlag - step, view.positiveFlag - step * 2,
                        view.positiveFlag - step * 3, view.positiveFlag - step * 4, view.positiveFlag - step * 5,
                        -1
                    )
                } else {
                    arrayOf(
                        view.maxValue, view.maxValue - step, view.maxValue - step * 2,
                        view.maxValue - step * 3, view.maxValue - step * 4, view.maxValue - step * 5,
                        -1
                    )
                }
                // Redrawing comes after every field is set, so the frame uses the new bounds.
                view.invalidate()
                fragment.updateTemperature()
        }
    }
}
