/*
 * Reacts to a user toggling an app's checkbox in a list shown by a NotifyAdapter.
 * AppCheckedListener picks a handler by kind: 0 takes the SocialItem path, and any other value
 * takes the ThirdPartyItem path, so dataItem must match that kind or the cast fails. Each handler
 * sets the item's checked flag, redraws that row and the first header row of its group, then saves
 * the state to AppInfo in a coroutine on the adapter's scope.
 */
package checklist

import android.widget.CompoundButton
import com.alterel.junk.cleaner.dradavo.App
import kotlinx.coroutines.launch
import model.AppInfo
import model.DataItem
import model.DataItem.SocialItem
import model.DataItem.SystemHeaderItem
import model.DataItem.ThirdPartyHeaderItem
import model.DataItem.ThirdPartyItem

class AppCheckedListener(
    val dataItem: DataItem,
    val adapter: NotifyAdapter,
    val appData: AppInfo,
    val kind: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> {
                onCheckedListener0(dataItem, adapter, appData, button, isChecked)
            }
            else -> {
                onCheckedListener1(dataItem, adapter, appData, button, isChecked)
            }
        }
    }

}

private fun onCheckedListener0(
    item: DataItem,
    adapter: NotifyAdapter,
    appData: AppInfo,
    button: CompoundButton,
    isChecked: Boolean
) {
    // isPressed is true only while the user is touching the button, so setChecked calls made while
    // binding change nothing here.
    if (button.isPressed) {
        (item as SocialItem).checked = isChecked
        val differ = adapter.differ
        val index = differ.currentList.indexOf(item)
        adapter.notifyItemChanged(index)
        val list = differ.currentList
        val index2 = list.indexOfFirst { it is SystemHeaderItem }
        adapter.notifyItemChanged(index2)

        adapter.scope.launch {
            // Stores the tap: a checked app is collected, an unchecked one is removed.
            appData.setChecked(App.instance, isChecked)
            // Only the social path also records socialChecked, and it does so after setChecked in
            // the same coroutine.
            appData.socialChecked = isChecked
        }
    }
}

private fun onCheckedListener1(
    item: DataItem,
    adapter: NotifyAdapter,
    appData: AppInfo,
    button: CompoundButton,
    isChecked: Boolean
) {
    if (button.isPressed) {
        (item as ThirdPartyItem).checked = isChecked
        val differ = adapter.differ
        val indexOf = differ.currentList.indexOf(item)
        adapter.notifyItemChanged(indexOf)
        val list = differ.currentList
        val indexOfFirst = list.indexOfFirst { it is ThirdPartyHeaderItem }
        adapter.notifyItemChanged(indexOfFirst)

        adapter.scope.launch {
            appData.setChecked(App.instance, isChecked)
        }
    }
}
