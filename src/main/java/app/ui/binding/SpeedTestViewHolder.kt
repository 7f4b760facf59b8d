package app.ui.binding

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.alterel.junk.cleaner.dradavo.AppToolbar
import com.alterel.junk.cleaner.dradavo.speedtest.wifiview.NumberRunningTextView
import com.google.android.material.card.MaterialCardView

/**
 * Binding of the speed test page (layout 2131559020). startLayout holds the ping animation shown
 * before the test, progressLayout the speed dial (speedometer) with the current value (valueText)
 * and progress (tvProgress), resultContainer the row of ping/download/upload results.
 */
class SpeedTestViewHolder(
    private val root: RelativeLayout,
    @JvmField val startLayout: FrameLayout,
    @JvmField val downloadIcon: ImageView,
    @JvmField val ivPing: ImageView,
    @JvmField val uploadIcon: ImageView,
    @JvmField val failureCard: MaterialCardView,
    @JvmField val testingLayout: LinearLayout,
    @JvmField val testingContainer: MaterialCardView,
    @JvmField val resultContainer: LinearLayout,
    @JvmField val speedometer: LottieAnimationView,
    @JvmField val lottieViewPing: LottieAnimationView,
    @JvmField val lottieViewDown: LottieAnimationView,
    @JvmField val statusText: TextView,
    @JvmField val progressLayout: RelativeLayout,
    @JvmField val toolbar: AppToolbar,
    @JvmField val startButton: TextView,
    @JvmField val tvDownload: NumberRunningTextView,
    @JvmField val valueText: TextView,
    @JvmField val tvPing: NumberRunningTextView,
    @JvmField val tvProgress: TextView,
    @JvmField val tvUpload: NumberRunningTextView,
    @JvmField val ssidText: TextView
) : ViewBinding {
    override fun getRoot() = root
}
