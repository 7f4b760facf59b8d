/*
 * Runs the loading screen opened from notifications, widgets, shortcuts and long-press entries.
 * onCreate reads NOTIFICATION_FORM_TYPE from the intent, logs the matching click events, inflates
 * SplashViews and starts consent setup. showSplashContent takes a cached path (loadingAnimation)
 * when no app-open ad needs loading or the source is a 9020–9026 notification; otherwise it plays
 * the splash Lottie and runs loadingAnimation2. An unforced finishAfterDelay ends in
 * onLoadingFinished, and onSplashTimeout either shows a ready app-open ad or calls navigateToMain.
 * These steps read and clear shared mutable fields, and binding is null after onDestroy.
 */
package com.alterel.junk.cleaner.dradavo.notify

import com.facebook.appevents.AppEventsSettings
import app.adapter.TypedWrapper
import app.ads.appopen.AppOpenAdManager
import app.encoding.SplashViews
import app.junk.scan.BaseActivity
import app.notification.delayedLog
import app.notification.launchRoute
import app.notification.loadingAnimation
import app.notification.loadingAnimation2
import app.notification.LoadingFinishTask
import app.junk.scan.NotificationScheduler
import app.notification.ProgressUpdateLambda
import app.notification.loadingState
import app.notification.setupConsent
import app.util.AppUtils
import app.splash.logBatteryPower
import app.util.BillingManager
import app.util.createIntAnimator
import app.util.isPermissionGranted
import app.util.AnalyticsLogger
import app.util.playLottie
import android.Manifest
import android.animation.Animator
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.alterel.junk.cleaner.dradavo.App
import com.facebook.appevents.ViewFinder.isTrackingEnabled
import com.google.android.ump.ConsentInformation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Date

class   LoadingActivity : BaseActivity() {


    var consentInformation: ConsentInformation? = null

    var binding: SplashViews? = null

    /**
     * Cleared by showSplashContent and read in onStop, so CMP_EXIT is logged only for stops that
     * happen while it is still true.
     */
    var cmpExitEnabled: Boolean = false
    /**
     * Cleared by onSplashTimeout. As a JvmField it is a plain public field for Java callers.
     */
    @JvmField
    var splashActive: Boolean = false
    /**
     * One-shot flag: onResume consumes it and launches loadingState once per true value.
     */
    var pendingResume: Boolean = false
    /**
     * Source code taken from the intent extra, 0 when absent. Values 9020–9026 also force the
     * cached path in showSplashContent.
     */
    var notificationFormType: Int = 0
    /**
     * finishAfterDelay starts the loading animator and, on an unforced finish, cancels both
     * animators.
     */
    var timeoutAnimator: Animator? = null
    var loadingAnimator: Animator? = null
    var splashPending: Boolean = true
    /**
     * Read from prefs.needFirst2 in onCreate. It picks SPLASH_HIGH_TIMEOK or SPLASH_TIMEOK,
     * enables the extra NFT events when false, and decides whether the splash content layout is
     * hidden.
     */
    var nftEnabled: Boolean = true
    var adShown: Boolean = false

    // False only when an app-open ad still has to be loaded: no fresh cached ad, not VIP and online.
    fun canSkipAdLoad(): Boolean {
        val ad = AppOpenAdManager.appOpenAd
        // 14_400_000 ms is four hours. An ad loaded five hours ago gives an elapsed 18_000_000,
        // which is not below the limit, so it counts the same as no ad.
        if ((ad == null || System.currentTimeMillis() - AppOpenAdManager.loadTimeMillis >= 14_400_000)) {
            if (!AppEventsSettings.prefs.vipStatus2 && AppUtils.isNetworkAvailable(this)) return false
        }
        return true
    }

    fun onLoadingFinished() {
        AnalyticsLogger.logEvent2("LOADING_SUC")
        if (!nftEnabled) {
            AnalyticsLogger.logEvent2("LOADING_NFT_SUC")
        }
        // launchWhenStarted keeps LoadingFinishTask suspended while the activity is below STARTED,
        // so a finish reached in the background waits for the activity to start again.
        lifecycleScope.launchWhenStarted(LoadingFinishTask(this, null) as suspend CoroutineScope.() -> Unit)
    }

