/*
 * Handles clicks for several screens: the integer type picks both the class that target is cast to
 * and the action taken. The action is one of finishing, showing an exit dialog, navigating or
 * invoking a stored callback. A target that does not match its type's class makes the cast throw
 * ClassCastException. Any type outside 0 to 8 is treated as SimilarScanningFragment.
 */
package app.notification

import android.view.View
import app.navigation.NavigationHelper
import app.util.canNavigate
import app.util.AnalyticsLogger
import checklist.NotifyAdapter
import com.alterel.junk.cleaner.dradavo.R
import com.alterel.junk.cleaner.dradavo.notify.GuideActivity
import com.alterel.junk.cleaner.dradavo.notify.NotifyClearFragment
import com.alterel.junk.cleaner.dradavo.notify.app.NotifyAppsFragment
import com.alterel.junk.cleaner.dradavo.phoneboost.PhoneBoostCleanFragment
import com.alterel.junk.cleaner.dradavo.phoneboost.PhoneBoostScanFragment
import com.alterel.junk.cleaner.dradavo.reminder.ReminderSettingFragment
import com.alterel.junk.cleaner.dradavo.result.ResultItemView
import com.alterel.junk.cleaner.dradavo.similar.ui.SimilarCleanFragment
import com.alterel.junk.cleaner.dradavo.similar.ui.SimilarScanningFragment

class FragmentClickListener(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val t = target
        when (type) {
            0 -> {
                (t as GuideActivity).finish()
            }
            1 -> {
                val f = t as NotifyClearFragment
                // Types 1, 4 and 8 show the exit dialog only while their fragment's flag is true;
                // type 5 shows it on every click, after logging PM_SCAN_RT.
                if (f.exitDialogEnabled) {
                    f.exitDialog.showDialog(f.parentFragmentManager)
                }
            }
            2 -> {
                (t as NotifyAppsFragment).navigateToNotifySettings()
            }
            3 -> {
                (t as NotifyAdapter).onActionClick?.invoke()
            }
            4 -> {
                val f = t as PhoneBoostCleanFragment
                if (f.exitDialogEnabled) {
                    f.exitDialog.showDialog(f.parentFragmentManager)
                }
            }
            5 -> {
                val f = t as PhoneBoostScanFragment
                AnalyticsLogger.logEvent2("PM_SCAN_RT")
                f.exitDialog.showDialog(f.parentFragmentManager)
            }
            6 -> {
                val fragment = t as ReminderSettingFragment
                // A null NavController skips navigation entirely; otherwise canNavigate decides
                // whether to go to mainFragment.
                NavigationHelper.findNavController(fragment)?.canNavigate(R.id.mainFragment)
            }
            7 -> {
                (t as ResultItemView).onItemClick?.invoke()
            }
            8 -> {
                val f = t as SimilarCleanFragment
                if (f.showAnimation) {
                    f.exitDialog.showDialog(f.parentFragmentManager)
                }
            }
            else -> {
                val f = t as SimilarScanningFragment
                f.exitDialog.value.showSafely(f.parentFragmentManager)
            }
        }
    }
}
