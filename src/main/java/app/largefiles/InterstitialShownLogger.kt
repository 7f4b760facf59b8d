/*
 * Function object that logs the LAR_INT_SHOWN event when invoked. The companion builds four shared
 * instances with indexes 0 to 3, which are handed out as callbacks; secondaryLogger, for example,
 * goes to the interstitial check.
 */
package app.largefiles

import app.util.AnalyticsLogger

class InterstitialShownLogger : Function0<Unit> {
    override fun invoke() {
        // Every branch of the switch on switchOn logs the same event, so the index does not change
        // what gets recorded.
        if (switchOn != 0) {
            if (switchOn != 1) {
                if (switchOn != 2) {
                    AnalyticsLogger.logEvent2("LAR_INT_SHOWN")
                    return
                } else {
                    AnalyticsLogger.logEvent2("LAR_INT_SHOWN")
                    return
                }
            } else {
                AnalyticsLogger.logEvent2("LAR_INT_SHOWN")
                return
            }
        } else {
            AnalyticsLogger.logEvent2("LAR_INT_SHOWN")
            return
        }
    }

    constructor(index: Int) {
        switchOn = index
    }

    val switchOn: Int

    companion object {
        val primaryLogger: Function0<Unit>
        val secondaryLogger: Function0<Unit>
        val tertiaryLogger: Function0<Unit>
        val quaternaryLogger: Function0<Unit>

        init {
            primaryLogger = InterstitialShownLogger(0)
            secondaryLogger = InterstitialShownLogger(1)
            tertiaryLogger = InterstitialShownLogger(2)
            quaternaryLogger = InterstitialShownLogger(3)
        }
    }
}
