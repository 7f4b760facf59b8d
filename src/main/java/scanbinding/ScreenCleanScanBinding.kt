/*
 * Inflates fragment_screen_clean_scan and looks up its toolbar, Lottie view and ScanView by id. It
 * exposes the LinearLayout root as the ViewBinding root.
 */
package scanbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.alterel.junk.cleaner.dradavo.AppToolbar
import com.alterel.junk.cleaner.dradavo.R
import com.alterel.junk.cleaner.dradavo.view.ScanView

/** Binding of fragment_screen_clean_scan, the screenshot clean scan page. */
class ScreenCleanScanBinding(
    private val root: LinearLayout,
    val toolbar: AppToolbar,
    val lottieView: LottieAnimationView,
    val scanView: ScanView,
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ScreenCleanScanBinding {
            // Expects the layout's root to be a LinearLayout; any other root makes the cast throw.
            // attachToParent is passed straight to the inflater.
            val view = inflater.inflate(R.layout.fragment_screen_clean_scan, parent, attachToParent) as LinearLayout
            // Each !! throws a NullPointerException if an id is absent from the layout.
            return ScreenCleanScanBinding(
                view,
                view.findViewById<AppToolbar>(R.id.sc_toolbar)!!,
                view.findViewById<LottieAnimationView>(R.id.sc_lottie)!!,
                view.findViewById<ScanView>(R.id.sc_scan_view)!!,
            )
        }
    }
}
