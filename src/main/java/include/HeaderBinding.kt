package include

import android.view.View
import androidx.viewbinding.ViewBinding

/** Binding of the header row included at the top of the deep-clean list pages. */
class HeaderBinding(private val root: View) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun bind(view: View) = HeaderBinding(view)
    }
}
