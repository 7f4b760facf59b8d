/*
 * Routes a click on the notification screen to one of five actions, picked by the type fixed at
 * construction. Types 0 and 1 run the same permission request, but only while an activity is
 * attached. Type 2 opens the clean screen with the current row count. Type 3 shows the notice
 * dialog. Every other type takes the close navigation.
 */
package notify.ui

import com.facebook.appevents.ViewFinder
import android.view.View
import androidx.core.os.bundleOf
import com.alterel.junk.cleaner.dradavo.R
import com.alterel.junk.cleaner.dradavo.notify.notify.NotifyFragment
import app.navigation.NavigationHelper
import app.util.AnalyticsLogger
import app.util.AppUtils
import app.util.navigateSafely

class NotifyClickListener(private val fragment: NotifyFragment, private val type: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        val notifyFragment = fragment
        when (type) {
            0 -> {
                val context = notifyFragment.activity
                // A detached fragment has a null activity, so the click then does nothing at all.
                if (context != null) {
                    notifyFragment.returnedFromSettings = true
                    AnalyticsLogger.logEvent2("NC_NOTI_GO_CLK")
                    ViewFinder.skipNextBackground = true
                    AppUtils.requestNotificationPermission(context)
                }
            }
            1 -> {
                val context = notifyFragment.activity
                if (context != null) {
                    notifyFragment.returnedFromSettings = true
                    AnalyticsLogger.logEvent2("NC_NOTI_GO_CLK")
                    ViewFinder.skipNextBackground = true
                    AppUtils.requestNotificationPermission(context)
                }
            }
            2 -> {
                val adapter = notifyFragment.adapter
                if (adapter.itemCount > 5) {
                    if (adapter.itemCount > 10) {
                        if (adapter.itemCount > 15) {
                            adapter.itemCount
                        }
                    }
                }
                val navController = NavigationHelper.findNavController(notifyFragment)
                // With no NavController the navigation is skipped; the bundle carries the
                // adapter's count, so 7 rows send NOTI_COUNT = 7.
                navController?.navigateSafely(
                    R.id.action_notifyClean,
                    bundleOf("NOTI_COUNT" to adapter.itemCount)
                )
                // The clean click is logged even when no NavController was found.
                AnalyticsLogger.logEvent2("NC_CLEAN_CLK")
            }
            3 -> notifyFragment.showNoticeDialog()
            else -> {
                // Reached for any type outside 0 to 3.
                val navController2 = NavigationHelper.findNavController(notifyFragment)
                if (navController2 != null) {
                    navController2.navigateSafely(R.id.action_notifyClose)
                }
            }
        }
    }
}
