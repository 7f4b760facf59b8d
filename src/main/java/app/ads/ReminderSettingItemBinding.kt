package app.ads

import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** Binding of R.layout.renewals_middle_item (ReminderSettingItem): title, content and the switch. */
class ReminderSettingItemBinding(
    private val root: RelativeLayout,
    val contentTv: TextView,
    val switchBtn: Switch,
    val titleTv: TextView,
    val variant: Int
) : ViewBinding {
    override fun getRoot() = root
}
