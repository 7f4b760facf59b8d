/*
 * Handles the two buttons of a permission popup. Action 0 records result 1 and logs
 * USAGE_PERM_POP_CLK, and any other action records 3 and logs USAGE_PERM_POP_CLOSE. Both paths
 * dismiss only while the fragment is attached and print, rather than rethrow, any dismissal error.
 */
package app.dialogs

import android.view.View
import app.util.AnalyticsLogger

class PermissionPopupListener(
    val dialog: FragmentScope,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                dialog.apply {
                    // The result is stored before dismissing, so it is already in place when
                    // dismissal runs, and the event is logged even if dismissing fails.
                    permissionResult = 1
                    try {
                        if (this.isAdded) {
                            this.dismiss()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                AnalyticsLogger.logEvent2("USAGE_PERM_POP_CLK")
            }

            else -> {
                val popup = dialog
                popup.permissionResult = 3
                try {
                    if (popup.isAdded) {
                        popup.dismiss()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                AnalyticsLogger.logEvent2("USAGE_PERM_POP_CLOSE")
            }
        }
    }
}
