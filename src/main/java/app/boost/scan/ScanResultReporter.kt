/*
 * Ends the scan. It waits on the exit dialog, stores the battery-saver time and logs a bucketed
 * count of scanned apps. It then opens the report screen, or the empty report when no apps were
 * found.
 */
package app.boost.scan

import app.util.AnalyticsLogger
import app.util.config
import app.util.navigateSafely
import app.navigation.NavigationHelper
import com.alterel.junk.cleaner.dradavo.R
import com.alterel.junk.cleaner.dradavo.phoneboost.PhoneBoostScanFragment

internal suspend fun scanResultReporter(fragment: PhoneBoostScanFragment) {
    with(fragment) {
        exitDialog.awaitShow()
        config.batterySaverTime = System.currentTimeMillis()
        val appCount = scannedApps.size
        // Each bound is an inclusive upper limit: 10 apps logs "1", 11 logs "2", and 31 or more
        // logs "4".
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
        if (scannedApps.isNotEmpty()) {
            NavigationHelper.findNavController(fragment)?.navigateSafely(R.id.boostReportFragment)
        } else {
            NavigationHelper.findNavController(fragment)?.navigateSafely(R.id.boostReportEmptyFragment)
        }
    }
}
