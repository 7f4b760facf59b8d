/*
 * Shows one scan step. It waits on exitDialog.awaitShow, then sets the current package's icon and
 * the percent text and bar value. Past set thresholds, it starts one-shot background color
 * animations that feed BackgroundColorSetter.
 */
package app.boost.scan

import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.util.getAppIcon
import app.util.startBlueYellowAnim
import app.util.startYellowOrangeAnim
import com.alterel.junk.cleaner.dradavo.phoneboost.PhoneBoostScanFragment
import com.alterel.junk.cleaner.dradavo.view.ScanView

internal suspend fun scanProgressUpdater(fragment: PhoneBoostScanFragment, progress: Int, currentPackage: String) = with(fragment) {
    exitDialog.awaitShow()
    val icon: Drawable? = getAppIcon(currentPackage)
    val bind = binding?.scanView as? ScanView
    bind?.apply {
        // Progress runs in tenths of a percent, so a progress of 455 shows as 45% while the bar
        // gets 455.
        proTv.text = "${progress / 10}%"
        progressBar.progress = progress
    }
    val iconImage: ImageView? = binding?.imageView as? ImageView
    iconImage?.setImageDrawable(icon)
    // The higher threshold is checked first, and each flag is cleared so its animation starts only
    // once. For example, 700 starts yellow-orange if isScanning is still set.
    if (progress > 660) {
        if (isScanning) {
            isScanning = false
            fragment.startYellowOrangeAnim(BackgroundColorSetter(this, 0))
        }
    } else if (progress > 330) {
        if (shouldAnimate) {
            shouldAnimate = false
            fragment.startBlueYellowAnim(BackgroundColorSetter(this, 1))
        }
    }
}
