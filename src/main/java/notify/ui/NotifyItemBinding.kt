/*
 * Inflates R.layout.item_notify and looks up its four child views by id, failing at once if any of
 * them is missing.
 */
package notify.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alterel.junk.cleaner.dradavo.R
import com.facebook.appevents.ViewFinder

/** Binding of R.layout.item_notify (a collected notification): card root, app icon, title, content, time. */
class NotifyItemBinding(val primary: View, val data: View, val extra: View, val graph: View, val entries: View) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): NotifyItemBinding {
            val root = inflater.inflate(R.layout.item_notify, parent, false)
            // A missing child id throws with the id's resource name, so a layout mismatch shows up
            // at inflation instead of at bind time.
            fun find(id: Int) = ViewFinder.findChildViewById(id, root) as View?
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            return NotifyItemBinding(root, find(R.id.ivIcon), find(R.id.tvTitle), find(R.id.tvContent), find(R.id.tvTime))
        }
    }
}
