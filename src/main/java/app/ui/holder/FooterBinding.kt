/*
 * Wraps an already inflated footer view and its tip container. bind looks up rlNoPerTips under the
 * given view and throws if it is absent, so a FooterBinding never holds a null tip.
 */
package app.ui.holder

import android.view.View
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBinding
import com.alterel.junk.cleaner.dradavo.R
import com.facebook.appevents.ViewFinder

/** Binding of the included list footer (R.layout.layout_notify_footer): the notification-permission tip. */
class FooterBinding(private val root: View, val rlNoPerTips: RelativeLayout) : ViewBinding {
    override fun getRoot() = root

    companion object {
        @JvmStatic
        fun bind(view: View): FooterBinding {
            // The nullable cast lets a missing view fall through to the elvis throw, while a view
            // of another type throws ClassCastException instead.
            val tips = ViewFinder.findChildViewById(R.id.rlNoPerTips, view) as RelativeLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.rlNoPerTips))
            return FooterBinding(view, tips)
        }
    }
}
