/*
 * Turns a click into one of four actions picked by the action value given at construction. 0
 * closes the activity, and 1 opens usage-access settings and then calls
 * DialogHelper.returnWhenGranted. 2 or any other value shows an OptionDialog whose selection
 * callback is a BrineLiaCallback built with mode 2 or 3.
 */
package brinelia

import app.dialogs.OptionDialog
import helper.DialogHelper
import app.util.openUsageAccessSettings
import app.util.AnalyticsLogger
import com.alterel.junk.cleaner.dradavo.device.usage.BrineLiaActivity
import com.facebook.appevents.ViewFinder

import android.view.View

class ActionClickListener(
    val activity: BrineLiaActivity,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val defaultMode = BrineLiaActivity.DEFAULT_MODE
                activity.finish()
            }
            1 -> {
                val defaultMode = BrineLiaActivity.DEFAULT_MODE
                val analyticsKey = "REC_APP_PERM_CLK"
                AnalyticsLogger.logEvent2(analyticsKey)
                // Both flags are set before the settings screen opens, so they are already in
                // place by the time the activity leaves the foreground.
                activity.awaitingPermission = true
                ViewFinder.skipNextBackground = true
                activity.openUsageAccessSettings()
                DialogHelper.returnWhenGranted(10056, BrineLiaActivity::class.java)
            }
            2 -> {
                val defaultMode = BrineLiaActivity.DEFAULT_MODE
                val optionDialog = OptionDialog()
                val fragmentManager = activity.supportFragmentManager
                try {
                    val isAdded = optionDialog.isAdded
                    // show is only called when the dialog is not already attached. An exception
                    // from show is printed and swallowed, and the callback below is still
                    // assigned.
                    if (!isAdded) {
                        optionDialog.show(fragmentManager, optionDialog.TAG)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val mode = 2
                optionDialog.onOptionSelected = BrineLiaCallback(activity, mode)
            }
            else -> {
                val defaultMode = BrineLiaActivity.DEFAULT_MODE
                val optionDialog = OptionDialog()
                val fragmentManager = activity.supportFragmentManager
                try {
                    val isAdded = optionDialog.isAdded
                    if (!isAdded) {
                        optionDialog.show(fragmentManager, optionDialog.TAG)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Any action value other than 0, 1 or 2 lands here, so it always opens the dialog
                // with mode 3.
                val mode = 3
                optionDialog.onOptionSelected = BrineLiaCallback(activity, mode)
            }
        }
    }
}
