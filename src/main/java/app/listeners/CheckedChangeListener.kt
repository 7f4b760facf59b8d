/*
 * Writes each switch change straight to the shared preferences, then logs an event named for the
 * new state.
 */
package app.listeners

import android.widget.CompoundButton
import app.util.AnalyticsLogger
import com.alterel.junk.cleaner.dradavo.reminder.ReminderSettingItem
import com.facebook.appevents.AppEventsSettings

/** The reminder settings switch: stores whether the uninstall reminder notification is on. */
class CheckedChangeListener(private val item: ReminderSettingItem) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        AppEventsSettings.prefs.isUninstallReminderNotificationEnable = isChecked
        // Logging comes after the write, so the preference is saved even if logging throws.
        AnalyticsLogger.logEvent2(if (isChecked) "REMINDER_ON" else "REMINDER_OFF")
    }
}
