package app.boost.scan

import android.view.View
import com.alterel.junk.cleaner.dradavo.phoneboost.PhoneBoostCleanFragment

private suspend fun PhoneBoostClean_scheduleLottie(fragment: PhoneBoostCleanFragment) {
    kotlinx.coroutines.delay(500)
    // Shown 500 ms later; does nothing if the view is gone by then.
    fragment.binding?.lottieView?.visibility = View.VISIBLE
}
