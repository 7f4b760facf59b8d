package app.boost.scan

import android.view.View
import app.util.playSvga
import com.alterel.junk.cleaner.dradavo.phoneboost.PhoneBoostCleanFragment

internal suspend fun PhoneBoostClean_scheduleLottie(fragment: PhoneBoostCleanFragment) {
    kotlinx.coroutines.delay(500)
    // Shown 500 ms later; does nothing if the view is gone by then.
    fragment.binding?.lottieView?.visibility = View.VISIBLE
}

/**
 * The cleaning run that the start job launches: the cleaning SVGA plays for 4 s, then the
 * completed state follows (which waits for an open exit dialog first).
 */
internal suspend fun PhoneBoostClean_runCleaning(fragment: PhoneBoostCleanFragment) {
    fragment.binding?.svgaView?.let {
        it.visibility = View.VISIBLE
        it.playSvga("phone_boost_clean.svga", 0, false)
    }
    kotlinx.coroutines.delay(4_000)
    PhoneBoost_goScanResult(fragment)
}
