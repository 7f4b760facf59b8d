/*
 * Drives one RecyclerView in two modes, chosen by kind at construction. In kind 0 the rows come
 * from differ, which diffs each submitted DataItem list off the main thread and dispatches the
 * changes, and view types 10 to 13 pick header or app layouts. In kind 1 the rows come from
 * updateItems, which swaps the list and redraws everything, and each CleanItem's own type picks
 * the layout. onBindViewHolder branches on kind first and then on the row, wiring click and check
 * listeners that call back into this adapter.
 */
package checklist

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.ActionClickListener
import app.notification.FragmentClickListener
import com.alterel.junk.cleaner.dradavo.R
import com.facebook.appevents.AppEventsSettings
import kotlinx.coroutines.CoroutineScope
import model.DataItem
import models.CleanItem
import notify.ui.NotifyItemBinding
import notify.ui.NotifyItemHolder

/**
 * List of the notification cleaner. Kind 0: the apps whose notifications may be collected (DataItem rows,
 * diffed); kind 1: the collected notifications (CleanItem rows; types 1 and 2 are the permission prompts).
 */
class NotifyAdapter(private val host: Fragment, private val kind: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Rows count as the same item when their key() values match, and as unchanged when they are
     * equal by ==. A row whose key is kept but whose fields change is rebound rather than removed
     * and reinserted.
     */
    val differ = AsyncListDiffer(this, object : DiffUtil.ItemCallback<DataItem>() {
        override fun areItemsTheSame(oldItem: DataItem, newItem: DataItem) = oldItem.key() == newItem.key()
        override fun areContentsTheSame(oldItem: DataItem, newItem: DataItem) = oldItem == newItem
    })
    /**
     * Read from the host each time, so work launched in it ends with the host's lifecycle.
     */
    val scope: CoroutineScope get() = host.lifecycleScope
    /** Click on a permission prompt row. */
    var onActionClick: (() -> Any?)? = null
    /** Click on a collected notification: (row view, item). */
    var lastFeaturedItem: ((View, CleanItem) -> Any?)? = null
    /** Swipe of a collected notification: (row view). */
    var onSwipeListener: ((View) -> Any?)? = null
    /**
     * Used only in kind 1; kind 0 reads differ.currentList instead.
     */
    private var items: List<CleanItem> = emptyList()

    /**
     * Replaces the list without diffing, so every visible row is rebound.
     */
    fun updateItems(list: List<CleanItem>) {
        items = list
        notifyDataSetChanged()
    }

    /**
     * Counts only the list the current kind uses; the other list is ignored.
     */
    override fun getItemCount() = if (kind == 0) differ.currentList.size else items.size

    /**
     * In kind 0, SystemHeaderItem maps to 10, SocialItem to 11, ThirdPartyHeaderItem to 12 and any
     * other DataItem to 13. In kind 1 the CleanItem's type is used directly: 0 is a notification,
     * and 1 and 2 are the permission prompts.
     */
    override fun getItemViewType(position: Int): Int = if (kind == 0) {
        when (differ.currentList[position]) {
            is DataItem.SystemHeaderItem -> 10
            is DataItem.SocialItem -> 11
            is DataItem.ThirdPartyHeaderItem -> 12
            else -> 13
        }
    } else items[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // Only type 0 gets a NotifyItemHolder, and the kind 1 branch of onBindViewHolder tells
            // rows apart by this holder class.
            0 -> NotifyItemHolder(NotifyItemBinding.inflate(inflater, parent))
            1, 2 -> SimpleHolder(inflater.inflate(R.layout.item_notify_permission, parent, false))
            // Both headers share one layout. Type 11, 13 and any unlisted type fall through to the
            // app row.
            10, 12 -> SimpleHolder(inflater.inflate(R.layout.item_notify_app_header, parent, false))
            else -> SimpleHolder(inflater.inflate(R.layout.item_notify_app, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (kind == 1) {
            val item = items[position]
            if (holder is NotifyItemHolder) {
                val context = holder.itemView.context
                // getApplicationIcon throws for a package that is no longer installed, and the
                // launcher icon is shown instead.
                try {
                    holder.appIcon.setImageDrawable(context.packageManager.getApplicationIcon(item.packageName))
                } catch (e: Exception) {
                    holder.appIcon.setImageResource(R.mipmap.ic_launcher)
                }
                holder.titleView.text = item.title
                holder.contentView.text = item.content
                // Shown relative to the current time, for example "5 minutes ago".
                holder.timeView.text = DateUtils.getRelativeTimeSpanString(item.time)
                holder.itemView.setOnClickListener(ActionClickListener(this, holder, item, 4))
            } else {
                // Any holder that is not a NotifyItemHolder is a permission row, and !! throws if
                // its layout lacks tvTips. Type 1 shows the first tip, and any other type shows
                // the second.
                val text = holder.itemView.findViewById<TextView>(R.id.tvTips)!!
                text.setText(if (item.type == 1) R.string.notify_permission_tip else R.string.notify_permission_tip2)
                holder.itemView.setOnClickListener(FragmentClickListener(this, 3))
            }
            return
        }
        val view = holder.itemView
        val title = view.findViewById<TextView>(R.id.tvTitle)!!
        val check = view.findViewById<CompoundButton>(R.id.checkBox)!!
        // Removes the listener a recycled row still holds, so setting isChecked below does not
        // fire it for the new row.
        check.setOnCheckedChangeListener(null)
        when (val item = differ.currentList[position]) {
            is DataItem.SystemHeaderItem -> {
                title.setText(R.string.notify_social_apps)
                check.visibility = View.VISIBLE
                // The select-all box follows the saved collection switch, not a value on the item.
                check.isChecked = AppEventsSettings.prefs.isNotifyCollectEnable
                check.setOnCheckedChangeListener(SelectAllListener(this, item))
            }
            is DataItem.ThirdPartyHeaderItem -> {
                title.setText(R.string.notify_other_apps)
                // The other-apps header has no select-all box.
                check.visibility = View.GONE
            }
            is DataItem.SocialItem -> {
                bindApp(view, title, item.info)
                check.isChecked = item.checked
                // Disabled rows cannot be toggled. The loader marks every app row disabled while
                // collection is switched off.
                check.isEnabled = !item.disabled
                check.setOnCheckedChangeListener(AppCheckedListener(item, this, item.info, 0))
            }
            is DataItem.ThirdPartyItem -> {
                bindApp(view, title, item.info)
                check.isChecked = item.checked
                check.isEnabled = !item.disabled
                // Code 1 marks a third-party row, and code 0 above marks a social row.
                check.setOnCheckedChangeListener(AppCheckedListener(item, this, item.info, 1))
            }
            else -> {}
        }
    }

    /**
     * Fills the shared app row: the label goes to title and the icon to ivIcon, which must exist
     * or !! throws.
     */
    private fun bindApp(view: View, title: TextView, info: model.AppInfo) {
        title.text = info.name
        view.findViewById<ImageView>(R.id.ivIcon)!!.setImageDrawable(info.icon)
    }

    private class SimpleHolder(view: View) : RecyclerView.ViewHolder(view)
}
