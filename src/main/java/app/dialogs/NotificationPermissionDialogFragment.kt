/*
 * Builds a plain AlertDialog with a title, a message and two buttons. Each button logs its own
 * analytics event; Allow then hands the hosting activity to
 * AppUtils.requestNotificationPermission, Later only logs. Both buttons close the dialog, as
 * AlertDialog buttons do by default.
 */
package app.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.util.AnalyticsLogger
import app.util.AppUtils
import com.alterel.junk.cleaner.dradavo.R

/** Shown on the first entry to MainActivity: explains and asks for the notification permission. */
class NotificationPermissionDialogFragment : DialogFragment() {
    val dialogTag = NotificationPermissionDialogFragment::class.simpleName

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.noti_perm_title)
            .setMessage(R.string.noti_perm_message)
            .setPositiveButton(R.string.noti_perm_allow) { _, _ ->
                AnalyticsLogger.logEvent2("NOTI_PERM_ALLOW")
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached when the click arrives.
                AppUtils.requestNotificationPermission(requireActivity())
            }
            .setNegativeButton(R.string.noti_perm_later) { _, _ ->
                AnalyticsLogger.logEvent2("NOTI_PERM_LATER")
            }
            .create()
}
