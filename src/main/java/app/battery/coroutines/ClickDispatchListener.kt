package app.battery.coroutines

import com.facebook.appevents.AppEventsSettings
import com.facebook.appevents.ViewFinder
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.view.isVisible
import boostscan.BoostScanAdapter
import app.boost.scan.ItemInfo
import callbacks.TaskExecutor
import checklist.CheckItemAdapter
import checklist.CheckItemViewHolder
import com.alterel.junk.cleaner.dradavo.App
import com.alterel.junk.cleaner.dradavo.battery.ChargeReportFragment
import com.alterel.junk.cleaner.dradavo.clock.ClockFragment
import com.alterel.junk.cleaner.dradavo.clock.ClockToolbar
import com.alterel.junk.cleaner.dradavo.image.ImageCompressionInfoFragment
import com.alterel.junk.cleaner.dradavo.junk.alsalor.audio.FCAudioFragment
import com.alterel.junk.cleaner.dradavo.junk.alsalor.image.FCImagesFragment
import databinding.FragmentBatteryAnalysisBinding
import databinding.FragmentImageCompressBinding
import databinding.LayoutDeviceInfoBinding
import app.dialogs.DeleteDialogFragment
import alsalor.emptydir.ui.CheckableViewHolder
import alsalor.emptydir.ui.EmptyDirAdapter
import fcaudio.FileAdapter
import fcaudio.FileItemViewHolder
import app.alsalor.scan.FileListAdapter
import filelist.FileViewHolder
import junkscan.FCFile
import app.junk.scan.MediaFile
import kotlin.jvm.internal.Ref
import app.largefiles.LargeFilesAdapter
import app.navigation.NavigationHelper
import brinelia.AppUsageItem
import brinelia.UsageAdapter
import app.obtator.FilesAdapter
import obtator.FilesViewHolder
import app.settings.SettingsFragment
import similarimage.SimilarImageBean
import similarimage.SimilarImageCallback
import app.util.AnalyticsLogger
import app.util.AppUtils
import app.util.BillingManager
import util.ChargeResults
import util.navigateSafely
import viewbinding.ScreenBinding
import app.ads.TaggedHolder

/**
 * One listener class serves many screens. kind picks the branch, and primary and secondary must
 * have the types that branch casts them to, or onClick throws ClassCastException. Any kind above
 * 15 falls through to the similar-image branch.
 */
