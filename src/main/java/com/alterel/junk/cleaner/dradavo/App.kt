/*
 * Sets up process-wide state when the application starts and reacts to the whole app moving
 * between foreground and background. onCreate initializes Firebase Remote Config, seeds first-use
 * timestamps, registers a broadcast receiver and a notification channel, and starts a periodic
 * battery check. It also registers this object with the process lifecycle, so onAppForeground and
 * onAppBackground run on ON_START and ON_STOP. Those two handlers coordinate through flags on
 * ViewFinder and the companion's skipNextPrompt, splashPending and isInBackground. On foreground
 * the app either routes a pending permission guide to LoadingActivity, reopens the splash when a
 * requested permission is still missing, or asks AppOpenAdManager to load an ad.
 */
package com.alterel.junk.cleaner.dradavo

import analytics.event.ShutdownHookThread
import app.util.AnalyticsLogger
import app.util.BatteryCheckTask
import app.util.PlatformHelper
import app.util.getAvailableMemory
import app.util.hasUsageAccess
import app.util.isNotificationListenerEnabled
import app.util.isPermissionGranted
import app.util.registerReceiverCompat
import androidx.core.content.ContextCompat
import app.junk.scan.AppLifecycleCallbacks
import app.junk.scan.DependencyProvider
import app.junk.scan.FetchIntervalConfigurator
import app.junk.scan.RemoteConfigFetchListener
import app.junk.scan.RemoteConfigUpdateListener
import app.ads.appopen.AppOpenAdManager
import com.alterel.junk.cleaner.dradavo.notify.ToolbarHelper
import com.opensource.svgaplayer.SVGAParser
import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.os.Environment
import android.os.PowerManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.alterel.junk.cleaner.dradavo.notify.LoadingActivity
import com.alterel.junk.cleaner.dradavo.notify.receiver.NotificationReceiver
import com.alterel.junk.cleaner.dradavo.splash.SplashActivity
import com.facebook.appevents.AppEventsSettings
import com.facebook.appevents.ViewFinder
import com.google.firebase.FirebaseApp
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import androidx.appcompat.app.AppCompatDelegate
import java.util.ArrayList
import java.util.Locale
import java.util.Timer
import app.notification.HomePopupNotifier
import app.notification.HomePopupScheduler
import app.notification.NotificationHelper
import analytics.event.EventPipeline
import analytics.event.PipelineConfig
import analytics.event.PipelineSettings
import app.battery.BatteryTracker

class App : Application(), LifecycleObserver {
    val appTag = "ApplicationApp"
    val trackedItems = ArrayList<Any>()

