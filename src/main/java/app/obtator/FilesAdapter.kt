/*
 * Shows GridJunkItem cells through ListAdapter, so the cells on screen follow the list last
 * submitted, and DiffItemCallback(5) compares old and new lists. The checked state lives on the
 * items: a tap flips isChecked in place and redraws that one cell, while selectAll sets every item
 * and redraws them all. Callers set the nullable callback properties to wire up behaviour, and any
 * left unset is skipped.
 */
package app.obtator

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ads.ClickDispatcher
import app.callanix.ui.DiffItemCallback
import app.junk.scan.PreviewType
import com.alterel.junk.cleaner.dradavo.R
import com.bumptech.glide.Glide

/**
 * The photo/video grid of the deep-clean and screenshot pages. A tap on a cell flips its check and
 * reports it (onActionClick, onSelectionChanged, onChange); the "+N" cover runs onItemClick (the
 * sections open the full page with it); the play mark of a video hands its path to onPlayClick.
 */
class FilesAdapter(val host: Fragment? = null) : ListAdapter<GridJunkItem, FilesAdapter.Holder>(DiffItemCallback(5)) {
    /**
     * It fills the N of the "+N" cover; nothing in this adapter changes it, so the owner must set
     * it.
     */
    var selectedCount = 0
    var onActionClick: (() -> Any?)? = null
    var onItemClick: (() -> Any?)? = null
    var onPlayClick: ((Any?) -> Any?)? = null
    var onSelectionChanged: (() -> Unit)? = null
    var onChange: (() -> Unit)? = null
    var onDelete: (() -> Unit)? = null
    var onClick: (() -> Unit)? = null
    /** The "+N" cover action (ClickDispatcher 22). */
    val onAction: (() -> Any?)? get() = onItemClick
    val list: List<GridJunkItem> get() = currentList

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * With !!, a layout that lacks one of these ids fails when the holder is created rather
         * than later.
         */
        val thumb: ImageView = view.findViewById(R.id.grid_thumb)!!
        val play: ImageView = view.findViewById(R.id.grid_play)!!
        val check: ImageView = view.findViewById(R.id.grid_check)!!
        val more: TextView = view.findViewById(R.id.grid_more)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_grid_file, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        Glide.with(holder.thumb).load(item.file.path).into(holder.thumb)
        holder.check.setImageResource(if (item.isChecked) R.drawable.ic_checked else R.drawable.ic_uncheck)
        val isVideo = item.file.fileType == PreviewType.VIDEO
        holder.play.visibility = if (isVideo) View.VISIBLE else View.GONE
        holder.play.setOnClickListener { onPlayClick?.invoke(item.file.path) }
        if (item.haveMore) {
            holder.more.visibility = View.VISIBLE
            holder.more.text = holder.more.context.getString(R.string.grid_more, selectedCount)
            // Code 22 matches the onAction getter, which hands the tap to onItemClick.
            holder.more.setOnClickListener(ClickDispatcher(this, 22))
        } else {
            holder.more.visibility = View.GONE
        }
        // The item bound here is changed directly, and layoutPosition is read at tap time, so the
        // redraw hits the cell where the item is now.
        holder.itemView.setOnClickListener {
            item.isChecked = !item.isChecked
            notifyItemChanged(holder.layoutPosition)
            onActionClick?.invoke()
            onSelectionChanged?.invoke()
            onChange?.invoke()
        }
    }

    /** Checks or unchecks every cell. */
    fun selectAll(checked: Boolean) {
        currentList.forEach { it.isChecked = checked }
        // Every cell may have changed, so all are redrawn; only onChange is called here, not
        // onActionClick or onSelectionChanged.
        notifyDataSetChanged()
        onChange?.invoke()
    }
}