    fun onSplashTimeout() {
        splashActive = false
        // Forces the imported tracking flag to true whatever the VIP status; onCreate had copied
        // vipStatus2 into it.
        isTrackingEnabled = true
        if (nftEnabled) {
            AnalyticsLogger.logEvent2("SPLASH_HIGH_TIMEOK")
        } else {
            AnalyticsLogger.logEvent2("SPLASH_TIMEOK")
        }
        AnalyticsLogger.logEvent2("OPEN_TIMEOK")
        AnalyticsLogger.logEvent2("OPEN_TOTAL_TIMEOK")
        if (AppOpenAdManager.isAdAvailable()) {
            AnalyticsLogger.logEvent2("OPEN_SHOWN")
            if (!nftEnabled) {
                AnalyticsLogger.logEvent2("SPLASH_OPEN_SHOW")
            }
            // Both branches end in navigateToMain; with an ad it runs from the ad's callback
            // (TypedWrapper kind 2).
            AppOpenAdManager.showAd(this, TypedWrapper(this, 2))
        } else {
            navigateToMain()
        }
    }

    fun navigateToMain() {
        // launchRoute runs only once the lifecycle is at least CREATED, and the block is cancelled
        // with lifecycleScope on destroy.
        lifecycleScope.launchWhenCreated { launchRoute() }
    }

    companion object {
        const val defaultCode = 0

        /**
         * Starts the loading animator and suspends for 5_000 ms. Only when forced is false does it
         * then cancel both animators and call onLoadingFinished, so a forced call leaves them
         * running. Cancelling the calling coroutine during the delay skips the rest.
         */
        @JvmStatic
        suspend fun finishAfterDelay(activity: LoadingActivity, forced: Boolean) {
            activity.loadingAnimator?.start()
            delay(5_000)
            if (!forced) {
                activity.timeoutAnimator?.cancel()
                activity.loadingAnimator?.cancel()
                activity.onLoadingFinished()
            }
        }

        /**
         * Starts an int animator from the bar's current progress, with 4000 and 500L as the other
         * arguments, and feeds each update to ProgressUpdateLambda with kind 2. The animator is
         * not kept in a field, so nothing here can cancel it later.
         */
        @JvmStatic
        fun animateProgress(activity: LoadingActivity, binding: SplashViews) {
            createIntAnimator(
                activity,
                binding.progressBar.getProgress(),
                4000,
                500L,
                onUpdate = ProgressUpdateLambda(binding, activity, 2),
            ).start()
        }
    }

