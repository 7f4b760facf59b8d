/*
 * Wraps one value whose type depends on kind and serves it through several callback interfaces. As
 * a ViewBinding, kind 11 holds a LinearLayout root and any other kind holds a PhotoItemView. The
 * ad-show callbacks expect a LoadingActivity: they log splash events, send it to the main screen,
 * and on dismissal queue the next ads. The purchase callbacks expect a VipActivity, and
 * hideKeyboard expects a View or null. Each method casts value to the type it needs, so a wrapper
 * built for one role throws ClassCastException if used for another.
 */
package app.adapter

import com.facebook.appevents.i_2
import com.facebook.appevents.g_2
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.ads.appopen.AdShowCallback
import app.ads.appopen.AppOpenAdManager
import app.ads.appopen.InterstitialManager
import app.util.ResultCallback
import app.util.AnalyticsLogger
import app.vip.handleVipSuccess
import com.alterel.junk.cleaner.dradavo.App
import com.alterel.junk.cleaner.dradavo.image.view.PhotoItemView
import com.alterel.junk.cleaner.dradavo.notify.LoadingActivity
import com.alterel.junk.cleaner.dradavo.vip.VipActivity
import com.facebook.appevents.ViewFinder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Multi-purpose wrapper: [kind] selects what [value] holds and which of the implemented callbacks it serves.
 */
open class TypedWrapper(
    @JvmField var value: Any?,
    @JvmField val kind: Int
) : ViewBinding, ResultCallback, AdShowCallback {

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): TypedWrapper {
            // attachToRoot is false, so parent only supplies layout params, and a null inflation
            // result fails immediately.
            val view = inflater.inflate(2131559078, parent, false) ?: throw NullPointerException("rootView")
            // Kind 11 tells getRoot to cast value back to LinearLayout.
            return TypedWrapper(view as LinearLayout, 11)
        }
    }

    override fun onFailed() {
        val activity = value as LoadingActivity
        // The failure event is logged only on the non-nftEnabled path, but navigation below
        // happens in both cases.
        if (!activity.nftEnabled) {
            AnalyticsLogger.logEvent2("SPLASH_OPEN_SHOW_FAILED")
        }
        activity.navigateToMain()
    }

    override fun onShown() {
        AnalyticsLogger.logEvent2("OPEN_TOTAL_SHOWN")
        // OPEN_TOTAL_SHOWN is logged on every show, followed by one of two event pairs chosen by
        // the activity flag.
        if ((value as LoadingActivity).nftEnabled) {
            AnalyticsLogger.logEvent2("SPLASH_HIGH_SHOWN")
            AnalyticsLogger.logEvent2("SPLASH_HIGH_OPEN_SHOWN")
        } else {
            AnalyticsLogger.logEvent2("SPLASH_SHOWN")
            AnalyticsLogger.logEvent2("SPLASH_OPEN_SHOWN")
        }
    }

    override fun getRoot(): View {
        return when (kind) {
            // Any kind other than 11 is cast to PhotoItemView.
            11 -> value as LinearLayout
            else -> value as PhotoItemView
        }
    }

    override fun onDismissed() {
        val activity = value as LoadingActivity
        if (activity.nftEnabled) {
            AnalyticsLogger.logEvent2("SPLASH_HIGH_OPEN_CLOSED")
        } else {
            AnalyticsLogger.logEvent2("SPLASH_OPEN_CLOSED")
        }
        // Navigation happens before nftEnabled is refreshed, so the closed event above uses the
        // old flag and the ad reload below uses the refreshed one.
        activity.navigateToMain()
        val app = App.instance
        activity.nftEnabled = g_2.o().j()
        val isNftEnabled: Boolean = activity.nftEnabled
        // splashEnabled is set before loadAd, which receives the refreshed flag.
        AppOpenAdManager.splashEnabled = true
        AppOpenAdManager.loadAd(isNftEnabled)
        InterstitialManager.loadInterstitial(activity)
    }

    /**
     * ViewFinder.skipNextBackground is cleared here and in onError, so every purchase outcome resets it.
     */
    override fun onSuccess() {
        val activity = value as VipActivity
        // Launching on the main dispatcher ties handleVipSuccess to the activity's lifecycle
        // scope, and the logging and flag reset below do not wait for it.
        activity.lifecycleScope
            .launch(Dispatchers.Main) { handleVipSuccess(activity) }
        AnalyticsLogger.logEvent2("VIP_SUC")
        ViewFinder.skipNextBackground = false
    }

    /**
     * A null message skips only the toast. The flag reset and the failure event still happen.
     */
    override fun onError(errorMessage: String?) {
        if (errorMessage != null) {
            i_2.s(value as VipActivity, errorMessage)
        }
        ViewFinder.skipNextBackground = false
        AnalyticsLogger.logEvent2("VIP_FAIL")
    }

    fun hideKeyboard() {
        // A null value makes this a no-op; the flag 0 passes no extra hide options.
        val view = value as View?
        view?.let {
            (it.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(it.windowToken, 0)
        }
    }
}
