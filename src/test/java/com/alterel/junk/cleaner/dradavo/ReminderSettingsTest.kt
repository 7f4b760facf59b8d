/*
 * openReminders goes from the settings tab's reminder row to the reminder settings page and
 * returns its frequency switch. The test turns the switch off and checks that the stored
 * preference follows at once. It then leaves the page and opens it again to see the switch still
 * off.
 */
package com.alterel.junk.cleaner.dradavo

import android.view.ViewGroup
import android.widget.CompoundButton
import com.alterel.junk.cleaner.dradavo.reminder.ReminderSettingFragment
import com.facebook.appevents.AppEventsSettings
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The settings tab's reminder row opens the reminder settings, whose switch is kept. */
@RunWith(RobolectricTestRunner::class)
class ReminderSettingsTest {
    private val run = AppRun()

    private fun openReminders(): CompoundButton {
        run.tap(R.id.layout1)
        run.tap(run.current!!.findViewById<ViewGroup>(R.id.settings_reminder_item)!!.getChildAt(0))
        run.runFor(2_000)
        assertTrue(run.shownFragment() is ReminderSettingFragment)
        // The switch is looked up inside the item_frequency row, so a switch elsewhere on the page
        // cannot be picked by mistake.
        return run.current!!.findViewById<ViewGroup>(R.id.item_frequency)!!.findViewById<CompoundButton>(R.id.switch_btn)!!
    }

    @Test
    fun settingsRowOpensRemindersAndTheSwitchIsKept() {
        run.startToHome()
        val switch = openReminders()
        assertTrue(switch.isChecked)
        run.tap(switch)
        assertFalse(AppEventsSettings.prefs.isUninstallReminderNotificationEnable)
        run.current!!.onBackPressed()
        run.runFor(2_000)
        assertFalse(openReminders().isChecked)
    }
}
