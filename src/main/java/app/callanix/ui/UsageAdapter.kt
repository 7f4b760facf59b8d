package app.callanix.ui

import com.facebook.appevents.ViewFinder
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.J_2
import androidx.recyclerview.widget.r0_2
import app.util.getAppName
import app.util.loadAppIcon
import app.util.padTime
import app.util.splitDuration
import binding.ItemBinding
import com.bumptech.glide.Glide
import com.alterel.junk.cleaner.dradavo.callanix.CallaNixFragment
import com.google.android.material.imageview.ShapeableImageView

/**
 * Items must be UsageItem, matching DiffItemCallback(0).
 */
class UsageAdapter(fragment: CallaNixFragment) : J_2<Any, r0_2>(DiffItemCallback(0)) {

    /**
     * Glide is bound to the fragment on first use, not at construction.
     */
    val glide by lazy { Glide.with(fragment) }

    /**
     * Read once at construction. It is null if the fragment is not attached yet, and then titles
     * are blank and the summary text is null.
     */
    val context = fragment.context

    override fun onBindViewHolder(holder: r0_2, position: Int) {
        if (holder is UsageViewHolder) {
            val adapter = holder.adapter
            val item = adapter.b(position) as UsageItem
            adapter.glide.loadAppIcon(item.packageName).J(holder.binding.imageView as ShapeableImageView)
            val context = adapter.context
            (holder.binding.titleView as TextView).text = context?.getAppName(item.packageName) ?: ""

            val available = item.availableTime
            val timeView = holder.binding.summaryView as TextView
            // Zero or negative time shows two placeholders instead of padded hours and minutes.
            if (available <= 0L) {
                timeView.text = context?.getString(2131953038, "**", "**")
            } else {
                val time = splitDuration(available)
                timeView.text = context?.getString(2131953038, padTime(time.hours), padTime(time.minutes))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): r0_2 {
        val view = LayoutInflater.from(parent.context).inflate(2131559037, parent, false)
        // missingId always holds the id being looked up, so the exception names the first view
        // absent from the layout.
        var missingId = 2131363880
        val imageView = ViewFinder.findChildViewById(2131363880, view) as ShapeableImageView?
        if (imageView != null) {
            missingId = 2131363882
            val titleView = ViewFinder.findChildViewById(2131363882, view) as TextView?
            if (titleView != null) {
                missingId = 2131363917
                val summaryView = ViewFinder.findChildViewById(2131363917, view) as TextView?
                if (summaryView != null) {
                    val layout = view as RelativeLayout
                    return UsageViewHolder(this, ItemBinding(layout, imageView, titleView, summaryView, 5))
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
