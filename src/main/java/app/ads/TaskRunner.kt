/*
 * Packs several unrelated background jobs into one Runnable. Four untyped slots hold a job's
 * inputs, and taskType chooses, inside run(), which job reads them and how each slot is cast. The
 * constructors differ in how their parameters map onto first to fourth and which code they set. A
 * caller must therefore put each value in the slot the chosen branch reads. The jobs include
 * dispatching ad lifecycle callbacks, starting an ad SDK, scheduling a transport event, running a
 * click-prediction model, forwarding to ad-library helpers, and positioning a result panel.
 */
package app.ads

import android.view.View
import adevents.LoadEvent
import adunits.Ad
import adunits.BannerAd
import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.ViewGroup
import android.widget.ImageView
import callbacks.AdCallback
import com.applovin.adview.AppLovinAdView
import com.applovin.adview.AppLovinAdViewDisplayErrorCode
import com.applovin.adview.AppLovinAdViewEventListener
import com.applovin.adview.AppLovinFullscreenAdViewObserver
import com.applovin.impl.gc
import com.applovin.impl.la
import com.applovin.impl.ma
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.impl.tb
import com.applovin.sdk.AppLovinAd
import com.alterel.junk.cleaner.dradavo.result.ResultFragment
import databinding.ResultBinding
import delivery.ScheduleCallback
import events.AdError
import inference.ModelRunner
import inference.ModelTask
import java.io.File
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONObject
import remote.RemoteBackend
import safety.CrashGuard
import scheduler.EventScheduler
import scheduler.ScheduledSend
import store.EventStore
import suggestions.ClickPredictionListener
import suggestions.FeatureExtractor
import suggestions.PredictionStore
import transport.TransportDestination
import transport.TransportEvent

// taskType selects which of the bundled tasks run() performs
class TaskRunner : Runnable {
    /**
     * Codes 0 to 14 each have their own branch in run(); any other value runs the result-panel
     * branch.
     */
    @JvmField
    val taskType: Int
    /**
     * The slots are only cast inside run(). A value in the wrong slot, or of the wrong type, fails
     * there, on whatever thread runs the task, not when the runner is built.
     */
    @JvmField
    val first: Any?
    @JvmField
    val second: Any?
    @JvmField
    val third: Any?
    @JvmField
    val fourth: Any?

    constructor(
        starter: SdkStarter?,
        appId: String?,
        appSignature: String?,
        onStarted: com.google.ads.mediation.chartboost.c_2?
    ) {
        // This constructor always selects the SDK start branch and fills the slots in parameter
        // order.
        taskType = 4
        first = starter
        second = appId
        third = appSignature
        fourth = onStarted
    }

