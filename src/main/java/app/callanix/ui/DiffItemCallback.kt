package app.callanix.ui

import androidx.recyclerview.widget.c_2
import app.alsalor.scan.FileListUiItem
import app.junk.scan.FileItem
import app.junk.scan.MediaFile
import app.junk.scan2.JunkInfo
import app.obtator.GridJunkItem
import e3.FCAudioUIItem
import cleanlist.CleanItem
import cleanlist.DataItem
import alsalor.emptydir.ui.EmptyDirItem
import ui.LanguageItem

/**
 * type picks the item class both methods cast to. Every item in one list must be that class, or
 * the cast throws. Values above 9 all fall to CleanItem.
 */
class DiffItemCallback(val type: Int) : c_2<Any>() {

    /**
     * a compares the key plus the shown check state or time. b compares only the key, so a must
     * never be true where b is false.
     */
    override fun a(oldItem: Any, newItem: Any) = when (type) {
        0 -> (oldItem as UsageItem).packageName == (newItem as UsageItem).packageName
                && oldItem.availableTime == newItem.availableTime
        1 -> (oldItem as FileListUiItem).data.path == (newItem as FileListUiItem).data.path
                && oldItem.isChecked == newItem.isChecked
        2 -> (oldItem as FCAudioUIItem).data.path == (newItem as FCAudioUIItem).data.path
                && oldItem.checked == newItem.checked
        3 -> (oldItem as FileItem).path == (newItem as FileItem).path
                && oldItem.path == newItem.path
        4 -> (oldItem as EmptyDirItem).data.path == (newItem as EmptyDirItem).data.path
                && oldItem.checked == newItem.checked
        5 -> (oldItem as GridJunkItem).data.path == (newItem as GridJunkItem).data.path
                && oldItem.isChecked == newItem.isChecked
        6 -> (oldItem as JunkInfo).path == (newItem as JunkInfo).path
                && oldItem.isChecked == newItem.isChecked
        7 -> (oldItem as MediaFile).name == (newItem as MediaFile).name
                && oldItem.isChecked == newItem.isChecked
        8 -> (oldItem as LanguageItem).title == (newItem as LanguageItem).title
                && oldItem.checked == newItem.checked
        // DataItem is compared with its own equals here, but only by key() in b.
        9 -> (oldItem as DataItem) == (newItem as DataItem)
        else -> (oldItem as CleanItem).id == (newItem as CleanItem).id
    }

    override fun b(oldItem: Any, newItem: Any) = when (type) {
        0 -> (oldItem as UsageItem).packageName == (newItem as UsageItem).packageName
        1 -> (oldItem as FileListUiItem).data.path == (newItem as FileListUiItem).data.path
        2 -> (oldItem as FCAudioUIItem).data.path == (newItem as FCAudioUIItem).data.path
        3 -> (oldItem as FileItem).path == (newItem as FileItem).path
        4 -> (oldItem as EmptyDirItem).data.path == (newItem as EmptyDirItem).data.path
        5 -> (oldItem as GridJunkItem).data.path == (newItem as GridJunkItem).data.path
        6 -> (oldItem as JunkInfo).path == (newItem as JunkInfo).path
        7 -> (oldItem as MediaFile).name == (newItem as MediaFile).name
        8 -> (oldItem as LanguageItem).title == (newItem as LanguageItem).title
        9 -> (oldItem as DataItem).key() == (newItem as DataItem).key()
        else -> (oldItem as CleanItem).id == (newItem as CleanItem).id
    }
}
