/*
 * Serves two roles depending on what target holds: a view binding whose root is an inflated banner
 * layout, and an ad display callback that logs splash analytics events and moves a splash activity
 * on. The inflate factory builds the binding form; the callback methods cast target to
 * SplashActivity, so they work only when the holder was built with that activity.
 */
package app.ui.holder

import com.facebook.appevents.i_2
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.ads.appopen.AdShowCallback
import app.ads.appopen.AppOpenAdManager
import app.ads.appopen.InterstitialManager
import com.alterel.junk.cleaner.dradavo.App
import com.alterel.junk.cleaner.dradavo.R
import com.alterel.junk.cleaner.dradavo.splash.SplashActivity
import app.util.AnalyticsLogger

class MultiTypeHolder :
    AdShowCallback,
    ViewBinding {
    @JvmField
    val type: Int

    @JvmField
    var target: Any? = null

    constructor(target: Any?, type: Int) {
        this.type = type
        this.target = target
    }

    /**
     * The cast throws ClassCastException when target is not a FrameLayout, such as when the holder
     * was built as a callback.
     */
    override fun getRoot(): View {
        return target as FrameLayout
    }

    override fun onShown() {
        AnalyticsLogger.logEvent2("OPEN_TOTAL_SHOWN")
        val activity = target as SplashActivity
        // The flag picks which pair of event names is logged, while OPEN_TOTAL_SHOWN is logged
        // either way.
        if (activity.highPriorityEnabled) {
            AnalyticsLogger.logEvent2("SPLASH_HIGH_SHOWN")
            AnalyticsLogger.logEvent2("SPLASH_HIGH_OPEN_SHOWN")
        } else {
            AnalyticsLogger.logEvent2("SPLASH_SHOWN")
            AnalyticsLogger.logEvent2("SPLASH_OPEN_SHOWN")
        }
    }

    override fun onDismissed() {
        val activity = target as SplashActivity
        if (activity.highPriorityEnabled) {
            AnalyticsLogger.logEvent2("SPLASH_HIGH_OPEN_CLOSED")
        } else {
            AnalyticsLogger.logEvent2("SPLASH_OPEN_CLOSED")
        }
        // The activity proceeds first, then the flag is refreshed and the next app-open and
        // interstitial ads are requested.
        activity.proceedWithoutAd()
        val app = App.instance
        val highPriority = com.facebook.appevents.g_2.o().j()
        activity.highPriorityEnabled = highPriority
        AppOpenAdManager.splashEnabled = true
        AppOpenAdManager.loadAd(highPriority)
        InterstitialManager.loadInterstitial(activity)
    }

    override fun onFailed() {
        val activity = target as SplashActivity
        // Failures are logged only outside high-priority mode, yet the activity proceeds in both
        // modes.
        if (!activity.highPriorityEnabled) {
            AnalyticsLogger.logEvent2("SPLASH_OPEN_SHOW_FAILED")
        }
        activity.proceedWithoutAd()
    }

    companion object {
        @JvmStatic
        fun inflate(
            layoutInflater: LayoutInflater,
            viewGroup: ViewGroup?,
        ): MultiTypeHolder {
            val inflate: View = layoutInflater.inflate(R.layout.layout_banner_1, viewGroup, false)
            // Fails fast when the layout lacks the required view, naming the missing resource in
            // the exception message.
            if ((i_2.g(R.id.banner_ad_container, inflate) as TextView?) == null) {
                val resourceName = inflate.resources.getResourceName(R.id.banner_ad_container)
                throw NullPointerException("Missing required view with ID: ".plus(resourceName))
            }
            return MultiTypeHolder(
                inflate as FrameLayout,
                14
            )
        }
    }
}
