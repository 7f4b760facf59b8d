/*
 * Flags ad initialization as complete and logs the time elapsed since startTime as a one-second
 * bucket.
 */
package app.ads.appopen

import app.util.AnalyticsLogger
import com.facebook.appevents.ViewFinder
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

class AdInitLatencyListener(private val startTime: Long) : OnInitializationCompleteListener {

    override fun onInitializationComplete(initializationStatus: InitializationStatus) {
        ViewFinder.adsInitCompleted = true
        val initTime = System.currentTimeMillis() - startTime
        // Each bucket is an inclusive upper bound: 1500 ms gives "2", exactly 1000 ms gives "1",
        // and anything over 6000 ms gives "7".
        AnalyticsLogger.logEvent2("FIR_OPEN_INITIAL", Pair(
            "value", when {
                initTime <= 1000 -> "1"
                initTime <= 2000 -> "2"
                initTime <= 3000 -> "3"
                initTime <= 4000 -> "4"
                initTime <= 5000 -> "5"
                initTime <= 6000 -> "6"
                else -> "7"
            }
        ))
    }
}
