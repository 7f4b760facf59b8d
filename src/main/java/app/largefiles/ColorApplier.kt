/*
 * Function object that sets one color value as the background of both the binding's primary layout
 * and the graph view's root; both type branches do the same thing.
 */
package app.largefiles

import android.widget.LinearLayout
import app.ui.ScanPageBinding
import com.alterel.junk.cleaner.dradavo.view.ScanView

class ColorApplier(val binding: ScanPageBinding, val type: Int) : (Any?) -> Unit {

    override fun invoke(it: Any?) {
        when (type) {
            0 -> {
                // A null or non-Number argument makes this cast throw.
                val appColor = (it as Number).toInt()
                (binding.primary as LinearLayout).setBackgroundColor(appColor)
                (binding.graph as ScanView).root.setBackgroundColor(appColor)
            }
            else -> {
                val appColor = (it as Number).toInt()
                (binding.primary as LinearLayout).setBackgroundColor(appColor)
                (binding.graph as ScanView).root.setBackgroundColor(appColor)
            }
        }
    }
}
