package app.bindings

import android.widget.RelativeLayout
import androidx.viewbinding.ViewBinding
import com.alterel.junk.cleaner.dradavo.AppToolbar
import com.alterel.junk.cleaner.dradavo.reminder.ReminderSettingItem

/** Binding of R.layout.fragment_reminder_setting (ReminderSettingFragment): the reminder switch row and the toolbar. */
class ClockGuideBinding(
    private val root: RelativeLayout,
    val item: ReminderSettingItem,
    val toolbar: AppToolbar,
    val variant: Int
) : ViewBinding {
    override fun getRoot() = root
}
