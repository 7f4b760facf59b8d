/*
 * Routes click events for several screens through one View.OnClickListener. It picks the behavior
 * by caseId and casts the three untyped slots target, argument and extra to the types that case
 * expects. Case 0 confirms a JunkInfoDialog, cases 2 and 3 toggle a row's checked state and report
 * it to the owning adapter, and case 4 forwards a notification row click. Any other id, including
 * the 5 set by the secondary constructor, drives the result screen's navigation and analytics. A
 * slot holding the wrong type for its case fails the cast when clicked, so callers must pass
 * objects in the order each case reads them.
 */
package app.dialogs

import android.view.View
import androidx.core.os.bundleOf
import app.junk.scan.MediaFile
import app.junk.scan2.JunkAdapter
import app.junk.scan2.JunkInfo
import app.junk.scan2.JunkItemViewHolder
import app.largefiles.LargeFilesAdapter
import app.largefiles.RelativeViewHolder
import app.navigation.NavigationHelper
import app.util.AnalyticsLogger
import app.util.addBatteryWidget
import app.util.navigateSafely
import checklist.NotifyAdapter
import com.alterel.junk.cleaner.dradavo.App
import com.alterel.junk.cleaner.dradavo.result.ResultFragment
import kotlin.jvm.internal.Ref
import models.CleanItem
import notify.ui.NotifyItemHolder

class ActionClickListener(
    val target: Any?,
    val argument: Any?,
    val extra: Any?,
    val caseId: Int
) : View.OnClickListener {

    /**
     * Shortcut for the result-screen path: it reorders its parameters into the slots the else
     * branch reads and fixes caseId at 5, which matches no explicit case.
     */
    constructor(argument: Ref.IntRef, target: ResultFragment, extra: Ref.IntRef): this(
        target, argument, extra, 5
    )

    override fun onClick(view: View) {
        when (caseId) {
            0 -> {
                val dialog = target as JunkInfoDialog
                val itemGo = argument as Ref.IntRef
                val scanType = extra as Ref.IntRef
                // Dismisses before invoking the callback, so onConfirm runs with the dialog
                // already closing. The element values are read at click time, so changes made to
                // the IntRefs after the listener was attached still apply.
                dialog.dismissSafely()
                dialog.onConfirm?.invoke(dialog, itemGo.element, scanType.element)
            }

            2 -> {
                val item = target as JunkInfo
                val adapter = argument as JunkAdapter
                val holder = extra as JunkItemViewHolder
                // The flip and the callback both run inside runCatching, so an exception from the
                // adapter's onGroupToggle handler is swallowed and the checked flag stays flipped.
                runCatching {
                    item.isChecked = !item.isChecked
                    adapter.onGroupToggle?.invoke(item.index, item.isChecked, holder.layoutPosition, item.type)
                }
            }

            3 -> {
                val item = target as MediaFile
                val adapter = argument as LargeFilesAdapter
                val holder = extra as RelativeViewHolder
                try {
                    item.isChecked = !item.isChecked
                    // Redraws the row at the position the holder has when clicked, then tells the
                    // adapter's onSelectAll listener. Any exception in either step, including one
                    // from the listener, is caught and ignored.
                    adapter.notifyItemChanged(holder.layoutPosition)

                    adapter.onSelectAll?.invoke(item.position.toInt(), item.isChecked, holder.layoutPosition, item.category)
                } catch (e: Exception) {
                }
            }

            4 -> {
                val adapter = target as NotifyAdapter
                val holder = argument as NotifyItemHolder
                // lastFeaturedItem is cast to a (View, CleanItem) callback; when it is null the
                // click does nothing, and otherwise extra must hold the row's CleanItem.
                val n = adapter.lastFeaturedItem as ((View, CleanItem) -> Unit)?
                if (n != null) {
                    n.invoke(holder.itemView, extra as CleanItem)
                }
            }

            else -> {
                // Read once per click. The when below compares resultType against it after the
                // fixed ids, so if ncType equals 3, 2, 5, 9, 6, 10 or 12 the earlier branch wins
                // and RES_REC_NC_CLK is not logged.
                val x = ResultFragment.ncType
                val itemGo = argument as Ref.IntRef
                val fragment = target as ResultFragment
                val scanType = extra as Ref.IntRef
                // -1 means no action, 0 takes the widget path, and any other value is used as a
                // navigation destination id.
                if (itemGo.element != -1) {
                    if (itemGo.element == 0) {
                        fragment.popupType = 1
                        fragment.context?.let {
                            it.addBatteryWidget()
                        }
                        fragment.loadBannerAd()
                    } else {
                        // Writes SCAN_TYPE into the fragment's own arguments bundle, so the value
                        // stays there after navigation; when there are no arguments, a fresh
                        // bundle carries it instead.
                        if (fragment.arguments != null) {
                            fragment.arguments?.putInt("SCAN_TYPE", scanType.element)
                            NavigationHelper.findNavController(fragment)?.let { navController ->
                                navController.navigateSafely(itemGo.element, fragment.arguments)
                            }
                        } else {
                            NavigationHelper.findNavController(fragment)?.let { navController ->
                                navController.navigateSafely(
                                    itemGo.element,
                                    bundleOf(Pair("SCAN_TYPE", scanType.element))
                                )
                            }
                        }

                        // Only the resultType values listed here log an event; any other value
                        // logs nothing, but navigation has already happened.
                        when (fragment.resultType) {
                            3 -> {
                                AnalyticsLogger.logEvent2("RES_BAT_CLK")
                            }
                            2 -> {
                                AnalyticsLogger.logEvent2("RES_JUNK_CLK")
                            }
                            5 -> {
                                AnalyticsLogger.logEvent2("RES_LAR_CLK")
                            }
                            9 -> {
                                AnalyticsLogger.logEvent2("RES_DEEP_CLK")
                            }
                            6 -> {
                                AnalyticsLogger.logEvent2("RES_DUP_CLK")
                            }
                            10 -> {
                                AnalyticsLogger.logEvent2("RES_COMP_CLK")
                            }
                            12 -> {
                                AnalyticsLogger.logEvent2("RES_WIDGET_CLK")
                            }
                            x -> {
                                AnalyticsLogger.logEvent2("RES_REC_NC_CLK")
                            }
                            8 -> {
                                AnalyticsLogger.logEvent2("RES_REC_SC_CLK")
                            }
                            14 -> {
                                AnalyticsLogger.logEvent2("RES_REC_ST_CLK")
                            }
                            17 -> {
                                AnalyticsLogger.logEvent2("RES_REC_CS_CLK")
                            }
                        }

                        val app = App.instance
                        val firstItem = com.facebook.appevents.g_2.o().clickResultFirstItem
                        // Each click logs RES_FEA_CLK plus the counter's value and bumps the
                        // counter while it is at most 6. For example, a value of 6 logs
                        // RES_FEA_CLK6 and stores 7, and from then on this block is skipped.
                        if (firstItem <= 6) {
                            AnalyticsLogger.logEvent2(
                                "RES_FEA_CLK" + firstItem
                            )

                            com.facebook.appevents.g_2.o().clickResultFirstItem = firstItem + 1
                        }

                    }
                }
            }
        }
    }
}