class ClickDispatchListener(
    val kind: Int,
    val primary: Any?,
    val secondary: Any?
) : android.view.View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val mode =
                    primary as com.facebook.appevents.m_2
                val fragment =
                    secondary as ChargeReportFragment
                // every result opens the same screen
                when (mode) {
                    ChargeResults.FULL -> Unit
                    ChargeResults.OVERCHARGED -> Unit
                    else -> Unit
                }
                // Navigation happens only if a NavController is found. Otherwise the click does
                // nothing.
                NavigationHelper.findNavController(fragment)
                    ?.navigateSafely(2131363684)
            }
            1 -> {
                val binding =
                    primary as ScreenBinding
                val fragment =
                    secondary as ClockFragment
                val toolbar = binding.toolbar as ClockToolbar
                // Acts only when the back icon is fully hidden or fully shown. A click while its
                // alpha is between 0 and 1 (mid-animation) is ignored, so the animators never
                // overlap.
                if (toolbar.backIcon.alpha == 0f || toolbar.backIcon.alpha == 1f) {
                    if (toolbar.backIcon.alpha == 0f) {
                        // Both icons are made visible before the show animator starts, so its
                        // changes can be seen from the start.
                        toolbar.backIcon.isVisible = true
                        toolbar.moreIcon.isVisible = true
                        fragment.showAnimator.start()
                    } else {
                        fragment.hideAnimator.start()
                    }
                }
            }
            2 -> {
                val adapter = primary as UsageAdapter
                val usage = secondary as AppUsageItem
                // With no itemListener set, the click is ignored.
                adapter.itemListener?.invoke(usage)
            }
            3 -> {
                val dialog =
                    primary as DeleteDialogFragment
                // This ref is shared with the kind 4 checkbox branch. That branch flips it, and
                // this confirm click reads it.
                val isShowDlg = secondary as Ref.BooleanRef
                AnalyticsLogger.logEvent2("DEL_CON")
                dialog.onCancelCallback?.invoke(dialog)
                if (!isShowDlg.element) {
                    AnalyticsLogger.logEvent2("DEL_NOTSHOW")
                }
                App.instance
                // Stores the checkbox state as the showDeleteDlg setting. DEL_NOTSHOW above is
                // logged only when that state is false.
                AppEventsSettings.prefs.showDeleteDlg = isShowDlg.element
            }
            4 -> {
                val isShowDlg = primary as Ref.BooleanRef
                val binding = secondary as TaggedHolder
                // The flag is flipped first, then the icon is chosen from the new value.
                isShowDlg.element = !isShowDlg.element
                val resId =
                    if (isShowDlg.element) 2131233255 else 2131233368
                (binding.retryBtn as ImageView).setImageResource(resId)
            }
            5 -> {
                val fragment =
                    primary as SettingsFragment
                val binding =
                    secondary as FragmentBatteryAnalysisBinding
                AnalyticsLogger.logEvent2("SETTINGS_RESTORE_CLK")
                val context = fragment.requireContext()

                // Restoring needs a network. Offline or VIP users get a message and a RESTORE_FAIL
                // event. Only online, non-VIP users reach the subscription query.
                if (!AppUtils.isNetworkAvailable(context)) {
                    ViewFinder.showToast(
                        context,
                        fragment.getString(2131953655)
                    )
                    AnalyticsLogger.logEvent2("RESTORE_FAIL")
                } else {
                    App.instance
                    if (AppEventsSettings.prefs.isVip()) {
                        ViewFinder.showToast(
                            context,
                            fragment.getString(2131953866)
                        )
                        AnalyticsLogger.logEvent2("RESTORE_FAIL")
                    } else {
                        BillingManager.client
                        // The query result is handled by a TaskExecutor of kind 6, which receives
                        // this fragment, context and binding.
                        BillingManager.queryActiveSubscriptions(
                            TaskExecutor(
                                fragment,
                                context,
                                binding,
                                6
                            )
                        )
                    }
                }
            }
            6 -> {
                val fragment =
                    primary as ImageCompressionInfoFragment
                val binding =
                    secondary as FragmentImageCompressBinding
                // The flag and the sheet visibility are cleared together, so the fragment state
                // matches the screen.
                fragment.sheetShown = false
                (binding.vipSheet as RelativeLayout).isVisible = false
            }
            7 -> {
                val adapter = primary as CheckItemAdapter
                val holder = secondary as CheckItemViewHolder
                // layoutPosition is read at click time, so the item toggled is the row that was
                // actually tapped.
                val item = adapter.getItem(holder.layoutPosition)
                item.checked = !item.checked
                // The callback runs after the toggle, so it sees the new checked value.
                adapter.onActionClick?.invoke()
                adapter.notifyItemChanged(holder.layoutPosition)
            }
            8 -> {
                val adapter = primary as FileAdapter
                val holder = secondary as FileItemViewHolder
                val item = adapter.getItem(holder.layoutPosition)
                item.checked = !item.checked
                // The header state is worked out from the whole list after the toggle: 2 if every
                // item is checked, 1 if some are, 0 if none. For example, 3 items with 2 checked
                // gives 1. An empty list gives 2, because all() is true on an empty list.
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
                adapter.onChanged?.invoke()
                adapter.notifyItemChanged(holder.layoutPosition)
            }
            9 -> {
                val fragment =
                    primary as FCAudioFragment
                val binding =
                    secondary as ScreenBinding
                // hasData serves as the select-all state here. It is toggled, then every item is
                // set to match it.
                fragment.hasData = !fragment.hasData
                (binding.selectAllIcon as ImageView).setImageResource(
                    if (fragment.hasData) 2131233368 else 2131233570
                )
                val adapter = fragment.getAdapter()
                val isChecked = fragment.hasData
                for (element in adapter.differ.currentList) {
                    element.checked = isChecked
                }
                // The whole list is refreshed because every row may have changed.
                adapter.notifyDataSetChanged()
                val list = fragment.getAdapter().differ.currentList
                fragment.updateSelection(list)
            }
            10 -> {
                val adapter = primary as FileListAdapter
                val holder = secondary as FileViewHolder
                // Exceptions from the lookup, the FCFile cast or the callback are swallowed, so
                // none of them reaches the view.
                try {
                    val item = adapter.getItem(holder.layoutPosition) as FCFile
                    item.isChecked = !item.isChecked
                    adapter.onSelectionChange?.c(
                        item.index,
                        item.isChecked,
                        holder.layoutPosition,
                        item.type
                    )
                } catch (e: Exception) {
                }
            }
            11 -> {
                val adapter =
                    primary as EmptyDirAdapter
                val holder =
                    secondary as CheckableViewHolder
                val item = adapter.getItem(holder.layoutPosition)
                item.checked = !item.checked
                adapter.notifyItemChanged(holder.layoutPosition)
                adapter.onSelectionChanged?.invoke()
            }
            12 -> {
                val adapter = primary as FilesAdapter
                val holder = secondary as FilesViewHolder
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
                // If every item is checked, the click clears them all. Otherwise it checks them
                // all, so a partly checked list becomes fully checked. An empty list counts as all
                // checked.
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
                adapter.onFolderOpened?.invoke(media.index, media)
            }
            15 -> {
                val adapter =
                    primary as BoostScanAdapter
                val info = secondary as ItemInfo
                @Suppress("UNCHECKED_CAST")
                val listener = adapter.onItemClick as ((ItemInfo) -> Unit)?
                listener?.invoke(info)
            }
            else -> {
                // primary may be null, and then the click is ignored. secondary must always be a
                // SimilarImageBean.
                val bean = secondary as SimilarImageBean
                val callback = primary as SimilarImageCallback?
                callback?.onImageSelected(bean.path)
            }
        }
    }
}
