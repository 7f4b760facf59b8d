/*
 * Turns a click into one of several screen-specific actions, chosen by the kind fixed at
 * construction: kind 0 navigates, kind 1 toggles the clock toolbar animation, kind 5 starts a
 * purchase restore, kind 6 dismisses a preview, kinds 7, 10 and 11 flip a list item's checked
 * flag, and kinds 2 and 15 forward the clicked item to an adapter callback. primary and secondary
 * are stored once and cast again on every click. Any kind without a branch, such as 3 or 8, makes
 * a click do nothing.
 */
package app.battery.coroutines

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.boost.scan.BoostAppAdapter
import app.boost.scan.ItemInfo
import callbacks.TaskExecutor
import com.alterel.junk.cleaner.dradavo.App
import com.alterel.junk.cleaner.dradavo.battery.ChargeReportFragment
import com.alterel.junk.cleaner.dradavo.clock.ClockFragment
import com.alterel.junk.cleaner.dradavo.clock.ClockToolbar
import com.alterel.junk.cleaner.dradavo.image.ImageCompressionInfoFragment
import app.ui.binding.CallaNixBinding
import app.ui.binding.ClockBinding
import alsalor.emptydir.ui.EmptyDirAdapter
import app.alsalor.scan.FileListAdapter
import app.alsalor.scan.FileListUiItem
import app.navigation.NavigationHelper
import brinelia.AppUsageItem
import brinelia.UsageAdapter
import app.settings.SettingsFragment
import app.util.AnalyticsLogger
import app.util.AppUtils
import app.util.BillingManager
import app.util.WorkerStateHolder
import app.util.navigateSafely

/**
 * One listener class serves many screens. kind picks the branch, and primary and secondary must
 * have the types that branch casts them to, or onClick throws ClassCastException.
 */
class ClickDispatchListener(
    val kind: Int,
    val primary: Any?,
    val secondary: Any?
) : android.view.View.OnClickListener {

    /**
     * The clicked view is never read; every branch acts only on primary and secondary, so one
     * instance behaves the same whichever view it is set on.
     */
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val mode =
                    primary as WorkerStateHolder
                val fragment =
                    secondary as ChargeReportFragment
                // every result opens the same screen
                when (mode) {
                    // Both named modes and any other value fall through to the same navigation, so
                    // mode only has to pass the cast.
                    WorkerStateHolder.PRIMARY -> Unit
                    WorkerStateHolder.SECONDARY -> Unit
                    else -> Unit
                }
                // When no controller is found, the safe call skips navigation and the click has no
                // effect.
                NavigationHelper.findNavController(fragment)
                    ?.navigateSafely(2131363684)
            }
            1 -> {
                val binding =
                    primary as ClockBinding
                val fragment =
                    secondary as ClockFragment
                val toolbar = binding.toolbar as ClockToolbar
                // Only a back icon resting at exactly 0 or 1 reacts; at a value in between, such
                // as 0.5, the click is ignored.
                if (toolbar.backIcon.alpha == 0f || toolbar.backIcon.alpha == 1f) {
                    // At 0 both icons are made visible before the show animator starts, so they
                    // can be seen while it runs; at 1 only the hide animator starts and visibility
                    // is left unchanged here.
                    if (toolbar.backIcon.alpha == 0f) {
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
                // A null itemListener makes the click a no-op.
                adapter.itemListener?.invoke(usage)
            }
            5 -> {
                val fragment =
                    primary as SettingsFragment
                val binding =
                    secondary as CallaNixBinding
                AnalyticsLogger.logEvent2("SETTINGS_RESTORE_CLK")
                val context = fragment.requireContext()

                // Offline, the message is shown and RESTORE_FAIL is logged, and no billing query
                // is made.
                if (!AppUtils.isNetworkAvailable(context)) {
                    com.facebook.appevents.i_2.s(
                        context,
                        fragment.getString(2131953655)
                    )
                    AnalyticsLogger.logEvent2("RESTORE_FAIL")
                } else {
                    App.instance
                    // When isVip() is true, a different message and the same RESTORE_FAIL event
                    // follow, so only a non-VIP user with a network connection reaches the
                    // subscription query.
                    if (com.facebook.appevents.g_2.o().isVip()) {
                        com.facebook.appevents.i_2.s(
                            context,
                            fragment.getString(2131953866)
                        )
                        AnalyticsLogger.logEvent2("RESTORE_FAIL")
                    } else {
                        BillingManager.client
                        // The result of the query is handled by TaskExecutor, which gets the
                        // fragment, context, binding and kind 6.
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
                    secondary as binding.ImageCompressionInfoBinding
                // Clearing sheetShown together with hiding previewLayout keeps the flag in step
                // with what is on screen.
                fragment.sheetShown = false
                binding.previewLayout.isVisible = false
            }
            7 -> {
                val adapter = primary as FileListAdapter
                val holder = secondary as RecyclerView.ViewHolder
                // The item is read at the holder's current layout position; its flag is toggled in
                // place, the callback runs, and then notifyItemChanged rebinds that row to show
                // the new state.
                val item = adapter.currentList[holder.layoutPosition] as FileListUiItem
                item.isChecked = !item.isChecked
                adapter.onActionClick?.invoke()
                adapter.notifyItemChanged(holder.layoutPosition)
            }
            10 -> {
                val adapter = primary as app.junk.ui.FileAdapter
                val holder = secondary as app.junk.ui.FileViewHolder
                // Exceptions from the lookup, the item cast or the callback are swallowed, so
                // none of them reaches the view.
                try {
                    val item = adapter.currentList[holder.layoutPosition] as app.junk.scan.FileItem
                    item.isChecked = !item.isChecked
                    // The callback receives the item's own index, its new checked state, the row
                    // position and the item type, in that order.
                    adapter.onSelectionChange?.invoke(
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
                    secondary as RecyclerView.ViewHolder
                val item = adapter.currentList[holder.layoutPosition]
                // Unlike kind 7, the row is rebound before the callback runs.
                item.isChecked = !item.isChecked
                adapter.notifyItemChanged(holder.layoutPosition)
                adapter.onSelectionChanged?.invoke()
            }
            15 -> {
                val adapter =
                    primary as BoostAppAdapter
                val info = secondary as ItemInfo
                @Suppress("UNCHECKED_CAST")
                val listener = adapter.onItemClick as ((ItemInfo) -> Unit)?
                listener?.invoke(info)
            }
        }
    }
}