    /**
     * Only tested for null: while it is null, onAppForeground skips the permission re-check and ad
     * loading branch.
     */
    var currentActivity: Activity? = null
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }

    /**
     * Runs on the process ON_STOP, when the last started activity stops. isInBackground is set
     * first, so it is already true whichever popup path follows.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackground() {
        isInBackground = true
        // A pending background popup takes priority. It is scheduled off the main thread, and the
        // lock and screen checks are skipped, so skipNextBackground keeps its value in this case.
        if (ViewFinder.backgroundPopupPending) {
            GlobalScope.launch(Dispatchers.Default, block = { HomePopupNotifier.schedule() })
            return
        }

        val keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        val isLocked = keyguardManager.isKeyguardLocked
        val pw = getSystemService(Context.POWER_SERVICE) as PowerManager

        // The home popup is scheduled only if this transition is not marked to skip, the keyguard
        // is not showing and the screen is on. For example, a stop while the keyguard is locked
        // goes to the else branch.
        if (!ViewFinder.skipNextBackground && !isLocked && pw.isScreenOn) {
            if (!ViewFinder.suppressHomePopup) {
                // runCatching wraps only the launch call; an exception thrown inside the coroutine
                // goes to the coroutine's handler, not here.
                runCatching {
                    GlobalScope.launch(Dispatchers.Default, block = { HomePopupScheduler.schedule() })
                }
            }
        } else {
            // One-shot flag: it is cleared whenever this branch runs, even when the skip came from
            // the lock or screen state rather than from the flag.
            ViewFinder.skipNextBackground = false
        }
    }

    /**
     * Resets the background flags first, then picks one of three routes: a pending permission
     * guide, a permission re-check when an app-open ad is ready, or an ad load.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForeground() {
        ViewFinder.backgroundPopupPending = false
        isInBackground = false
        skipNextPrompt = false
        if (ViewFinder.isPermissionGuidePending) {
            val intent = Intent(AppEventsSettings.appContext, LoadingActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // All-files access on API 30 and later, the legacy write permission below; 0 is
            // PackageManager.PERMISSION_GRANTED.
            val hasPermission = if (Build.VERSION.SDK_INT >= 30) {
                Environment.isExternalStorageManager()
            } else {
                ContextCompat.checkSelfPermission(
                    AppEventsSettings.appContext,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == 0
            }

            if (hasPermission) {
                AnalyticsLogger.logEvent2("GUIDE_PERM_SUC")

                // The extra carries the destination fragment id: the junk scan screen on success,
                // the no-permission screen otherwise.
                intent.putExtra("notification_dest_id", R.id.junkScanFragment)
            } else {
                AnalyticsLogger.logEvent2("GUIDE_PERM_FAIL")
                intent.putExtra("notification_dest_id", R.id.storageNoPermissionFragment)
            }
            AppEventsSettings.appContext.startActivity(intent)
            // Cleared after the launch, so one guide request is routed only once.
            ViewFinder.isPermissionGuidePending = false
        } else if (currentActivity != null && !splashPending) {
            if (AppOpenAdManager.isAdAvailable()) {
                // The pending type tells which permission the user was sent to grant
                var granted: Boolean
                // Every branch resets pendingPermissionType to 0, so each request is checked once.
                // An unknown type, including 0, counts as not granted.
                when (ViewFinder.pendingPermissionType) {
                    1 -> {
                        ViewFinder.pendingPermissionType = 0
                        granted = if (Build.VERSION.SDK_INT >= 30) {
                            Environment.isExternalStorageManager()
                        } else {
                            ContextCompat.checkSelfPermission(
                                AppEventsSettings.appContext,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ) == 0
                        }
                    }

                    2 -> {
                        ViewFinder.pendingPermissionType = 0
                        granted = isPermissionGranted(this)
                    }

                    3 -> {
                        ViewFinder.pendingPermissionType = 0
                        granted = hasUsageAccess(this)
                    }

                    4 -> {
                        ViewFinder.pendingPermissionType = 0
                        granted = isNotificationListenerEnabled(this)
                    }

                    else -> {
                        ViewFinder.pendingPermissionType = 0
                        granted = false
                    }
                }

                // For example, type 3 with usage access still off reopens SplashActivity with
                // from_not_finish. Type 0, meaning no request was pending, also lands here because
                // the else branch yields false.
                if (!granted) {
                    val intent = Intent(AppEventsSettings.appContext, SplashActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.putExtra("from_not_finish", true)
                    AppEventsSettings.appContext.startActivity(intent)
                }
            } else {
                // No ad is ready, so splashEnabled is set before a new ad is requested. The
                // permission re-check is skipped for this entry, and pendingPermissionType keeps
                // its value.
                AppOpenAdManager.splashEnabled = true
                AppOpenAdManager.loadAd(false)
            }
        }
        // Cleared on every foreground entry. The battery notification and the two home popups,
        // posted while the app was in the background, are removed on every entry, whichever
        // branch ran.
        splashPending = false
        NotificationHelper.manager.cancel(2005)
        NotificationHelper.manager.cancel(2007)
        NotificationHelper.manager.cancel(2008)
    }

    /**
     * Firebase must be initialized before Firebase.remoteConfig is read. The lifecycle observer is
     * added early, so foreground and background events are delivered from the first activity on.
     */
    override fun onCreate() {
        super.onCreate()
        // Both companion references point to this Application. They are set before anything else,
        // so the calls below can read them.
        instance = this
        sharedInstance = this
        FirebaseApp.initializeApp(this)
        val firebaseRemoteConfig = Firebase.remoteConfig
        firebaseRemoteConfig.setConfigSettingsAsync(
            remoteConfigSettings(FetchIntervalConfigurator)
        )
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        // fetchAndActivate runs asynchronously and RemoteConfigFetchListener receives the
        // completed task; the update listener handles later real-time config changes.
        firebaseRemoteConfig.fetchAndActivate()
            .addOnCompleteListener(RemoteConfigFetchListener(this, firebaseRemoteConfig))
        firebaseRemoteConfig.addOnConfigUpdateListener(
            RemoteConfigUpdateListener(
                this,
                firebaseRemoteConfig
            )
        )
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        // Each timestamp is seeded only when it is unset (zero or negative). virusUsedTime takes
        // the package's last update time. junkUsedTime takes the first install time, or the
        // current time if that is not positive.
        if (AppEventsSettings.prefs.virusUsedTime <= 0) {
            AppEventsSettings.prefs.virusUsedTime = packageManager.getPackageInfo(packageName, 0).lastUpdateTime
        }
        if (AppEventsSettings.prefs.junkUsedTime <= 0) {
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            AppEventsSettings.prefs.junkUsedTime = if (packageInfo.firstInstallTime > 0) packageInfo.firstInstallTime else System.currentTimeMillis()
        }
        // Recomputed on every start: false only when the default locale's country is US, compared
        // case-insensitively, and true otherwise.
        AppEventsSettings.prefs.isFirstShowJunkTips = !Locale.getDefault().country.equals("us", ignoreCase = true)
        // Forces the light theme regardless of the system dark mode setting.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        SVGAParser.shareParser().init(applicationContext.applicationContext)
        val receiver = NotificationReceiver()
        // Battery, screen-on and connectivity broadcasts all go to one NotificationReceiver. It is
        // registered on the application context and not unregistered in this class.
        val intentFilter = IntentFilter().apply {
            addAction(Intent.ACTION_BATTERY_CHANGED)
            addAction(Intent.ACTION_BATTERY_LOW)
            addAction(Intent.ACTION_BATTERY_OKAY)
            addAction("android.intent.action.BATTERY_LEVEL_CHANGED")
            addAction("android.intent.action.SCREEN_ON")
            addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        }
        registerReceiverCompat(receiver, intentFilter)
        // Notification channels exist only from API 26. The channel is configured before
        // createNotificationChannel, since the app cannot change settings such as sound and
        // vibration once the channel exists.
        if (Build.VERSION.SDK_INT >= 26) {
            PlatformHelper.doNothing()
            val channel = PlatformHelper.createDefaultChannel(AppEventsSettings.appContext.getString(2131953002))
            PlatformHelper.silenceChannel(channel)
            PlatformHelper.disableVibration(channel)
            PlatformHelper.showOnLockscreen(channel)
            PlatformHelper.hideBadge(channel)
            AppEventsSettings.notificationManager.createNotificationChannel(channel)
        }
        // The battery check starts only if notifications are permitted at process start. It runs
        // on a Timer thread, first after 10 s and then every 120 s; a permission granted later
        // takes effect at the next process start.
        if (ContextCompat.checkSelfPermission(AppEventsSettings.appContext, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            val monitor = BatteryCheckTask(false)
            Timer().schedule(monitor, 10000L, 120000L)
        }
        // Read only for the side effect of touching the tracker's instance.
        BatteryTracker.instance
        AppEventsSettings.initialize()
        getAvailableMemory()
        registerActivityLifecycleCallbacks(AppLifecycleCallbacks(this))
        ToolbarHelper.init(this)
        ToolbarHelper.preload(this)
        ToolbarHelper.schedule(this, 0L)
        ToolbarHelper.start(this)
        // The pipeline is handed to a JVM shutdown hook and also kept in backgroundMonitor.
        val pipelineConfig = PipelineConfig(applicationContext, PipelineSettings.DEFAULT)
        val pipeline = EventPipeline(pipelineConfig)
        Runtime.getRuntime().addShutdownHook(ShutdownHookThread(pipeline, 3))
        backgroundMonitor = pipeline
    }

    /**
     * Process-wide flags shared by the lifecycle handlers, reset when the process restarts.
     * isInBackground starts true until the first ON_START.
     */
    companion object {
        var skipNextPrompt = false
        var splashPending = false
        var isInBackground = true
        /**
         * lateinit: reading instance or sharedInstance before onCreate sets them throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: App
        lateinit var sharedInstance: App
        var backgroundMonitor: EventPipeline? = null
        /**
         * Each value is created by its provider on first access and cached after that.
         */
        val notificationGuideLazy = lazy(DependencyProvider.databaseProvider)
        val permissionGuideLazy = lazy(DependencyProvider.daoProvider)
        val splashLauncherLazy = lazy(DependencyProvider.unitProvider)
        val analyticsSettingsLazy = lazy(DependencyProvider.storageProvider)
    }
}
