/*
 * Checks every SubItem in childList, or clears them all when the shared all flag is true, then
 * reports position with -1 as the child. The flag itself is not changed here.
 */
package photo.picker

import android.view.View
import kotlin.jvm.internal.Ref

class SelectAllClickListener(
    private val all: Ref.BooleanRef,
    private val childList: List<PhotoItem>,
    private val owner: PhotoSelectorAdapter,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (all.element) {
            childList.forEach { child -> child.list.forEach { it.isChecked = false } }
        } else {
            childList.forEach { child -> child.list.forEach { it.isChecked = true } }
        }
        owner.callback?.invoke(position, -1)
    }
}
