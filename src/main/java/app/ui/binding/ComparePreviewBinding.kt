/*
 * Inflates the before/after compression preview and binds the toolbar, the two zoomable images,
 * their size texts and their placeholders. Each first item is paired with a before id and each
 * second item with an after id.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.alterel.junk.cleaner.dradavo.AppToolbar
import com.alterel.junk.cleaner.dradavo.R
import com.ortiz.touchview.TouchImageView

/** Binding of fragment_image_compression_preview: the original and the compressed photo side by side. */
class ComparePreviewBinding(
    private val root: LinearLayout,
    val toolbar: AppToolbar,
    val firstImage: TouchImageView,
    val secondImage: TouchImageView,
    val firstSizeText: TextView,
    val secondSizeText: TextView,
    val firstPlaceholder: View,
    val secondPlaceholder: View,
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): ComparePreviewBinding {
            // Every lookup below ends in !!, so an id absent from v throws NullPointerException at
            // once. The as cast throws ClassCastException if v is not a LinearLayout.
            val v = inflater.inflate(R.layout.fragment_image_compression_preview, parent, attach)
            return ComparePreviewBinding(
                v as LinearLayout, v.findViewById<AppToolbar>(R.id.toolbar)!!,
                v.findViewById<TouchImageView>(R.id.iv_before)!!, v.findViewById<TouchImageView>(R.id.iv_after)!!,
                v.findViewById<TextView>(R.id.tv_before_size)!!, v.findViewById<TextView>(R.id.tv_after_size)!!,
                v.findViewById<View>(R.id.v_before_placeholder)!!, v.findViewById<View>(R.id.v_after_placeholder)!!,
            )
        }
    }
}
