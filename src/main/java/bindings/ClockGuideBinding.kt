package bindings

import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView

/** Binding of R.layout.activity_network_scan (NetworkScanFragment): the scan animation and its percent text. */
class ClockGuideBinding(
    private val root: LinearLayout,
    val primaryView: LottieAnimationView,
    val progressText: TextView,
    val variant: Int
) : ViewBinding {
    override fun getRoot() = root
}
