/*
 * Backs a RecyclerView of junk-scan rows with a ListAdapter whose diffing is handled by
 * DiffItemCallback. getItemViewType maps each JunkInfo's flags to a view type. onCreateViewHolder
 * inflates the matching layout and wraps it in a binding and holder. onBindViewHolder then fills
 * that holder from the item at the holder's layout position. Group rows work out their checkbox
 * state from SizeBucket.entries and write it back into the group item's isAllChecked, so binding
 * changes shared item state. The callback properties stay null until a caller assigns them.
 */
package app.junk.scan2

import com.facebook.appevents.i_2
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.adapter.TypedWrapper
import app.ads.ClickDispatcher
import app.ads.LazyValueFactory
import app.callanix.ui.DiffItemCallback
import app.binding.ItemJunkFileBinding
import app.ui.binding.LinearLayoutBinding
import app.util.AnalyticsLogger
import app.util.AppUtils
import app.dialogs.ActionClickListener
import app.junk.scan2.JunkInfo
import app.junk.scan2.EmptyViewHolder
import app.junk.scan2.JunkItemViewHolder
import app.junk.scan2.GroupItemViewHolder
import app.junk.scan2.FrameItemViewHolder
import app.junk.scan2.ListItemViewHolder
import com.alterel.junk.cleaner.dradavo.R
import java.util.ArrayList

class JunkAdapter(context: Context) : ListAdapter<JunkInfo, RecyclerView.ViewHolder>(DiffItemCallback(6)) {

    val context: Context

    var onSelectionChanged: ((Any?, Any?, Any?) -> Unit)? = null

    var onGroupToggle: ((Int, Boolean, Int, Any) -> Unit)? = null

    var onScanUpdate: ((Any?, Any?) -> Any?)? = null

    var onCleanRequested: Function0<Any?>? = null

    init {
        // Kept so group rows can look up their title strings through the adapter stored in the
        // holder.
        this.context = context
        lazy(LazyValueFactory(this, 29))
    }