    fun showSplashContent() {
        cmpExitEnabled = false
        splashPending = false
        // The two flags above are cleared even when binding is already null, for example after
        // onDestroy, and then nothing else runs.
        val b = binding ?: return

        b.progressBar.visibility = View.VISIBLE

        // INVISIBLE rather than GONE keeps the promo area's space, so the layout does not shift
        // for VIP users.
        if (AppEventsSettings.prefs.vipStatus2) {
            b.promoLayout.visibility = View.INVISIBLE
        } else {
            b.promoLayout.visibility = View.VISIBLE
        }

        // Example: an ad cached one hour ago makes canSkipAdLoad true and takes this branch. With
        // no usable ad, a non-VIP online user and form type 1001, the else branch plays the
        // ad-loading splash instead. Form types 9020–9026 take this branch even when an ad would
        // otherwise be loaded.
        if (canSkipAdLoad() ||
            notificationFormType == 9020 ||
            notificationFormType == 9021 ||
            notificationFormType == 9022 ||
            notificationFormType == 9023 ||
            notificationFormType == 9024 ||
            notificationFormType == 9025 ||
            notificationFormType == 9026
        ) {
            b.lottieView.visibility = View.VISIBLE
            b.contentLayout.visibility = View.GONE
            AnalyticsLogger.logEvent2("SPLASH_ALL_CACHE")

            // Logged only when the cached ad is under four hours old, so a 9020–9026 click with a
            // stale or missing ad takes the cached path without this event.
            if (AppOpenAdManager.appOpenAd != null &&
                (java.util.Date().time - AppOpenAdManager.loadTimeMillis) < 14_400_000L
            ) {
                AnalyticsLogger.logEvent2("SPLASH_OPEN_CACHE")
            }

            lifecycleScope.launch { loadingAnimation(b) }
        } else {
            val b2 = binding
            if (b2 != null) {
                b2.lottieView.visibility = View.VISIBLE
                b2.lottieView.setImageAssetsFolder("images/")
                b2.lottieView.playLottie("splash.json", 1)

                // While nftEnabled is true the content layout stays hidden behind the Lottie
                // splash; otherwise it is shown with it.
                if (nftEnabled) {
                    b2.contentLayout.visibility = View.GONE
                } else {
                    b2.contentLayout.visibility = View.VISIBLE
                }
            }
            lifecycleScope.launch { loadingAnimation2(b) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The tracking flag starts out equal to the VIP flag; onSplashTimeout later forces it to
        // true.
        isTrackingEnabled = AppEventsSettings.prefs.vipStatus2
        AnalyticsLogger.logEvent2("LOADING_PAGE")
        AnalyticsLogger.logEvent2("OPEN_CHANCE")
        AppEventsSettings.prefs.isFirstShowRedJunk = false

        // Defaults to 0 when the extra is missing. 0 falls in the first group below and logs no
        // click event.
        notificationFormType = intent.getIntExtra("NOTIFICATION_FORM_TYPE", 0)

        val formType = notificationFormType
        when (formType) {
            // Sources in this group get a second when with their own events. 0 has no inner branch
            // and logs nothing, and any value outside every branch also logs nothing.
            0,4002,4001,3001,5001,2001,1001, 5002,3002,8001,90011,6001,10001,9015-> {
                when (formType) {
                    1001 -> {
                        AnalyticsLogger.logEvent2("NOTIBAR_JUNK_CLK")
                        AnalyticsLogger.logEvent2("RESIDENT_CLK")
                    }
                    2001 -> {
                        AnalyticsLogger.logEvent2("NOTIBAR_DEEP_CLK")
                        AnalyticsLogger.logEvent2("RESIDENT_CLK")
                    }
                    3001 -> {
                        AnalyticsLogger.logEvent2("NOTIBAR_PRO_CLK")
                        AnalyticsLogger.logEvent2("RESIDENT_CLK")
                    }
                    3002 -> {
                        AnalyticsLogger.logEvent2("RESIDENT_CLK")
                    }
                    4001 -> {
                        AnalyticsLogger.logEvent2("NOTIBAR_BAT_CLK")
                        AnalyticsLogger.logEvent2("RESIDENT_CLK")
                    }
                    4002 -> {
                        AnalyticsLogger.logEvent2("NOTIBAR_LAR_CLK")
                        AnalyticsLogger.logEvent2("RESIDENT_CLK")
                    }
                    5001 -> {
                        AnalyticsLogger.logEvent2("NOTI_UNI_CLK")
                    }
                    5002 -> {
                        AnalyticsLogger.logEvent2("NOTIBAR_SC_CLK")
                        AnalyticsLogger.logEvent2("RESIDENT_CLK")
                    }
                    6001 -> {
                        AnalyticsLogger.logEvent2("LONGPRESS_JUNK")
                    }
                    8001 -> {
                        AnalyticsLogger.logEvent2("LONGPRESS_BAT")
                    }
                    90011 -> {
                        AnalyticsLogger.logEvent2("LONGPRESS_VIP")
                    }
                    9015 -> {
                        AnalyticsLogger.logEvent2("WIDGET_JUNK_H_CLK")
                    }
                    10001 -> {
                        AnalyticsLogger.logEvent2("LONGPRESS_NC")
                    }
                }
            }
            9001, 9002, 9003 -> {
                AnalyticsLogger.logEvent2("NOTI_OPEN_CLK")
            }
            9004 -> {
                AnalyticsLogger.logEvent2("NOTI_DUIDE1_CLK")
            }
            9005 -> {
                AnalyticsLogger.logEvent2("NOTI_DUIDE2_CLK")
            }
            9006 -> {
                AnalyticsLogger.logEvent2("NOTI_DUIDE3_CLK")
            }
            9007 -> {
                AnalyticsLogger.logEvent2("NOTI_OPEN_CLK")
            }
            9008 -> {
                AnalyticsLogger.logEvent2("WIDGET_CLK")
                AnalyticsLogger.logEvent2("WIDGET_JUNK_V_CLK")
            }
            9009 -> {
                AnalyticsLogger.logEvent2("SHORTCUTS_CLK")
            }
            9010 -> {
                AnalyticsLogger.logEvent2("NC_NOTIBAR_CLK")
            }
            9011 -> {
                AnalyticsLogger.logEvent2("DAILY_NOTI_CLK")
            }
            9012 -> {
                AnalyticsLogger.logEvent2("WIDGET_BAT_V_CLK")
            }
            9013 -> {
                AnalyticsLogger.logEvent2("WIDGET_BAT_H_CLK")
            }
            9020 -> {
                AnalyticsLogger.logEvent2("NOTI_NOOPEN_CLK")
                AnalyticsLogger.logEvent2("NOTI_NOOPEN_JUNK_CLK")
            }
            9021 -> {
                AnalyticsLogger.logEvent2("NOTI_NOOPEN_CLK")
                AnalyticsLogger.logEvent2("NOTI_NOOPEN_BAT_CLK")
            }
            9022 -> {
                AnalyticsLogger.logEvent2("NOTI_NOOPEN_CLK")
                AnalyticsLogger.logEvent2("NOTI_NOOPEN_LAR_CLK")
            }
            9023 -> {
                AnalyticsLogger.logEvent2("NOTI_NOOPEN_CLK")
                AnalyticsLogger.logEvent2("NOTI_NOOPEN_DUP_CLK")
            }
            9024 -> {
                AnalyticsLogger.logEvent2("NOTI_NOOPEN_CLK")
                AnalyticsLogger.logEvent2("NOTI_NOOPEN_DEEP_CLK")
            }
            9025 -> {
                AnalyticsLogger.logEvent2("NOTI_NOOPEN_CLK")
                AnalyticsLogger.logEvent2("NOTI_NOOPEN_SC_CLK")
            }
            9026 -> {
                AnalyticsLogger.logEvent2("NOTI_NOOPEN_CLK")
                AnalyticsLogger.logEvent2("NOTI_NOOPEN_COM_CLK")
            }
        }

        if (isPermissionGranted(this)) {
            AnalyticsLogger.logEvent2("LOADING_NOTI_ON")
        }
        // On Android 11 (R) and later, storage counts as granted only with all-files access from
        // isExternalStorageManager. Below that, the WRITE_EXTERNAL_STORAGE runtime permission is
        // checked instead.
        if (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Environment.isExternalStorageManager() else ContextCompat.checkSelfPermission(App.instance, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            AnalyticsLogger.logEvent2("LOADING_STO_ON")
        }
        val storageGranted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            ContextCompat.checkSelfPermission(
                App.instance,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
            ) == PackageManager.PERMISSION_GRANTED
        }
        if (storageGranted) {
            AnalyticsLogger.logEvent2("SPLASH_STO_ON")
        }

        // The binding has to be stored before showSplashContent can do anything, because that
        // method returns early while binding is null.
        val b = SplashViews.inflate(layoutInflater)
        binding = b
        setContentView(b.root)

        // Read once per creation; every later nftEnabled branch in this activity uses this
        // snapshot.
        nftEnabled = AppEventsSettings.prefs.needFirst2

        // Consent setup runs in lifecycleScope, so it is cancelled if the activity is destroyed
        // first.
        lifecycleScope.launch { setupConsent() }

        AppEventsSettings.prefs.needFirst = false

        // Clearing translucency, laying content out behind the status bar and making the bar
        // transparent draws the splash edge to edge.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        }

        AppUtils.resetDailyCounterA()
        AppUtils.resetDailyCounterB()
        if (!nftEnabled) {
            AnalyticsLogger.logEvent2("LOADING_NFT_PAGE")
        }

        BillingManager.setListener(null)

        // delayedLog runs on the main dispatcher inside lifecycleScope, so it stops when the
        // activity is destroyed.
        lifecycleScope.launch(Dispatchers.Main!!) { delayedLog() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the binding releases the views, and from here on showSplashContent returns
        // early.
        binding = null
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (pendingResume) {
            pendingResume = false
            // The flag is cleared before launching so that later resumes do not start loadingState
            // again.
            lifecycleScope.launch { loadingState() }
        }
        // Runs NotificationScheduler with argument 2 on every resume, once the lifecycle is at
        // least CREATED.
        lifecycleScope.launchWhenCreated(NotificationScheduler(2, null) as suspend CoroutineScope.() -> Unit)
    }

    override fun onStart() {
        super.onStart()
        // Battery power is logged on every start, including returns from the background.
        logBatteryPower()
    }

    override fun onStop() {
        super.onStop()
        if (cmpExitEnabled) {
            AnalyticsLogger.logEvent2("CMP_EXIT")
        }
    }
}
