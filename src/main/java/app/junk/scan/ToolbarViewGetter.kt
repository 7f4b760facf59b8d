/*
 * Returns one of five AppToolbar views chosen by index; any index outside 0 to 3 yields tvSkipBtn.
 */
package app.junk.scan

import com.alterel.junk.cleaner.dradavo.AppToolbar

class ToolbarViewGetter(
    private val toolbar: AppToolbar,
    private val index: Int
) : () -> Any {
    override fun invoke(): Any =
        when (index) {
            0 -> toolbar.binding.backBtn
            1 -> toolbar.navigateBtn
            2 -> toolbar.navigateBtnTips
            3 -> toolbar.binding.toolBtn
            else -> toolbar.tvSkipBtn
        }
}
