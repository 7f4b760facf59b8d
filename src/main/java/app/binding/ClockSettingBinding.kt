/*
 * Holds a caller-supplied root ConstraintLayout and five child views, and exposes that root
 * through getRoot so the class can be used wherever a ViewBinding is expected.
 */
package app.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * Binding of the storage-permission guide (layout activity_first_open) of FirstOpenActivity.
 */
class ClockSettingBinding(
    private val rootView: ConstraintLayout,
    @JvmField val icon: ImageView,
    @JvmField val messageText: TextView,
    @JvmField val titleText: TextView,
    @JvmField val secondaryButton: TextView,
    @JvmField val actionButton: TextView,
) : ViewBinding {
    /**
     * The root is kept private and is reachable only through this override.
     */
    override fun getRoot(): View = rootView
}
