package ui

import app.ui.binding.FragmentScanBinding
import app.util.AppUtils

/**
 * Animation update that writes a value into a screen's binding. Kind 26: the junk scan's count-up,
 * the animated byte count shown as a size in the scan block.
 */
class BindingAction(private val binding: Any?, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val b = binding as FragmentScanBinding
        b.scanLayout.sizeText.text = AppUtils.formatSize((value as Number).toLong()).getFullText()
    }
}