    override fun run() {
        when (taskType) {
            // Loads through the controller's loader. A BannerAd also gets a BannerViewSize built
            // from its own width and height, while other ads pass null for the size.
            0 -> {
                val ad = first as Ad
                val controller = fourth as AdController
                if (ad is BannerAd) {
                    val banner = ad as BannerAd
                    (controller.loader).load(
                        second as String,
                        controller,
                        third as String?,
                        BannerViewSize(
                            ad as ViewGroup,
                            banner.getBannerWidth(),
                            banner.getBannerHeight()
                        )
                    )
                } else {
                    controller.loader.load(
                        second as String,
                        controller,
                        third as String?,
                        null
                    )
                }
                return
            }
            // Branches 1 to 3 share one shape. A null ad does nothing; otherwise the callback in
            // fourth receives the error held in second, and a missing callback drops the event.
            1 -> {
                val ad = first as Ad?
                if (ad != null) {
                    val callback = fourth as AdCallback?
                    if (callback != null) {
                        callback.onAdShown(second as AdError?)
                    } else {
                        // the message is built but not reported anywhere
                        val msg = "Callback missing for " + AdCallbackDispatcher.describe(ad) + " on onAdShown"
                    }
                }
                return
            }
            2 -> {
                val ad = first as Ad?
                if (ad != null) {
                    val callback = fourth as AdCallback?
                    if (callback != null) {
                        // Unlike the shown and clicked branches, the loaded callback also receives
                        // a LoadEvent wrapping the ad.
                        callback.onAdLoaded(LoadEvent(ad), second as AdError?)
                    } else {
                        // the message is built but not reported anywhere
                        val msg = "Callback missing for " + AdCallbackDispatcher.describe(ad) + " on onAdLoaded"
                    }
                }
                return
            }
            3 -> {
                val ad = first as Ad?
                if (ad != null) {
                    val callback = fourth as AdCallback?
                    if (callback != null) {
                        callback.onAdClicked(second as AdError?)
                    } else {
                        // the message is built but not reported anywhere
                        val msg = "Callback missing for " + AdCallbackDispatcher.describe(ad) + " on onAdClicked"
                    }
                }
                return
            }
            // Starts the SDK in a fixed order: make sure a configuration is present, attach the
            // environment to the starter's context, then run the initializer under its lock.
            4 -> {
                val starter = this.first as SdkStarter
                val appId = this.second as String
                val appSignature = this.third as String
                val onStarted = this.fourth as com.google.ads.mediation.chartboost.c_2
                try {
                    // Sleeps 100 ms before touching the repository. Any exception from sleeping or
                    // loading the config is caught and discarded, so startup goes on with whatever
                    // configuration exists.
                    Thread.sleep(100L)
                    val repository = starter.configRepository
                    // Loads config only when none is held. If the reference is still empty
                    // afterwards, the initial config is applied instead.
                    if (repository.config == null) {
                        repository.loadConfig()
                    }
                    val atomicReference = (repository.configRef.value) as AtomicReference<*>
                    if (atomicReference.get() == null) {
                        repository.applyConfig(repository.initialConfig)
                    }
                } catch (e1: Exception) {
                    e1.toString()
                }
                SdkEnvironment.INSTANCE.attach(starter.context)
                val initializer = starter.initializer
                // Holding the initializer's monitor keeps two runs of this branch from both
                // passing the started check and both initializing.
                synchronized(initializer) {
                    try {
                        val defaultUncaughtExceptionHandler =
                            Thread.getDefaultUncaughtExceptionHandler()
                        // Installs a ChainedExceptionHandler built around the current default
                        // handler. This happens on every run, even when the SDK has already
                        // started.
                        Thread.setDefaultUncaughtExceptionHandler(ChainedExceptionHandler(defaultUncaughtExceptionHandler))
                        // The callback is queued before the started check, so a repeated start
                        // still registers its callback even though it skips initialization.
                        initializer.startCallbacks.add(AtomicReference(onStarted))
                        if (initializer.started) {
                            val tag = SdkLog.TAG
                        } else {
                            if (initializer.sessionTracker.sessionCount > 1) {
                                initializer.firstSession = false
                            }
                            // started is set before prepare and initialize run. If either throws,
                            // started stays true and the failure goes through notifyStarted in the
                            // catch below.
                            initializer.started = true
                            initializer.prepare()
                            // If already initialized, listeners are notified with no error and
                            // finishInitialization runs. Otherwise initialize is called with the
                            // app id and signature.
                            if (initializer.initialized) {
                                initializer.notifyStarted(null)
                                initializer.initialized = true
                                initializer.finishInitialization()
                            } else {
                                initializer.initialize(appId, appSignature)
                            }
                            if (initializer.privacyStore.getConsent("coppa") == null && !initializer.initialized) {
                                val tag = SdkLog.TAG
                            }
                        }
                    } catch (e1: Exception) {
                        val tag = SdkLog.TAG
                        val msg = "Cannot initialize Chartboost sdk due to internal error $e1"
                        // Failures under the lock reach the queued callbacks as an AdError built
                        // from the codes 4 and 3 and the exception.
                        initializer.notifyStarted(AdError(4, e1, 3))
                    }

                }

                return
            }
            // Looks up the destination's backend by name. An unregistered name is reported to the
            // callback as an IllegalArgumentException instead of being thrown.
            5 -> {
                val transportContext = fourth as TransportDestination
                val wakeup = second as ScheduleCallback
                val event = third as TransportEvent
                val scheduler = first as EventScheduler
                val logger = EventScheduler.LOGGER
                try {
                    val backend = scheduler.backendRegistry.get(transportContext.backendName)
                    if (backend == null) {
                        val message = "Transport backend '" + transportContext.backendName + "' is not registered"
                        logger.warning(message)
                        wakeup.onScheduled(IllegalArgumentException(message))
                    } else {
                        val decorated = (backend as RemoteBackend).decorate(event)
                        val guard = scheduler.guard
                        // The decorated event is stored as a ScheduledSend through the guard's
                        // runCritical. The callback hears null only after that returns.
                        val task = ScheduledSend(scheduler, transportContext, decorated, 0)
                        (guard as EventStore).runCritical(task)
                        wakeup.onScheduled(null)
                    }
                } catch (exception: Exception) {
                    logger.warning("Error scheduling event " + exception.message)
                    wakeup.onScheduled(exception)
                }
                return
            }
            // Returns at once while CrashGuard reports the listener class disabled. Otherwise it
            // predicts an app event for a clicked view and stores the label.
            6 -> {
                val viewData = first as JSONObject
                val buttonText = second as String
                val listener = fourth as ClickPredictionListener
                val pathId = third as String
                if (CrashGuard.isDisabled(ClickPredictionListener::class.java)) {
                    return
                }
                try {
                    try {
                        val string = com.facebook.internal.I_2.m(com.facebook.s_2.a())
                            ?: throw NullPointerException("null cannot be cast to non-null type java.lang.String")
                        val lowerCase = string.lowercase(Locale.getDefault())
                        // Both model inputs use the lowercased string: a feature vector from the
                        // view data, and a text feature from the button text and the screen name.
                        val features = FeatureExtractor.extractFeatures(lowerCase, viewData)
                        val textFeature = FeatureExtractor.textFeature(
                            buttonText,
                            listener.screenName,
                            lowerCase
                        )
                        // A null feature vector or a null prediction result skips storage, and
                        // only the first prediction is used.
                        if (features != null) {
                            val predictions = ModelRunner.predict(
                                ModelTask.MTML_APP_EVENT_PREDICTION,
                                arrayOf(features),
                                arrayOf(textFeature)
                            )
                            if (predictions != null) {
                                val str = predictions[0]
                                // The label is stored under pathId even when it is "other"; only
                                // labels other than "other" are also recorded with their features.
                                PredictionStore.put(pathId, str)
                                if (str != "other") {
                                    val hashSet = ClickPredictionListener.processedViews
                                    FeatureExtractor.recordPrediction(str, buttonText, features)
                                }
                            }
                        }
                    } catch (e1: Exception) {
                        // prediction failures are ignored
                    }
                } catch (th: Throwable) {
                    CrashGuard.report(ClickPredictionListener::class.java, th)
                }
                return
            }
            // Branches 7 to 14 only cast the slots and pass them to a static helper, so each
            // constructor's slot mapping must match the argument order used here.
            7 -> {
                val owner = this.first as com.applovin.impl.d5_2?
                val adView = this.fourth as com.applovin.impl.adview.a_2?
                com.applovin.impl.d5_2.c(owner, adView, (this.third as Activity?), (this.second as String?))
                return
            }
            8 -> {
                gc.R(first as AppLovinAdViewEventListener?, fourth as AppLovinAd?, second as AppLovinAdView?, third as AppLovinAdViewDisplayErrorCode?)
                return
            }
            9 -> {
                val manager = this.first as ma?
                ma.b(manager, (this.fourth as la?), this.second, this.third as List<*>?)
                return
            }
            10 -> {
                ImageViewUtils.d(first as com.applovin.impl.sdk.j?, second as String?, fourth as ImageView?, third as Uri?)
                return
            }
            11 -> {
                tb.b(first as tb?, second as Context?, third as AppLovinFullscreenAdViewObserver?, fourth as ViewGroup?)
                return
            }
            12 -> {
                val owner = this.first as com.applovin.impl.v_2?
                com.applovin.impl.v_2.a(owner, (this.fourth as com.applovin.impl.v_2.b_2?), second as String?, third as String?)
                return
            }
            13 -> {
                val file = this.first as File?
                val loader = this.fourth as com.vungle.ads.internal.load.e_2?
                val downloadRequest = this.second as com.vungle.ads.internal.downloader.n_2?
                val listener = this.third as com.vungle.ads.internal.load.i_2?
                com.vungle.ads.internal.load.e_2.a(file, loader, downloadRequest, listener)
                return
            }
            14 -> {
                val adLoader = this.first as com.vungle.ads.internal.load.l_2?
                val executor = this.third as com.vungle.ads.internal.executor.l_2?
                com.vungle.ads.internal.load.n_2.a(adLoader, fourth as com.vungle.ads.internal.util.y_2?, (this.second as com.vungle.ads.internal.downloader.p_2?), executor)
                return
            }
            else -> {
                val resultFragment = this.first as ResultFragment
                val added = resultFragment.isAdded()
                val kotlinStatsAd = this.fourth as kotlin.jvm.internal.w_2
                // fourth's value is replaced by the screen height only while the fragment is
                // added; otherwise the panel moves to whatever value it already held. Example:
                // with a 2400-pixel-high display, the panel's top is set to y 2400.
                if (added) {
                    kotlinStatsAd.b = resultFragment.getResources().getDisplayMetrics().heightPixels.toFloat()
                }
                val binding = this.third as ResultBinding
                val y = binding.resultPanel.getY()
                val kotlinStatsAd2: kotlin.jvm.internal.w_2 = this.second as kotlin.jvm.internal.w_2
                kotlinStatsAd2.b = y
                binding.resultPanel.setY(kotlinStatsAd.b)
                binding.resultPanel.setVisibility(View.VISIBLE)
                // The spacer takes the same value as its height, truncated to an Int, so 2400.0f
                // becomes 2400.
                val layoutParams = binding.spacer.getLayoutParams()
                layoutParams.height = kotlinStatsAd.b.toInt()
                binding.spacer.setLayoutParams(layoutParams)
                return

            }
        }
    }

