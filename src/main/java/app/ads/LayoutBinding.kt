/*
 * Holds a root and ten child views for one of several layouts, storing them untyped so one class
 * can serve different screens. A factory (inflate or bind) inflates the layout, looks up each
 * child by id, and passes the views positionally to the constructor with a root-type code. If a
 * child is missing, the factory throws NullPointerException naming the first missing id. getRoot()
 * uses the code to cast the stored root back to its container class. The typed accessors cast the
 * untyped fields on each read, so a group of accessors only works for the layout the instance was
 * built from.
 */
package app.ads

import com.facebook.appevents.i_2
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.alterel.junk.cleaner.dradavo.AppToolbar
import com.alterel.junk.cleaner.dradavo.R
import com.alterel.junk.cleaner.dradavo.battery.BatteryOptItemView
import com.opensource.svgaplayer.SVGAImageView
import com.facebook.appevents.ViewFinder

/**
 * View binding whose fields hold the views in order; bind() fills them from its layout.
 */
class LayoutBinding : ViewBinding {
    /**
     * Set by the factory that built the instance: inflate passes 2 and bind passes 5. getRoot()
     * maps 1, 3, 4 and 5 to LinearLayout, and 2 and any other value to RelativeLayout.
     */
    @JvmField
    val rootType: Int
    /**
     * Declared as Any? so one field can hold either container type. The cast in getRoot() runs on
     * every call, so a null or mismatched root makes that call throw, not the constructor.
     */
    @JvmField
    val root: Any?
    @JvmField
    val view: Any?
    @JvmField
    val view1: Any?
    @JvmField
    val view2: Any?
    @JvmField
    val view3: Any?
    @JvmField
    val view4: Any?
    @JvmField
    val view5: Any?
    @JvmField
    val view6: Any?
    @JvmField
    val view7: Any?
    @JvmField
    val view8: Any?
    @JvmField
    val view9: Any?

    constructor(
        group: ViewGroup?,
        view: View?,
        view1: View?,
        view2: View?,
        view3: View?,
        view4: View?,
        view5: View?,
        view6: View?,
        view7: View?,
        view8: View?,
        view9: View?,
        rootType: Int
    ) {
        // Each field takes the argument in the same position, so the argument order a factory uses
        // decides which accessor reads which view. The root-type code comes last.
        this.rootType = rootType
        root = group
        this.view = view
        this.view1 = view1
        this.view2 = view2
        this.view3 = view3
        this.view4 = view4
        this.view5 = view5
        this.view6 = view6
        this.view7 = view7
        this.view8 = view8
        this.view9 = view9
    }

    override fun getRoot(): View {
        // Example: an instance from bind() carries 5, so root is cast to LinearLayout, the same
        // type bind() cast the inflated view to.
        return when (rootType) {
            1 -> root as LinearLayout
            2 -> root as RelativeLayout
            3 -> root as LinearLayout
            4 -> root as LinearLayout
            5 -> root as LinearLayout
            else -> root as RelativeLayout
        }
    }

    // The battery optimisation page (from inflate): the names BatteryOptFragment reads.
    val descTv: TextView get() = view as TextView
    val firstItem: BatteryOptItemView get() = view1 as BatteryOptItemView
    val secondItem: BatteryOptItemView get() = view2 as BatteryOptItemView
    /**
     * The third row is read from view9 and the fourth from view3. This is because inflate lists
     * item_4 fourth and item_3 last in its id array, which puts them in those constructor slots.
     */
    val thirdItem: BatteryOptItemView get() = view9 as BatteryOptItemView
    val fourthItem: BatteryOptItemView get() = view3 as BatteryOptItemView
    val svgaIv: SVGAImageView get() = view6 as SVGAImageView
    val toolbar: AppToolbar get() = view8 as AppToolbar
    /**
     * Returns the root itself rather than a child, so for instances from inflate it is the
     * RelativeLayout.
     */
    val contentLayout: View get() = getRoot()

    // The compression pair row (layout cd, built by PhotoAdapter): the names PhotoAdapter reads.
    val firstCheckIv: Any? get() = view
    val secondCheckIv: Any? get() = view1
    val secondPhotoIv: Any? get() = view2
    val firstBadgeIv: Any? get() = view3
    val firstPhotoIv: Any? get() = view4
    val secondBadgeIv: Any? get() = view5
    val actionIv: Any? get() = view6
    val firstSizeTv: Any? get() = view7
    val secondSizeTv: Any? get() = view8
    /**
     * These getters return the raw slot with no cast, so callers cast to the view types
     * themselves. The slots are the same ones the battery-page accessors read, so only one group
     * of names fits a given instance.
     */
    val divider: Any? get() = view9

