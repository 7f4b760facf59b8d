/*
 * Shows scanned empty folders as checkable rows, using a ListAdapter whose diff callback compares
 * rows. Each bind reads its item through the holder's own adapter and fills in the name, a fixed
 * icon, the last-modified date and a checked or unchecked image. It then attaches a click listener
 * that is given both the adapter and the holder. onSelectionChanged is only held here for callers
 * to set.
 */
package alsalor.emptydir.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.ui.binding.EmptyDirItemBinding
import app.battery.coroutines.ClickDispatchListener
import app.callanix.ui.DiffItemCallback
import com.alterel.junk.cleaner.dradavo.R
import com.alterel.junk.cleaner.dradavo.junk.alsalor.empty.FCEmptyDirFragment
import java.text.SimpleDateFormat
import java.util.Date

class EmptyDirAdapter(
    fragment: FCEmptyDirFragment
) : ListAdapter<FCEmptyDirItem, CheckableViewHolder>(DiffItemCallback(4)) {

    /**
     * Captured once at construction, so it is null if the fragment was not attached then and does
     * not follow later reattachment.
     */
    val context: Context? = fragment.context

    /**
     * One formatter is shared by every bound row; Date treats lastModified as epoch milliseconds.
     */
    val sdf = SimpleDateFormat("yyyy/MM/dd")

    var onSelectionChanged: (() -> Unit)? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CheckableViewHolder {
        return CheckableViewHolder(
            adapter = this,
            binding = EmptyDirItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        )
    }

    override fun onBindViewHolder(holder: CheckableViewHolder, position: Int) {
        val adapter = holder.adapter
        // Uses the holder's layoutPosition instead of the position argument.
        val item = adapter.getItem(holder.layoutPosition)
        holder.binding.view6.text = item.data.name
        holder.binding.view7.setImageResource(R.drawable.splite)

        val resId = when {
            (item.isChecked) -> R.drawable.sc
            else -> R.drawable.c
        }

        val timestamp = item.data.lastModified
        // A timestamp of 0 or below counts as unknown, so the date text is cleared instead of
        // formatting the epoch.
        val createdAt = if (timestamp > 0) adapter.sdf.format(Date(timestamp)) else ""
        holder.binding.view1.text = createdAt
        holder.binding.checkIv.setImageResource(resId)
        // A new listener is built on every bind and replaces the one left on the recycled view.
        holder.binding.view5.setOnClickListener(ClickDispatchListener(11, adapter, holder))
    }
}
