/*
 * Supplies DiffUtil comparisons for many list item classes, picked by the type code given at
 * construction. That code decides which class both items are cast to and which key identifies a
 * row: path, package name, name, title, id or key(). Any code other than 0 to 9 falls through to
 * CleanItem. Using the wrong code for a list makes the casts throw ClassCastException while
 * diffing.
 */
package app.callanix.ui

import androidx.recyclerview.widget.DiffUtil
import app.alsalor.scan.FileListUiItem
import app.junk.scan.FileItem
import app.junk.scan.MediaFile
import app.junk.scan2.JunkInfo
import app.obtator.GridJunkItem
import e3.FCAudioUIItem
import models.CleanItem
import model.DataItem
import alsalor.emptydir.ui.FCEmptyDirItem
import ui.LanguageItem

/**
 * type must match the items actually submitted to the adapter; UsageAdapter passes 0.
 */
class DiffItemCallback<T : Any>(val type: Int) : DiffUtil.ItemCallback<T>() {

    /**
     * areContentsTheSame compares the key plus the shown check state or time. areItemsTheSame
     * compares only the key, so the first must never be true where the second is false.
     */
    override fun areContentsTheSame(oldItem: T, newItem: T) = when (type) {
        // A UsageItem with the same package but a new availableTime counts as the same row with
        // changed contents, so DiffUtil rebinds that row instead of removing and inserting it.
        0 -> (oldItem as UsageItem).packageName == (newItem as UsageItem).packageName
                && oldItem.availableTime == newItem.availableTime
        1 -> (oldItem as FileListUiItem).data.path == (newItem as FileListUiItem).data.path
                && oldItem.isChecked == newItem.isChecked
        2 -> (oldItem as FCAudioUIItem).data.path == (newItem as FCAudioUIItem).data.path
                && oldItem.isChecked == newItem.isChecked
        3 -> (oldItem as FileItem).path == (newItem as FileItem).path
                && oldItem.path == newItem.path
        4 -> (oldItem as FCEmptyDirItem).data.path == (newItem as FCEmptyDirItem).data.path
                && oldItem.isChecked == newItem.isChecked
        5 -> (oldItem as GridJunkItem).data.path == (newItem as GridJunkItem).data.path
                && oldItem.isChecked == newItem.isChecked
        6 -> (oldItem as JunkInfo).path == (newItem as JunkInfo).path
                && oldItem.isChecked == newItem.isChecked
        // Two MediaFile entries with equal names count as one row, whatever their other fields
        // hold.
        7 -> (oldItem as MediaFile).name == (newItem as MediaFile).name
                && oldItem.isChecked == newItem.isChecked
        8 -> (oldItem as LanguageItem).title == (newItem as LanguageItem).title
                && oldItem.selected == newItem.selected
        // DataItem is compared with its own equals here, but only by key() in areItemsTheSame.
        9 -> (oldItem as DataItem) == (newItem as DataItem)
        else -> (oldItem as CleanItem).id == (newItem as CleanItem).id
    }

    /**
     * Decides whether two entries are the same row by key alone; DiffUtil calls areContentsTheSame
     * only for pairs that pass this check.
     */
    override fun areItemsTheSame(oldItem: T, newItem: T) = when (type) {
        0 -> (oldItem as UsageItem).packageName == (newItem as UsageItem).packageName
        1 -> (oldItem as FileListUiItem).data.path == (newItem as FileListUiItem).data.path
        2 -> (oldItem as FCAudioUIItem).data.path == (newItem as FCAudioUIItem).data.path
        3 -> (oldItem as FileItem).path == (newItem as FileItem).path
        4 -> (oldItem as FCEmptyDirItem).data.path == (newItem as FCEmptyDirItem).data.path
        5 -> (oldItem as GridJunkItem).data.path == (newItem as GridJunkItem).data.path
        6 -> (oldItem as JunkInfo).path == (newItem as JunkInfo).path
        7 -> (oldItem as MediaFile).name == (newItem as MediaFile).name
        8 -> (oldItem as LanguageItem).title == (newItem as LanguageItem).title
        9 -> (oldItem as DataItem).key() == (newItem as DataItem).key()
        else -> (oldItem as CleanItem).id == (newItem as CleanItem).id
    }
}
