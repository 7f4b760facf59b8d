package app.boost.scan

import app.util.AnalyticsLogger
import app.util.config
import app.util.navigateSafely
import com.alterel.junk.cleaner.dradavo.phoneboost.PhoneBoostScanFragment

private suspend fun scanResultReporter(fragment: PhoneBoostScanFragment) {
    with(fragment) {
        loadingDialog.awaitShow()
        config.batterySaverTime = System.currentTimeMillis()
        val appCount = pendingItems.size
        // Buckets the app count for analytics, e.g. 0 gives "0", 15 gives "2", 31 or more gives
        // "4".
        val value = when {
            appCount == 0 -> "0"
            appCount <= 10 -> "1"
            appCount <= 20 -> "2"
            appCount <= 30 -> "3"
            else -> "4"
        }
        AnalyticsLogger.logEvent2(
            "PM_APP_NUM",
            "value" to value,
        )
        // An empty list routes to the empty report screen instead.
        if (pendingItems.isNotEmpty()) {
            findNavController()?.navigateSafely(R.id.boostReportFragment)
        } else {
            findNavController()?.navigateSafely(R.id.boostReportEmptyFragment)
        }
    }
}
