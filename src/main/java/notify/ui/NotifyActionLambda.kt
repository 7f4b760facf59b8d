/*
 * Wraps one of two NotifyFragment actions as a no-argument function, chosen by type. Type 0
 * returns a new BackPressCallback for the fragment. Any other type requests notification
 * permission, but only while the fragment has an activity.
 */
package notify.ui

import com.facebook.appevents.ViewFinder
import app.largefiles.BackPressCallback
import com.alterel.junk.cleaner.dradavo.notify.notify.NotifyFragment
import app.util.AnalyticsLogger
import app.util.AppUtils

class NotifyActionLambda(private val fragment: NotifyFragment, private val type: Int) :
    () -> Any {
    override fun invoke(): Any {
        val fragment2 = fragment
        return when (type) {
            0 -> {
                BackPressCallback(fragment2, 8)
            }
            else -> {
                val activityContext = fragment2.activity
                if (activityContext != null) {
                    fragment2.returnedFromSettings = true
                    AnalyticsLogger.logEvent2("NC_NOTI_GO_CLK")
                    ViewFinder.skipNextBackground = true
                    AppUtils.requestNotificationPermission(activityContext)
                }
                // Unit is returned even when there was no activity, so this branch always yields a
                // value for the Any result.
                Unit
            }
        }
    }
}