    /**
     * Selects branch 7. The activity goes to third and the text to second, matching the casts that
     * branch makes.
     */
    constructor(
        owner: com.applovin.impl.d5_2?,
        adView: com.applovin.impl.adview.a_2?,
        activity: Activity?,
        text: String?
    ) {
        taskType = 7
        first = owner
        fourth = adView
        third = activity
        second = text
    }

    /**
     * Generic form whose parameters come in the order first, fourth, second, third, so callers
     * pass values in that order rather than slot order.
     */
    constructor(first: Any?, fourth: Any?, second: Any?, third: Any?, taskType: Int) {
        this.taskType = taskType
        this.first = first
        this.fourth = fourth
        this.second = second
        this.third = third
    }

    /**
     * Here the parameter order is first, second, fourth, third, and second and third are typed.
     */
    constructor(first: Any?, second: String?, fourth: Any?, third: Comparable<*>?, taskType: Int) {
        this.taskType = taskType
        this.first = first
        this.second = second
        this.fourth = fourth
        this.third = third
    }

    /**
     * Puts the ad in first, the callback in fourth and the error value in second, the slots
     * branches 1 to 3 read. The dispatcher goes to third.
     */
    constructor(
        ad: Ad?,
        callback: AdCallback?,
        label: String?,
        second: Any?,
        dispatcher: AdCallbackDispatcher?,
        taskType: Int
    ) {
        this.taskType = taskType
        first = ad
        fourth = callback
        this.second = second
        third = dispatcher
    }
}
