/*
 * Logs DUP_INT_SHOWN as a no-argument callback; runSimilarCheckCoroutine passes SECOND to
 * checkAndShowInterstitial.
 */
package app.dradavo.similar

import app.util.AnalyticsLogger

/**
 * Callback that logs DUP_INT_SHOWN.
 */
class DupIntShownAction(private val kind: Int) : () -> Unit {
    /**
     * Shared instances for kinds 0 to 2; every branch of invoke logs the same event.
     */
    companion object {
        val FIRST = DupIntShownAction(0)
        val SECOND = DupIntShownAction(1)
        val THIRD = DupIntShownAction(2)
    }

    override fun invoke() {
        when (kind) {
            0 -> AnalyticsLogger.logEvent2("DUP_INT_SHOWN")
            1 -> AnalyticsLogger.logEvent2("DUP_INT_SHOWN")
            else -> AnalyticsLogger.logEvent2("DUP_INT_SHOWN")
        }
    }
}
