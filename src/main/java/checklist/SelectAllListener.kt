/*
 * Handles the select-all switch by storing its state through g_2.o() and disabling list items
 * while the switch is off.
 */
package checklist

import com.facebook.appevents.g_2
import android.widget.CompoundButton
import com.alterel.junk.cleaner.dradavo.App
import model.DataItem
import model.DataItem.SocialItem
import model.DataItem.ThirdPartyItem

class SelectAllListener(val adapter: NotifyAdapter, val dataItem: DataItem) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        App.instance
        g_2.o().isNotifyCollectEnable = isChecked
        adapter.differ.currentList.forEach {
            it as DataItem
            when (it) {
                is ThirdPartyItem -> {
                    it.disabled = !isChecked
                }
                is SocialItem -> {
                    // SocialItem rows follow the switch only when this listener holds a
                    // SocialItem, while ThirdPartyItem rows always follow it.
                    if (dataItem is SocialItem) it.disabled = !isChecked
                }
            }
        }
        adapter.notifyDataSetChanged()
    }
}
