/*
 * Shows one row per UsageItem: the app's icon loaded through Glide, its label, and its available
 * time as hours and minutes in a format string. Rows are diffed with DiffItemCallback(0), so list
 * updates rebind only rows whose package or time changed. onCreateViewHolder builds the binding by
 * hand, and onBindViewHolder reads the adapter back from the holder.
 */
package app.callanix.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.UsageItemBinding
import app.util.formatTwoDigits
import app.util.getAppLabel
import app.util.loadPackageIcon
import app.util.splitDuration
import com.bumptech.glide.Glide
import com.alterel.junk.cleaner.dradavo.callanix.CallaNixFragment
import com.google.android.material.imageview.ShapeableImageView

class UsageAdapter(fragment: CallaNixFragment) : ListAdapter<UsageItem, RecyclerView.ViewHolder>(DiffItemCallback(0)) {

    /**
     * Created on first bind and tied to the fragment's lifecycle.
     */
    val glide by lazy { Glide.with(fragment) }

    /**
     * Captured once at construction. If the fragment has no context then, it stays null, titles
     * show empty and the time text is null.
     */
    val context = fragment.context

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is UsageViewHolder) {
            // The adapter comes from the holder, not from this; onCreateViewHolder passes this, so
            // both are the same adapter.
            val adapter = holder.adapter
            val item = adapter.getItem(position) as UsageItem
            adapter.glide.asDrawable().loadPackageIcon(item.packageName).into(holder.binding.imageView as ShapeableImageView)
            val context = adapter.context
            (holder.binding.titleView as TextView).text = context?.getAppLabel(item.packageName) ?: ""

            val available = item.availableTime
            val timeView = holder.binding.summaryView as TextView
            // A zero or negative time puts "**" in both slots instead of numbers.
            if (available <= 0L) {
                timeView.text = context?.getString(2131953038, "**", "**")
            } else {
                val time = available.splitDuration()
                timeView.text = context?.getString(2131953038, time.hours.formatTwoDigits(), time.minutes.formatTwoDigits())
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131559037, parent, false)
        // missingId follows the lookup in progress, so when any of the three views comes back
        // null, the exception names that view's resource.
        var missingId = 2131363880
        val imageView = com.facebook.appevents.i_2.g(2131363880, view) as ShapeableImageView?
        if (imageView != null) {
            missingId = 2131363882
            val titleView = com.facebook.appevents.i_2.g(2131363882, view) as TextView?
            if (titleView != null) {
                missingId = 2131363917
                val summaryView = com.facebook.appevents.i_2.g(2131363917, view) as TextView?
                if (summaryView != null) {
                    val layout = view as RelativeLayout
                    return UsageViewHolder(this, UsageItemBinding(layout, imageView, titleView, summaryView, 5))
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
