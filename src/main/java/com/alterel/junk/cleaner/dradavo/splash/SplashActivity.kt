/*
 * Runs the splash screen, choosing how to reach the next screen from the start type, cached
 * app-open ads, VIP status and network state. It logs many analytics events along the way.
 * onCreate decides hot or cold start and sets up the window, then launches consent, billing and
 * logging work, some of it on Dispatchers.IO. The activity's flags and animators are shared with
 * the companion helpers and with the launched splash functions, which read and set them. onTimeout
 * shows an app-open ad when one is available and otherwise calls proceedWithoutAd. finishSplash
 * logs the outcome and launches splashFinish.
 */
package com.alterel.junk.cleaner.dradavo.splash

import com.facebook.appevents.g_2
import android.animation.Animator
import android.annotation.SuppressLint
import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ads.appopen.AppOpenAdManager
import app.ui.holder.MultiTypeHolder
import app.junk.scan.ActivityTracker
import app.junk.scan.BaseActivity
import app.junk.scan.NotificationScheduler
import app.notification.delayedLog
import app.splash.SplashProgressListener
import app.splash.initConsent
import app.splash.launchSplash
import app.splash.logBatteryPower
import app.splash.proceedToNext
import app.splash.splashFinish
import app.splash.startSplash
import app.util.AnalyticsLogger
import app.util.AppUtils
import app.util.BillingManager
import app.util.createIntAnimator
import app.util.isPermissionGranted
import app.util.playLottie
import app.encoding.SplashViews
import com.alterel.junk.cleaner.dradavo.App
import com.facebook.appevents.AppEventsSettings
import com.facebook.appevents.ViewFinder
import com.google.android.ump.ConsentInformation
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Date

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity() {
    var binding: SplashViews? = null

    var consentInformation: ConsentInformation? = null
    /**
     * When true, the next onResume clears it and starts waitForSplashDelay, so one set leads to
     * exactly one delayed finish.
     */
    var resumePending: Boolean = false
    /**
     * While true, onStop logs CMP_EXIT; setupSplashContent clears it.
     */
    var cmpExitPending: Boolean = false
    var timedOut: Boolean = false
    /**
     * Cancelled together with progressAnimator by waitForSplashDelay when no ad has loaded by the
     * end of its delay.
     */
    var fadeOutAnimator: Animator? = null
    var progressAnimator: Animator? = null
    /**
     * Checked only after the 5000 ms wait in waitForSplashDelay; if true, that helper leaves
     * finishing to other code.
     */
    var adLoaded: Boolean = false
    var hotStart: Boolean = false
    var firstLoad: Boolean = true
    /**
     * Read from prefs.needFirst2 in onCreate; it chooses between the HIGH and NFT event names and
     * whether contentLayout is shown.
     */
    var highPriorityEnabled: Boolean = true

    fun finishSplash() {
        AnalyticsLogger.logEvent2("SPLASH_SUC")
        if (!highPriorityEnabled) {
            AnalyticsLogger.logEvent2("SPLASH_NFT_SUC")
        }
        AnalyticsLogger.logEvent2("SPLASH_END")
        if (hotStart) {
            AnalyticsLogger.logEvent2("SPLASH_SUC_HOT")
        } else {
            AnalyticsLogger.logEvent2("SPLASH_SUC_COLD")
        }
        // A cached ad counts only if it is non-null and was loaded less than 14400000 ms ago. For
        // example, one loaded 3 hours earlier gives 10800000, which is below the limit, so the
        // event is logged.
        if (highPriorityEnabled &&
            AppOpenAdManager.appOpenAd != null &&
            Date().time - AppOpenAdManager.loadTimeMillis < 14400000L
        ) {
            AnalyticsLogger.logEvent2("SPLASH_HIGH_OPEN_CACHED")
        }
        // Running in lifecycleScope means splashFinish is cancelled if the activity is destroyed
        // before it completes.
        lifecycleScope.launch { splashFinish() }
    }

    fun proceedWithoutAd() {
        lifecycleScope.launch { proceedToNext() }
    }

    fun needsFreshAd(): Boolean {
        // No app-open ad cached within the last four hours
        if (AppOpenAdManager.appOpenAd == null ||
            Date().time - AppOpenAdManager.loadTimeMillis >= 14400000L
        ) {
            // Returns false only when no fresh ad is cached, vipStatus2 is false and the network
            // is available; every other case returns true. For example, with no ad, not VIP and
            // online, the result is false and setupSplashContent takes the lottie path.
            return if (!g_2.o()
                    .vipStatus2 && AppUtils.isNetworkAvailable(this)
            ) {
                false
            } else {
                true
            }
        }
        return true
    }

    fun setupSplashContent() {
        cmpExitPending = false
        firstLoad = false
        // Returns after clearing the flags if the binding is already gone, for example after
        // onDestroy.
        val views = binding ?: return
        views.progressBar.visibility = View.VISIBLE
        if (AppEventsSettings.prefs.vipStatus2) {
            // INVISIBLE keeps the promo's space in the layout for VIP users, so the rest of the
            // screen does not shift.
            views.promoLayout.visibility = View.INVISIBLE
        } else {
            views.promoLayout.visibility = View.VISIBLE
        }
        // Exactly one of three paths runs: a hot start only animates progress, true from
        // needsFreshAd hands off to launchSplash, and otherwise the lottie plays before
        // startSplash.
        if (hotStart) {
            lifecycleScope.launch { startProgressAnimation(this@SplashActivity, views) }
        } else if (needsFreshAd()) {
            views.contentLayout.visibility = View.GONE
            AnalyticsLogger.logEvent2("SPLASH_ALL_CACHE")
            if (AppOpenAdManager.appOpenAd != null &&
                Date().time - AppOpenAdManager.loadTimeMillis < 14400000L
            ) {
                AnalyticsLogger.logEvent2("SPLASH_OPEN_CACHE")
            }
            lifecycleScope.launch { launchSplash(views, this@SplashActivity) }
        } else {
            binding?.let {
                it.lottieView.visibility = View.VISIBLE
                it.lottieView.playLottie(
                    "splash.json",
                    1
                )
                if (!highPriorityEnabled) {
                    it.contentLayout.visibility = View.VISIBLE
                } else {
                    it.contentLayout.visibility = View.GONE
                }
            }
            lifecycleScope.launch { startSplash(this@SplashActivity, views) }
        }
    }

    fun onTimeout() {
        timedOut = false
        ViewFinder.isTrackingEnabled = true
        if (highPriorityEnabled) {
            AnalyticsLogger.logEvent2("SPLASH_HIGH_TIMEOK")
        } else {
            AnalyticsLogger.logEvent2("SPLASH_TIMEOK")
        }
        if (AppOpenAdManager.appOpenAd != null &&
            Date().time - AppOpenAdManager.loadTimeMillis < 14400000L
        ) {
            // When a fresh ad is cached, every item in App.instance.trackedItems is finished and
            // the list is emptied. Each item is cast to Activity, so any entry that is not an
            // Activity throws.
            val activities = ActivityTracker.activities
            if (!App.instance.trackedItems.isEmpty()) {
                val iterator = App.instance.trackedItems.iterator()
                while (iterator.hasNext()) {
                    val activity = iterator.next() as Activity
                    activity.finish()
                }
                App.instance.trackedItems.clear()
            }
        }
        AnalyticsLogger.logEvent2("OPEN_TIMEOK")
        AnalyticsLogger.logEvent2("OPEN_TOTAL_TIMEOK")
        // The return after showAd makes proceedWithoutAd run only when isAdAvailable reports no
        // ad.
        if (AppOpenAdManager.isAdAvailable()) {
            AnalyticsLogger.logEvent2("OPEN_SHOWN")
            if (!highPriorityEnabled) {
                AnalyticsLogger.logEvent2("SPLASH_OPEN_SHOW")
            }
            AppOpenAdManager.showAd(this, MultiTypeHolder(this, 2))
            return
        }
        proceedWithoutAd()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tracking starts equal to vipStatus2 and is forced on later by onTimeout.
        ViewFinder.isTrackingEnabled = AppEventsSettings.prefs.vipStatus2
        AnalyticsLogger.logEvent2("SPLASH_PAGE")
        AnalyticsLogger.logEvent2("OPEN_CHANCE")
        binding = SplashViews.inflate(layoutInflater)
        val settings = g_2.o()
        settings.isFirstShowRedJunk = false
        // Safe to assert non-null because binding was inflated two lines above.
        setContentView(binding!!.root)
        highPriorityEnabled = AppEventsSettings.prefs.needFirst2
        // A hot start is either the from_not_finish extra being true or ActivityTracker still
        // holding pending activities.
        hotStart = intent.getBooleanExtra("from_not_finish", false) ||
                !ActivityTracker.pendingActivities.isEmpty()
        if (hotStart) {
            AnalyticsLogger.logEvent2("SPLASH_PAGE_HOT")
        } else {
            AnalyticsLogger.logEvent2("SPLASH_PAGE_COLD")
        }
        binding?.lottieView?.setImageAssetsFolder("images/")
        lifecycleScope.launch { initConsent() }
        AppEventsSettings.prefs.needFirst = false
        val window = this.window
        window.clearFlags(67108864)
        window.decorView.systemUiVisibility = 1280
        window.addFlags(Int.MIN_VALUE)
        window.statusBarColor = 0
        if (isPermissionGranted(this)) {
            AnalyticsLogger.logEvent2("LOADING_NOTI_ON")
        }
        AnalyticsLogger.logEvent2("SPLASH_START")

        // API 30 and above checks all-files access; older versions compare the
        // WRITE_EXTERNAL_STORAGE status with 0. The result is only logged and nothing is
        // requested.
        val storageGranted = if (Build.VERSION.SDK_INT >= 30) {
            Environment.isExternalStorageManager()
        } else {
            val permStatus = ContextCompat.checkSelfPermission(
                g_2.m(),
                "android.permission.WRITE_EXTERNAL_STORAGE"
            )
            permStatus == 0
        }
        if (storageGranted) {
            AnalyticsLogger.logEvent2("SPLASH_STO_ON")
        }
        if (!highPriorityEnabled) {
            AnalyticsLogger.logEvent2("SPLASH_NFT_PAGE")
        }

        AppUtils.resetDailyCounterA()
        AppUtils.resetDailyCounterB()

        val billingErrorHandler = BillingManager.listener
        // Called with null on every splash creation.
        BillingManager.queryActiveSubscriptions(null)

        lifecycleScope.launch(Dispatchers.IO) { delayedLog() }
    }

    override fun onResume() {
        super.onResume()
        // Cleared before launching so later resumes do not start another delayed finish.
        if (resumePending) {
            resumePending = false
            lifecycleScope.launch { waitForSplashDelay(this@SplashActivity) }
        }
        // NotificationScheduler(2, null) is cast to a suspend block and launched on every resume,
        // not only the first.
        lifecycleScope.launch(block = NotificationScheduler(2, null) as suspend CoroutineScope.() -> Unit)
    }

    override fun onStop() {
        super.onStop()
        if (cmpExitPending) {
            AnalyticsLogger.logEvent2("CMP_EXIT")
        }
    }

    override fun onStart() {
        super.onStart()
        lifecycleScope.launch(Dispatchers.IO) { logBatteryPower() }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the binding lets setupSplashContent bail out afterwards and stops the activity
        // holding its views.
        binding = null
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0

        @JvmStatic
        suspend fun waitForSplashDelay(activity: SplashActivity) {
            val animator = activity.progressAnimator
            if (animator != null) {
                animator.start()
            }
            delay(5000L)
            if (!activity.adLoaded) {
                activity.fadeOutAnimator?.cancel()
                activity.progressAnimator?.cancel()
                activity.finishSplash()
            }
        }

        @JvmStatic
        fun startProgressAnimation(activity: SplashActivity, views: SplashViews) {
            val animator = createIntAnimator(
                activity,
                views.progressBar.progress,
                4000,
                500L,
                onUpdate = SplashProgressListener(views, activity, 2)
            )
            animator.start()
        }
    }
}
