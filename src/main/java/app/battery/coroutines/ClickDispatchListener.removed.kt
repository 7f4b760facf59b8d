// Moved aside from ClickDispatchListener.kt (never compiled): first-commit code taken out of this class (cases or branches that serve only library/SDK internals left out of the build, or bodies replaced by calls to the real library); kept here verbatim, never compiled.
// ---- first commit lines 10-11
import checklist.CheckItemAdapter
import checklist.CheckItemViewHolder
// ---- first commit lines 25-26
import fcaudio.FileAdapter
import fcaudio.FileItemViewHolder
// ---- first commit lines 36-37
import app.obtator.FilesAdapter
import obtator.FilesViewHolder
// ---- first commit lines 39-40
import similarimage.SimilarImageBean
import similarimage.SimilarImageCallback
// ---- first commit lines 105-129
            3 -> {
                // Case 3 expects the delete dialog as primary and a shared boolean ref as
                // secondary; other types make the casts throw ClassCastException.
                val dialog =
                    primary as DeleteDialogFragment
                val isShowDlg = secondary as Ref.BooleanRef
                AnalyticsLogger.logEvent("DEL_CON")
                // The confirm event is logged first, then the dialog's cancel callback runs if one
                // is set.
                dialog.onCancelCallback?.invoke(dialog)
                // The extra event is logged only when the flag is false.
                if (!isShowDlg.element) {
                    AnalyticsLogger.logEvent("DEL_NOTSHOW")
                }
                App.instance
                // Copies the flag into showDeleteDlg on the object g_2.o() returns, after both
                // events and the callback.
                com.facebook.appevents.g_2.o().showDeleteDlg = isShowDlg.element
            }
            4 -> {
                // Case 4 flips the shared flag and then sets the retry button's image to match:
                // the first resource when the flag is true, the second when it is false.
                val isShowDlg = primary as Ref.BooleanRef
                val binding = secondary as TaggedHolder
                isShowDlg.element = !isShowDlg.element
                val resId =
                    if (isShowDlg.element) 2131233255 else 2131233368
                (binding.retryBtn as ImageView).setImageResource(resId)
            }
// ---- first commit lines 190-235
            8 -> {
                // Case 8 toggles one file row, then derives the header state from the whole list:
                // 2 when every item is checked, 1 when some are, 0 when none. For example, 3 items
                // with 1 checked gives 1. On an empty list all() is true, so it reports 2.
                val adapter = primary as FileAdapter
                val holder = secondary as FileItemViewHolder
                val item = adapter.getItem(holder.layoutPosition)
                item.checked = !item.checked
                val allChecked = adapter.differ.currentList.all {
                    it.checked
                }
                val anyChecked = adapter.differ.currentList.any {
                    it.checked
                }
                when {
                    allChecked ->
                        adapter.onSelectStateChanged?.invoke(2)
                    anyChecked ->
                        adapter.onSelectStateChanged?.invoke(1)
                    else ->
                        adapter.onSelectStateChanged?.invoke(0)
                }
                // Both listeners run before the row is redrawn at its layout position.
                adapter.onChanged?.invoke()
                adapter.notifyItemChanged(holder.layoutPosition)
            }
            9 -> {
                val fragment =
                    primary as FCAudioFragment
                val binding =
                    secondary as ScreenBinding
                // Case 9 uses hasData as the select-all flag: flipping it picks the icon, and the
                // same value is then copied to every item.
                fragment.hasData = !fragment.hasData
                (binding.selectAllIcon as ImageView).setImageResource(
                    if (fragment.hasData) 2131233368 else 2131233570
                )
                val adapter = fragment.getAdapter()
                val isChecked = fragment.hasData
                for (element in adapter.differ.currentList) {
                    element.checked = isChecked
                }
                // The whole list is redrawn because any row may have changed, and only then does
                // the fragment get the current list.
                adapter.notifyDataSetChanged()
                val list = fragment.getAdapter().differ.currentList
                fragment.updateSelection(list)
            }
// ---- first commit lines 263-304
            12 -> {
                val adapter = primary as FilesAdapter
                val holder = secondary as FilesViewHolder
                // The item is read by absolute adapter position but redrawn by layout position,
                // and the two can differ while an update is pending.
                val item = adapter.getItem(holder.absoluteAdapterPosition)
                item.checked = !item.checked
                adapter.notifyItemChanged(holder.layoutPosition)
                adapter.onSelectionChanged?.invoke()
            }
            13 -> {
                val fragment =
                    primary as FCImagesFragment
                val binding = secondary as LayoutDeviceInfoBinding
                val list =
                    fragment.getAdapter().differ.currentList
                // Case 13 decides from the list itself and not from a stored flag. If any item is
                // unchecked, all become checked; otherwise all become unchecked. An empty list
                // counts as all checked, so it takes the else branch.
                val allChecked = list.all {
                    it.checked
                }
                val icon = binding.selectAllIcon as ImageView
                if (!allChecked) {
                    icon.setImageResource(2131233368)
                    fragment.getAdapter().differ.currentList.forEach {
                        it.checked = true
                    }
                } else {
                    icon.setImageResource(2131233570)
                    fragment.getAdapter().differ.currentList.forEach {
                        it.checked = false
                    }
                }
                fragment.getAdapter().notifyDataSetChanged()
                val updatedList = fragment.getAdapter().differ.currentList
                fragment.showSelectedItems(updatedList)
            }
            14 -> {
                val adapter =
                    primary as LargeFilesAdapter
                val media = secondary as MediaFile
                // Case 14 passes the media's index and the media itself to onFolderOpened, if that
                // callback is set.
                adapter.onFolderOpened?.invoke(media.index, media)
            }
// ---- first commit lines 313-318
            else -> {
                // In the default case only the bean cast has to succeed; a null callback means
                // nothing happens.
                val bean = secondary as SimilarImageBean
                val callback = primary as SimilarImageCallback?
                callback?.onImageSelected(bean.path)
// ---- first commit lines 322-322
}