    /**
     * Each row type has its own layout and holder. A required view ID that yields null throws a
     * NullPointerException naming the resource, so a layout that loses one of these views fails as
     * soon as the row is created rather than later during binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 1) {
            val vh = ItemJunkFileBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.item_junk_file, parent, false)
            )
            return ListItemViewHolder(this, vh)
        } else if (viewType == 2) {
            val v = LayoutInflater.from(parent.context).inflate(
                R.layout.item_junk_group, parent, false
            )
            // The cast to ImageView? means a view of another class throws ClassCastException,
            // while a missing view reaches the NullPointerException below.
            val cb = i_2.g(R.id.group_checkbox, v) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: ${v.resources.getResourceName(R.id.group_checkbox)}")
            val iconCat = i_2.g<View>(R.id.junk_icon_category, v)
                ?: throw NullPointerException("Missing required view with ID: ${v.resources.getResourceName(R.id.junk_icon_category)}")
            val iconSystem = i_2.g(R.id.junk_icon_system, v) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: ${v.resources.getResourceName(R.id.junk_icon_system)}")
            val layoutIconSystem = i_2.g(R.id.layout_icon_system, v) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: ${v.resources.getResourceName(R.id.layout_icon_system)}")
            val historyContainer = i_2.g(R.id.history_container, v) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: ${v.resources.getResourceName(R.id.history_container)}")
            val clearHistory = i_2.g(R.id.clear_history, v) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${v.resources.getResourceName(R.id.clear_history)}")
            val selectAll = i_2.g(R.id.select_all, v) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${v.resources.getResourceName(R.id.select_all)}")
            val vh = JunkGroupBinding(
                v as ConstraintLayout,
                cb, iconCat, iconSystem, layoutIconSystem, historyContainer, clearHistory, selectAll
            )
            return GroupItemViewHolder(this, vh)
        } else if (viewType == 4) {
            val b = TypedWrapper.inflate(LayoutInflater.from(parent.context), parent)
            return EmptyViewHolder(b.root)
        } else if (viewType == 5) {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_top_native_ad, parent, false)
            val container = v ?: throw NullPointerException("rootView")
            val vh = LinearLayoutBinding(container as LinearLayout)
            return FrameItemViewHolder(this, vh)
        } else {
            val v = LayoutInflater.from(parent.context).inflate(
                R.layout.include_native_ad, parent, false
            )
            val ivIcon = i_2.g(R.id.iv_icon, v) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: ${v.resources.getResourceName(R.id.iv_icon)}")
            val mediaView = i_2.g<View>(R.id.media_view, v)
                ?: throw NullPointerException("Missing required view with ID: ${v.resources.getResourceName(R.id.media_view)}")
            val ivIcon2 = i_2.g(R.id.divider_main, v) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: ${v.resources.getResourceName(R.id.divider_main)}")
            // only checked for presence, the binding does not keep it
            i_2.g(R.id.layout_icon_system, v) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: ${v.resources.getResourceName(R.id.layout_icon_system)}")
            val adSmallContainer = i_2.g(R.id.ad_small_container, v) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: ${v.resources.getResourceName(R.id.ad_small_container)}")
            val tvAppName = i_2.g(R.id.tv_app_name, v) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${v.resources.getResourceName(R.id.tv_app_name)}")
            val tvDesc = i_2.g(R.id.tv_desc, v) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${v.resources.getResourceName(R.id.tv_desc)}")
            // The layout root must be a RelativeLayout, or this cast throws ClassCastException.
            val layoutRoot = v as RelativeLayout
            val vh = JunkItemBinding(layoutRoot, ivIcon, mediaView, ivIcon2, adSmallContainer, tvAppName, tvDesc)
            return JunkItemViewHolder(this, vh)
        }
    }

    /**
     * Flags are tested in this order. An item with both isBottom and isTitle set gets 4, one with
     * isTitle and isTop gets 2, and one with none of the three gets 3.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return if (item.isBottom) 4
        else if (item.isTitle) 2
        else if (item.isTop) 1
        else 3
    }

    override fun getItemCount(): Int {
        return currentList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ListItemViewHolder) {
            // Reads the item at the holder's layout position, not the position argument, through
            // the adapter held by the holder.
            val pos = holder.getLayoutPosition()
            val junkInfo = holder.adapter.getItem(pos) as JunkInfo
            // formatSize splits totalSize into a number and a unit, and the two parts go into
            // separate text views.
            val sizeValue = AppUtils.formatSize(junkInfo.totalSize)
            sizeValue.getFullText()
            val vb = holder.binding
            (vb.valueText as TextView).text = sizeValue.size.toString()
            (vb.unitText as TextView).text = sizeValue.unit
        } else if (holder is JunkItemViewHolder) {
            val pos = holder.getLayoutPosition()
            val adapter = holder.adapter
            val item = adapter.getItem(pos) as JunkInfo
            // The marker is removed from layout with GONE, not just hidden, when isShowItem is
            // false.
            if (item.isShowItem) {
                (holder.binding.markerView as View).visibility = View.VISIBLE
            } else {
                (holder.binding.markerView as View).visibility = View.GONE
            }
            val vb = holder.binding
            (vb.nameText as TextView).text = item.name
            val fullSize = AppUtils.formatSize(item.size).getFullText()
            (vb.sizeText as TextView).text = fullSize
            val iv = vb.checkboxImage as ImageView
            iv.setImageResource(if (item.isChecked) R.drawable.custom_checkbox_checked else R.drawable.custom_checkbox_unchecked)
            // The size text's selected state follows the checkbox, so any selected-state styling
            // on that view tracks checked rows.
            if (item.isChecked) {
                (holder.binding.sizeText as TextView).isSelected = true
            } else {
                (holder.binding.sizeText as TextView).isSelected = false
            }
            // A new listener is built on each bind and carries this item, the adapter and the
            // holder; the final 2 is passed through to ActionClickListener unchanged.
            val action = ActionClickListener(item, adapter, holder, 2)
            (vb.itemLayout as LinearLayout).setOnClickListener(action)
            // Ordinals 0 to 2 each get their own icon; ordinal 3 and above share the cache junk
            // icon.
            val icon = when (item.type.ordinal) {
                0 -> R.drawable.junk_system_cache
                1 -> R.drawable.junk_history
                2 -> R.drawable.junk_empty
                else -> R.drawable.junk_cache_junk
            }
            (vb.typeIcon as ImageView).setImageResource(icon)
        } else if (holder is GroupItemViewHolder) {
            val pos = holder.getLayoutPosition()
            val group = holder.adapter
            val gitem = group.getItem(pos) as JunkInfo
            val groupType = gitem.type
            val millis = gitem.totalSize
            val ctx = group.context
            val vb = holder.binding
            // Each ordinal from 0 to 5 sets a title string and the formatted totalSize. An ordinal
            // outside that range sets neither, so both views keep the text from the holder's
            // previous bind.
            when (groupType.ordinal) {
                0 -> {
                    val label = ctx.getString(R.string.scaning_service_cache_junk)
                    (vb.titleText as TextView).text = label
                    val fullSize = AppUtils.formatSize(millis).getFullText()
                    (vb.sizeText as TextView).text = fullSize
                }
                1 -> {
                    val label = ctx.getString(R.string.scaning_service_system_cache_junk)
                    (vb.titleText as TextView).text = label
                    val fullSize = AppUtils.formatSize(millis).getFullText()
                    (vb.sizeText as TextView).text = fullSize
                }
                2 -> {
                    val label = ctx.getString(R.string.scaning_service_apk_file_junk)
                    (vb.titleText as TextView).text = label
                    val fullSize = AppUtils.formatSize(millis).getFullText()
                    (vb.sizeText as TextView).text = fullSize
                }
                3 -> {
                    val label = ctx.getString(R.string.scaning_service_residual_file_junk)
                    (vb.titleText as TextView).text = label
                    val fullSize = AppUtils.formatSize(millis).getFullText()
                    (vb.sizeText as TextView).text = fullSize
                }
                4 -> {
                    val label = ctx.getString(R.string.scaning_service_history_junk)
                    (vb.titleText as TextView).text = label
                    val fullSize = AppUtils.formatSize(millis).getFullText()
                    (vb.sizeText as TextView).text = fullSize
                }
                5 -> {
                    val label = ctx.getString(R.string.scaning_service_ads_file_junk)
                    (vb.titleText as TextView).text = label
                    val fullSize = AppUtils.formatSize(millis).getFullText()
                    (vb.sizeText as TextView).text = fullSize
                }
            }
            (vb.rowLayout as LinearLayout).setOnClickListener(JunkItemClickListener(gitem, group, holder, 0))
            (vb.checkLayout as LinearLayout).setOnClickListener(JunkItemClickListener(gitem, group, holder, 1))

            // Children are collected from SizeBucket.entries, not from currentList. The checkbox
            // therefore counts every stored child of this type, whether it is listed or not.
            val subs = ArrayList<JunkInfo>()
            // Only entries of the same type that are not titles count as children of this group.
            for (info in SizeBucket.entries) {
                if (info.type == gitem.type && !info.isTitle) {
                    subs.add(info)
                }
            }
            // [0]: all children checked, [1]: at least one child checked
            val result = booleanArrayOf(true, false)
            // Example: children checked, unchecked, checked give [false, true] and the partial
            // icon. With no children the array stays [true, false], so an empty group shows as
            // checked and gets isAllChecked set to true.
            for (x in subs) {
                result[0] = result[0] && x.isChecked
                if (result[1] || !x.isChecked) {
                } else {
                    result[1] = true
                }
            }
            // This is written into the item during bind, so other readers of isAllChecked see the
            // value from this row's most recent bind.
            gitem.isAllChecked = result[0]
            (vb.sizeText as TextView).isSelected = result[0]
            val checkbox = if (result[0]) R.drawable.custom_checkbox_checked
                else if (result[1]) R.drawable.custom_checkbox_partial
                else R.drawable.custom_checkbox_unchecked
            (vb.checkboxImage as ImageView).setImageResource(checkbox)
            val chevron = vb.arrowImage as ImageView
            chevron.visibility = View.VISIBLE
            // isNeedRect picks the chevron direction: up when true, down otherwise.
            val chevRes = if (gitem.isNeedRect) R.drawable.base_ic_chevron_up else R.drawable.base_ic_chevron_down
            chevron.setImageResource(chevRes)
        } else if (holder is FrameItemViewHolder) {
            val bb = holder.binding
            // A new ClickDispatcher is attached on each bind; 25 is passed through unchanged.
            bb.root.setOnClickListener(ClickDispatcher(holder.adapter, 25))
            // The event is logged on every bind, so scrolling this row out and back in logs it
            // again.
            AnalyticsLogger.logEvent2("JUNK_USAGE_SHOW")
        }
    }
}
