/*
 * Logs LOADING_12S after twelve seconds, but only if the activity was not destroyed in the
 * meantime.
 */
package app.notification

import app.util.AnalyticsLogger
import android.app.Activity
import kotlinx.coroutines.delay

suspend fun Activity.delayedLog() {
    delay(12000L)
    if (!isDestroyed) {
        AnalyticsLogger.logEvent2("LOADING_12S")
    }
}
