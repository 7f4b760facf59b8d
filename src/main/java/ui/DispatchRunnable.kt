/*
 * Runnable that, for kind 0, relaunches the app after a language change: it finishes the tracked
 * activities, starts the package's launch intent with CLEAR_TOP from the language fragment, then
 * refreshes the notification. Other kinds do nothing.
 */
package ui

import android.app.Activity
import android.content.Intent
import com.alterel.junk.cleaner.dradavo.App
import com.alterel.junk.cleaner.dradavo.language.LanguageFragment
import com.alterel.junk.cleaner.dradavo.notify.ToolbarHelper
import app.notification.NotifyBarHelper
import app.junk.scan.ActivityTracker

class DispatchRunnable(private val kind: Int, private val first: Any?, private val second: Any?) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val activity = first as Activity
                val languageFragment = second as LanguageFragment
                // Tracked activities are finished and the pending list emptied before the launch
                // intent is started.
                ActivityTracker.finishAllActivities()
                ActivityTracker.pendingActivities.clear()
                val intent = activity.packageManager.getLaunchIntentForPackage(activity.packageName)
                intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                // intent!! throws NullPointerException if the package has no launch intent.
                languageFragment.startActivity(intent!!)
                NotifyBarHelper.refreshNotification(0L)
                // The notification bar is built again in the new language after the relaunch is
                // requested.
                val app = activity.application as App
                ToolbarHelper.init(app)
                ToolbarHelper.preload(app)
                ToolbarHelper.schedule(app, 0L)
                ToolbarHelper.start(app)
            }
        }
    }
}
