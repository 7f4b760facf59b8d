/*
 * Checks whether a newer charge report exists and, if so, opens the quick-clean result. Reports
 * are loaded off the main thread, and the newest timestamp is compared with lastQcReportTime and
 * then stored there. Navigation follows a short pause, so a later call with the same newest report
 * returns early.
 */
package app.home2

import com.facebook.appevents.g_2
import com.alterel.junk.cleaner.dradavo.R
import com.alterel.junk.cleaner.dradavo.home.home.NewHomeFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.junk.scan.ChargeReportUiModel
import app.junk.scan.PowerReportLoader
import app.util.WorkerStateHolder
import app.util.navigateSafely
import app.util.resolveStatus

/**
 * Any exception from loading, status resolution or navigation is swallowed, and the screen stays
 * as it was. Example: a stored time of 1000 and a newest report at 1500 proceed and store 1500; a
 * repeat call sees 1500 <= 1500 and stops.
 */
suspend fun homeJunkCheckJob(fragment: NewHomeFragment) {
    try {
        val scanRepo = fragment.scanViewModel
        @Suppress("UNCHECKED_CAST")
        val reports = withContext(Dispatchers.IO, PowerReportLoader(scanRepo, null) as suspend CoroutineScope.() -> List<ChargeReportUiModel>?)
        if (reports.isNullOrEmpty()) return
        val lastTime = g_2.o().lastQcReportTime
        // reports.first() is taken as the newest report, and a timestamp equal to the stored one
        // counts as already handled.
        val topTime = reports.first().entity.timestamp
        if (topTime <= lastTime) return
        val topTime2 = reports.first().entity.timestamp
        g_2.o().lastQcReportTime = topTime2

        val status = resolveStatus(reports)
        // Every status waits the same 500 ms before navigating.
        when (status) {
            WorkerStateHolder.SECONDARY -> {
                delay(500L)
            }
            WorkerStateHolder.TERTIARY -> {
                delay(500L)
            }
            else -> {
                delay(500L)
            }
        }

        fragment.navController?.navigateSafely(R.id.action_primary_to_quick_clean_result)
    } catch (_: Exception) {
        // Failures are ignored
    }
}
