package app.util

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Posted by [clipParentToRadius]: clips [parent] to a rounded rectangle of [radius] px once it has
 * been laid out, so the image inside [child] shows rounded corners. [mode] 1 is the only mode.
 */
class PreviewViewController(
    private val child: View,
    private val radius: Int,
    private val parent: View,
    private val mode: Int
) : Runnable {
    override fun run() {
        parent.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, radius.toFloat())
            }
        }
        parent.clipToOutline = true
        child.invalidate()
    }
}
