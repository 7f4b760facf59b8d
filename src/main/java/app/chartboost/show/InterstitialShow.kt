/*
 * Shows an interstitial ad for one location after readiness checks in a fixed order. If
 * NavigationHelper is not ready, a ResultCheck is posted to the main looper and nothing else runs.
 * Otherwise the shared manager chooses between posting an AdFailureNotifier to its handler and
 * calling performShow. The failures handled here reach the callback later through a handler, not
 * from inside show().
 */
package app.chartboost.show

import android.os.Looper
import app.ads.AdErrorType
import app.ads.AdEventType
import app.ads.AdFailureNotifier
import app.os.ThreadHandler
import app.sdk.NavigationHelper
import app.tasks.ResultCheck
import com.google.ads.mediation.chartboost.g_2
import com.google.ads.mediation.chartboost.i_2

/**
 * Wrapper around an interstitial ad that can be shown.
 */
class InterstitialShow(
    private val location: String,
    private val callback: g_2,
    private val listener: i_2?,
) : ShowableAd {
    /**
     * Resolved on the first show() that passes the navigation check.
     */
    private val lazyManager = lazy { InterstitialWrapper.getManager() }
    private val mainHandler = ThreadHandler.createAsync(Looper.getMainLooper())

    override fun getLocation(): String = location

    override fun show() {
        if (!NavigationHelper.isReady()) {
            try {
                mainHandler.post(ResultCheck(false, this, 4))
            } catch (e: Exception) {
                e.toString()
            }
            return
        }
        val manager = lazyManager.value
        manager.javaClass
        val handler = manager.handler
        if (manager.cannotShow(location)) {
            handler.post(AdFailureNotifier(callback, this, 1))
            manager.trackEvent(AdEventType.FINISH_FAILURE, AdErrorType.INSTANCE, location)
        } else if (!manager.isReady()) {
            handler.post(AdFailureNotifier(callback, this, 2))
        } else {
            manager.performShow(this, callback)
        }
    }
}
