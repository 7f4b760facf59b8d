/*
 * Binds an already inflated compression progress page. bind casts the view to LinearLayout and
 * finds the toolbar and the ScanView under it, and !! throws NullPointerException if either id is
 * missing.
 */
package app.ui.binding

import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.alterel.junk.cleaner.dradavo.AppToolbar
import com.alterel.junk.cleaner.dradavo.R
import com.alterel.junk.cleaner.dradavo.view.ScanView

/** Binding of fragment_image_compression_compress: the toolbar and the progress view. */
class CompressProgressBinding(private val root: LinearLayout, val toolbar: AppToolbar, val scanView: ScanView) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun bind(view: View) = CompressProgressBinding(view as LinearLayout, view.findViewById<AppToolbar>(R.id.toolbar)!!, view.findViewById<ScanView>(R.id.scan_view)!!)
    }
}
