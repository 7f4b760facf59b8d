/*
 * Binds a RelativeLayout root and the constructor's views and items to public fields, and returns
 * that root through the ViewBinding contract.
 */
package app.ads

import android.view.View
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBinding

// View binding; the fields hold the root and the views in constructor order.
class LayoutBinding2 : ViewBinding {
    /**
     * Set only in the constructor and read only by getRoot to choose a branch.
     */
    @JvmField
    val kind: Int

    /**
     * Typed Any? and mutable, so getRoot depends on whatever is stored here still being a
     * RelativeLayout.
     */
    @JvmField
    var rootView: Any? = null

    @JvmField
    var topRightCorner: Any? = null

    @JvmField
    var unsafeApplication: Any? = null

    @JvmField
    var androidComponentLazy: Any? = null

    @JvmField
    var dataComponentLazy: Any? = null

    @JvmField
    var componentHolderLazy: Any? = null

    @JvmField
    var executorComponentLazy: Any? = null

    @JvmField
    var requestComponentLazy: Any? = null

    @JvmField
    var auxiliaryComponentLazy: Any? = null

    @JvmField
    var trackerComponentLazy: Any? = null

    @JvmField
    var adLoaderComponentLazy: Any? = null

    @JvmField
    var adComponentHolderLazy: Any? = null

    constructor(
        rootLayout: RelativeLayout,
        firstView: View,
        firstItem: Any?,
        secondView: View,
        secondItem: Any?,
        thirdView: View,
        fourthView: View,
        fifthView: View,
        innerLayout: RelativeLayout,
        sixthView: View,
        seventhView: View,
        eighthView: View,
        kind: Int
    ) {
        this.kind = kind
        rootView = rootLayout
        topRightCorner = firstView
        // firstItem and secondItem are not Views and may be null; they are stored unchecked
        // between the view fields.
        unsafeApplication = firstItem
        androidComponentLazy = secondView
        dataComponentLazy = secondItem
        componentHolderLazy = thirdView
        executorComponentLazy = fourthView
        requestComponentLazy = fifthView
        auxiliaryComponentLazy = innerLayout
        trackerComponentLazy = sixthView
        adLoaderComponentLazy = seventhView
        adComponentHolderLazy = eighthView
    }

    /**
     * Every branch casts rootView to RelativeLayout, so the same view comes back for any kind; a
     * rootView that is no longer a RelativeLayout makes the cast throw ClassCastException.
     */
    override fun getRoot(): View {
        return when (kind) {
            1 -> rootView as RelativeLayout
            2 -> rootView as RelativeLayout
            else -> rootView as RelativeLayout
        }
    }
}