    companion object {
        /**
         * The battery optimisation page: description, the four item rows (the third in view9, the
         * fourth in view3), the progress panel (view4), the done panel (view5), the animation, the
         * item list and the toolbar.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LayoutBinding {
            // Inflates without attaching so the id lookups run on the new view's own tree, then
            // adds it to the parent only when asked. With a null parent and attachToParent true,
            // the add is skipped.
            val view = inflater.inflate(R.layout.fragment_battery_opt, parent, false)
            if (attachToParent) {
                parent?.addView(view)
            }
            // Index i becomes constructor slot i. So item_4, at index 3, lands in view3, and
            // item_3, at index 9, lands in view9.
            val ids = intArrayOf(
                R.id.battery_opt_desc, R.id.battery_opt_item_1, R.id.battery_opt_item_2, R.id.battery_opt_item_4,
                R.id.battery_opt_progress, R.id.battery_opt_done, R.id.battery_opt_svga, R.id.battery_opt_items,
                R.id.toolbar, R.id.battery_opt_item_3
            )
            // Every id must resolve inside the inflated view. The first one that doesn't aborts
            // with its resource name, so a partly filled binding is never returned.
            val views = ids.map {
                ViewFinder.findChildViewById<View>(it, view)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(it))
            }
            // The root is cast to RelativeLayout and tagged 2, which getRoot() maps back to
            // RelativeLayout.
            return LayoutBinding(
                view as RelativeLayout, views[0], views[1], views[2], views[3], views[4],
                views[5], views[6], views[7], views[8], views[9], 2
            )
        }

        @JvmStatic
        fun bind(inflater: LayoutInflater, parent: ViewGroup?): LayoutBinding {
            // Inflates with attachToParent false and never adds the view afterwards, so the parent
            // only supplies layout parameters during inflation.
            val view = inflater.inflate(2131559061, parent, false)
            // id tracks the lookup in progress so the exception below can name the view that
            // failed. It is set before each lookup, so when a lookup returns null it still holds
            // that view's id.
            var id = 2131364028
            val imgLogo = i_2.g(2131364028, view) as ImageView?

            if (imgLogo != null){
                id = 2131364112
                val ivBottomGradient = i_2.g(2131364112, view) as TextView?
                  if (ivBottomGradient != null){
                    id = 2131364149
                    val ivTopGradient = ViewFinder.findChildViewById<View>(2131364149, view)
                    if (ivTopGradient != null){
                        id = 2131364227
                        val layoutContainer = i_2.g(2131364227, view) as FrameLayout?
                        if (layoutContainer != null){
                            id = 2131364235
                            val llBannerSection = i_2.g(2131364235, view) as FrameLayout?
                            if (llBannerSection != null){
                                id = 2131364467
                                val progressBar = i_2.g(2131364467, view) as LinearLayout?
                                if (progressBar != null){
                                    id =  2131364791
                                    val tvResultText =  i_2.g(2131364791, view) as TextView?
                                    if (tvResultText != null){
                                        id =  2131364900
                                        val tvTitle =  i_2.g(2131364900, view) as ImageView?
                                        if (tvTitle != null){
                                            id = 2131365096
                                            val tvTopGradient = i_2.g(2131365096, view) as TextView?
                                            if(tvTopGradient != null){
                                                id = 2131365322
                                                val tvZdbone = i_2.g(2131365322, view) as TextView?
                                                if(tvZdbone != null){

                                                    // Reached only when all ten views were found. They
                                                    // fill view through view9 in lookup order, and the
                                                    // root is cast to LinearLayout and tagged 5.
                                                    return LayoutBinding(
                                                        view as LinearLayout,
                                                        imgLogo,
                                                        ivBottomGradient,
                                                        ivTopGradient,
                                                        layoutContainer,
                                                        llBannerSection,
                                                        progressBar,
                                                        tvResultText,
                                                        tvTitle,
                                                        tvTopGradient,
                                                        tvZdbone,
                                                        5
                                                    )

                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

            }
            // Reached only when some lookup returned null. getResourceName turns the recorded id
            // into a readable name for the message.
            val str = "Missing required view with ID: "
            val valueOf = view.resources.getResourceName(id)
            throw NullPointerException("$str$valueOf")
        }
    }


}
