/*
 * Handles two clicks on the photo-picking screen: variant 0 copies the checked photos into the
 * view model's selection and moves on to the pair screen, and any other variant toggles the
 * fragment's sheet.
 */
package app.compress

import photo.picker.PhotoInfo
import android.view.View
import app.navigation.NavigationHelper
import app.util.AnalyticsLogger
import app.util.navigateSafely
import com.alterel.junk.cleaner.dradavo.R
import com.alterel.junk.cleaner.dradavo.image.ImageCompressionInfoFragment
import photo.picker.SubItem

class InfoClickListener(
    private val fragment: ImageCompressionInfoFragment,
    private val variant: Int,
) : View.OnClickListener {
  override fun onClick(view: View) {
    when (variant) {
      0 -> {
        AnalyticsLogger.logEvent2("COM_COM_CLK")
        val selected = fragment.viewModel.selectedItems
        // The selection is replaced, not merged, and is emptied even when nothing is checked.
        selected.clear()
        val allItems = fragment.adapter.getAllItems()
        val checkedItems = ArrayList<SubItem>()
        for (item in allItems) {
          if (item.isChecked) {
            checkedItems.add(item)
          }
        }
        val checkedData = ArrayList<PhotoInfo>(checkedItems.size)
        for (item in checkedItems) {
          checkedData.add(item.data)
        }
        selected.addAll(checkedData)
        val itemsList = fragment.adapter.getAllItems()
        // Navigation happens only if at least one adapter item is checked; otherwise the click
        // just leaves the selection empty.
        if (itemsList.isNotEmpty()) {
          var anyChecked = false
          for (item in itemsList) {
            if (item.isChecked) {
              anyChecked = true
              break
            }
          }
          if (anyChecked) {
            val compat = NavigationHelper.findNavController(fragment)
            compat?.navigateSafely(R.id.action_pick_to_pair)
          }
        }
      }
      else -> fragment.toggleSheet()
    }
  }
}
