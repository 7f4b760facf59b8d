/*
 * Wraps a layout's root group and three child views, returning the root by a cast picked from the
 * type code.
 */
package app.ads

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

// View binding for several layouts; [type] tells which root class the layout has.
class LayoutHolder : ViewBinding {

    @JvmField
    val type: Int
    @JvmField
    val container: Any?
    @JvmField
    var value: Any?
    @JvmField
    val lock: Any?
    @JvmField
    var listeners: Any?

    constructor(root: ViewGroup?, firstView: View?, textView: TextView?, secondView: View?, type: Int) {
        this.type = type
        container = root
        value = firstView
        lock = textView
        listeners = secondView
    }

    /**
     * Type 3 casts the root to RelativeLayout, any other value to LinearLayout; a null root or a
     * different class makes the cast throw.
     */
    override fun getRoot(): View {
        return when (type) {
            3 -> container as RelativeLayout
            else -> container as LinearLayout
        }
    }
}
