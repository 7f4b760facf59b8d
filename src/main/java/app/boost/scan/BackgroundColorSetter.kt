/*
 * Takes an animated color value as a number and paints the scan fragment's container with it, but
 * only when that container is a LinearLayout. Both kinds take the same path.
 */
package app.boost.scan

import android.widget.LinearLayout
import com.alterel.junk.cleaner.dradavo.phoneboost.PhoneBoostScanFragment

internal class BackgroundColorSetter(
    private val fragment: PhoneBoostScanFragment,
    private val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // Any Number is truncated with toInt, and a non-Number argument throws
                // ClassCastException.
                val color = (p1 as Number).toInt()
                (fragment.binding?.container as? LinearLayout)?.setBackgroundColor(color)
            }
            else -> {
                val color = (p1 as Number).toInt()
                (fragment.binding?.container as? LinearLayout)?.setBackgroundColor(color)
            }
        }
    }
}
