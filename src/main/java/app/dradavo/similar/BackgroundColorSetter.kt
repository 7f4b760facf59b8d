/*
 * Sets the background of both the scan layout's root and its nested scanner root to one color,
 * passed as any Number; both kind branches do the same thing.
 */
package app.dradavo.similar

import app.ui.binding.ScanBinding

class BackgroundColorSetter(private val binding: ScanBinding, private val kind: Int) :
    Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // The argument must be a Number, or the cast throws ClassCastException; toInt
                // drops any fraction.
                val color = (p1 as Number).toInt()
                binding.root.setBackgroundColor(color)
                binding.scanner.root.setBackgroundColor(color)
            }
            else -> {
                val color = (p1 as Number).toInt()
                binding.root.setBackgroundColor(color)
                binding.scanner.root.setBackgroundColor(color)
            }
        }
    }
}
