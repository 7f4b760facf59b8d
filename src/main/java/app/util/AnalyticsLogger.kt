/*
 * Sorts byte sizes into coarse labels and sends named events to Firebase Analytics and to the
 * app's background monitor, if one is set. The bucket helpers turn a raw size into a short string
 * label that can be used as an event parameter value.
 */
package app.util

import androidx.core.os.bundleOf
import com.alterel.junk.cleaner.dradavo.App
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

object AnalyticsLogger {

    /**
     * Upper bounds are inclusive, so 5_000 gives "0", 12_000 gives "2", and anything above 30_000
     * gives "5".
     */
    fun smallSizeBucket(size: Long): String =
        when {
            size <= 5_000 -> "0"
            size <= 10_000 -> "1"
            size <= 15_000 -> "2"
            size <= 20_000 -> "3"
            size <= 30_000 -> "4"
            else -> "5"
        }

    /**
     * Same scheme for large sizes: 75_000_000 falls in "1", and anything over 1_000_000_000 gives
     * "5".
     */
    fun largeSizeBucket(size: Long): String =
        when {
            size <= 50_000_000 -> "0"
            size <= 100_000_000 -> "1"
            size <= 200_000_000 -> "2"
            size <= 500_000_000 -> "3"
            size <= 1_000_000_000 -> "4"
            else -> "5"
        }

    @JvmStatic
    fun logEvent2(name: String, vararg params: Pair<String, Any?>) {
        if (params.isEmpty()) {
            // No parameters provided
            Firebase.analytics.logEvent(name, null)

            App.backgroundMonitor?.record(name)
            return
        }

        // Log to Firebase
        val bundle = bundleOf(*params)
        Firebase.analytics.logEvent(name, bundle)

        // Create Map for local logging/monitoring
        val paramMap = HashMap<String, Any?>()
        // The bundle keeps every pair as given. The monitor map drops pairs with an empty key or a
        // null value and stores the rest as strings.
        for (param in params) {
            if (param.first.isNullOrEmpty()) continue
            val valueStr = param.second?.toString()
            if (valueStr != null) {
                paramMap[param.first] = valueStr
            }
        }

        // Local monitor
        App.backgroundMonitor?.record(name, paramMap)
    }


}
