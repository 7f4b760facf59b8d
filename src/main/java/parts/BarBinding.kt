package parts

import android.view.View
import androidx.viewbinding.ViewBinding

/** Binding of a bottom bar or empty panel of the deep-clean list pages: its root and its content view. */
class BarBinding(val kind: Int, private val root: View, val view: View) : ViewBinding {
    override fun getRoot(): View = root
}
