/*
 * Runs one of many unrelated deferred actions, chosen by an integer case number, on whatever
 * thread executes this Runnable. The two constructor values are stored untyped and cast inside
 * run() to the types each case expects, so a wrong pairing fails only when the task runs. Several
 * cases share a guard that returns early when f4.a_2.b is true for a class and passes caught
 * throwables to f4.a_2.a. Case 14 hands off to releaseAudioTrack, which updates a counter shared
 * through P4.E_2.
 */
package app.ads

import android.app.Activity
import android.app.job.JobParameters
import android.graphics.Typeface
import android.media.AudioTrack
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import com.applovin.impl.p9_2
import com.applovin.impl.sdk.AppLovinAdServiceImpl
import com.applovin.impl.sdk.NativeCrashReporter
import com.applovin.sdk.AppLovinAd
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.ads.AdError
import java.util.Timer
import java.util.TimerTask

/**
 * The suppression covers the unchecked casts to ArrayList and List<Bundle> below; any taskType
 * above 28 or below 0 falls into the else branch.
 */
@Suppress("UNCHECKED_CAST")
class DeferredTask(private val taskType: Int,private val primaryParam : Any?,private val secondaryParam : Any?) : Runnable {

    /**
     * msg is ignored, and the argument order is swapped: the listener becomes primaryParam and the
     * ad becomes secondaryParam, which is how case 0 reads them.
     */
    constructor(msg:String?, ad: x2.a_2?, listener: y2.a_2?) : this(0,listener,ad)

    override fun run() {
        when (taskType) {
            0 -> {
                // Both casts accept null; a() is called only for a y2.b_2 callback with a non-null
                // ad, and every other combination does nothing.
                val initCallback = primaryParam as y2.a_2?
                val ad = secondaryParam as x2.a_2?
                if (initCallback != null && initCallback is y2.b_2 && ad != null) {
                    initCallback.a()
                }
            }
            1 ->{
                val initializer = primaryParam as com.google.ads.mediation.chartboost.c_2
                val chartboostAdapter = initializer.a
                // b is set to false on both outcomes, while c below records true on success and
                // false on failure.
                chartboostAdapter.b = false

                // Get a reference to the list of initialization listeners.
                val listenersList = chartboostAdapter.d as ArrayList<com.google.ads.mediation.chartboost.d_2>
                // A null start error means success; a non-null one becomes a single AdError, with
                // its code mapped from the error's b through x.e_2.e, which is then sent to each
                // listener.
                val startError = secondaryParam as z2.a_2?

                if (startError == null) {
                    chartboostAdapter.c = true;

                    // Chartboost SDK initialized successfully.
                    for (listener in listenersList) {
                        listener.onInitializationSucceeded()
                    }
                } else {
                    chartboostAdapter.c = false;

                    // Chartboost SDK failed to initialize.
                    val error = AdError(
                        /*code=*/x.e_2
                            .e(startError.b),
                        /*message=*/startError.toString(),
                        /*domain=*/ "com.chartboost.sdk"
                    )

                    for (listener in listenersList) {
                        listener.a(error)
                    }
                }

                // Remove all references to the initialization listeners now that they have all been
                // notified.
                listenersList.clear()
            }
            2 ->{
                val callbacks = primaryParam as A3.a_2
                // secondaryParam must be a non-null Exception or the cast throws; only its
                // message, which may be null, reaches the callback.
                callbacks.a((secondaryParam as Exception).message)
            }
            3 ->{
                val response = (primaryParam as H5.x_2).c()
                val requestParams = (secondaryParam as F5.s_2)
                requestParams.a(response)
            }
            4 ->{
                val job = primaryParam as JobInfoSchedulerService
                val params = secondaryParam as JobParameters
                // Passing false to jobFinished tells JobScheduler not to reschedule this job.
                job.jobFinished(params,false)
            }
            5 ->{
                val runner = primaryParam as s3.q_2
                val player = (runner.d as N4.C_2).b
                val txn = secondaryParam as I5.x_2
                player.n.e(25, N4.A_2(txn))
            }
            6 ->{
                val purchaseSuccessful = primaryParam as s3.q_2
                val productId = secondaryParam as String?
                val analyticsCollector = (purchaseSuccessful.d as N4.C_2).b.t
                // Cases 6, 7 and 13 share this shape: one timestamp from L() goes both to M and
                // into the event object, so the two always carry the same time.
                val eventTime = analyticsCollector.L()
                analyticsCollector.M(eventTime, 1019, G3.z_2(eventTime, productId))
            }
            7 ->{
                val purchaseFailed = primaryParam as s3.q_2
                val t = secondaryParam as Exception
                val analyticsCollector = (purchaseFailed.d as N4.C_2).b.t
                val eventTime = analyticsCollector.L()
                analyticsCollector.M(eventTime, 1030, O4.d_2(eventTime, t))
            }
            8 ->{
                val cb = primaryParam as J.b_2
                cb.k(secondaryParam as Typeface?)
            }
            9 ->{
                val player = primaryParam as N4.F_2
                val update = secondaryParam as N4.I_2
                // F is lowered by c on every run, and the d and f fields are merged immediately,
                // but the rest of the update is applied only when F reaches exactly 0. For
                // example, F = 2 and c = 1 leaves F = 1, and the task ends after storing G, H and
                // I.
                player.F -= update.c
                val pendingOperationAcks = player.F
                if (update.d) {
                    player.G = update.e
                    player.H = true
                }
                if (update.f) {
                    player.I = update.g
                }
                if (pendingOperationAcks == 0) {
                    val timeline = update.b.a
                    // When d0.a.q() is false and timeline.q() is true, e0 is reset to -1 and f0 to
                    // 0 before the rest is applied.
                    if (!player.d0.a.q() && timeline.q()) {
                        player.e0 = -1
                        player.f0 = 0L
                    }
                    if (!timeline.q()) {
                        val timelines = (timeline as N4.B0_2).j.asList()
                        // The loop indexes player.q by the positions in timelines, so player.q
                        // needs at least as many entries as timelines or the assignment throws
                        // IndexOutOfBoundsException.
                        H5.b_2.h(timelines.size == player.q.size)
                        for (i in timelines.indices) {
                            (player.q[i] as N4.E_2).b = timelines[i] as N4.L0_2
                        }
                    }
                    var positionDiscontinuity = true
                    val discontinuityWindowStartPositionUs: Long
                    if (player.H) {
                        // With H set, a discontinuity is reported unless the update's b equals
                        // d0.b and its d equals d0.r.
                        if (update.b.b.equals(player.d0.b) && update.b.d == player.d0.r) {
                            positionDiscontinuity = false
                        }
                        if (positionDiscontinuity) {
                            // For a non-empty timeline and a b whose a() is false, period.g is
                            // added after player.p is passed to timeline.h. For example, position
                            // 5,000,000 with g 1,000,000 gives 6,000,000; otherwise the raw d is
                            // used.
                            if (!timeline.q() && !update.b.b.a()) {
                                val info = update.b
                                val periodId = info.b
                                val position = info.d
                                val periodUid = periodId.a
                                val period = player.p
                                timeline.h(periodUid, period)
                                discontinuityWindowStartPositionUs = position + period.g
                            } else {
                                discontinuityWindowStartPositionUs = update.b.d
                            }
                        } else {
                            discontinuityWindowStartPositionUs = -9223372036854775807L
                        }
                    } else {
                        discontinuityWindowStartPositionUs = -9223372036854775807L
                        positionDiscontinuity = false
                    }
                    player.H = false
                    player.I(update.b, 1, player.I, positionDiscontinuity, player.G, discontinuityWindowStartPositionUs)
                }
            }
            10 ->{
                val dispatcher = secondaryParam as N4.A0_2
                val handlerHolder = primaryParam as N4.L_2
                try {
                    synchronized(dispatcher) {}
                    try {
                        dispatcher.a.handleMessage(dispatcher.d, dispatcher.e)
                    } finally {
                        dispatcher.b(true)
                    }
                } catch (e: N4.m_2) {
                    H5.b_2.n("Unexpected error delivering message on external thread.", e)
                    throw RuntimeException(e)
                }
            }
            11 ->{
                val editText = primaryParam as View
                val listener = secondaryParam as O3.d_2
                // Cases 15, 16, 17, 19 and 20 use the same guard: a true result from f4.a_2.b ends
                // the task, and a throwable inside the try goes to f4.a_2.a instead of out of
                // run(). Views that are not EditText are skipped.
                if (f4.a_2.b(O3.d_2::class.java)) return
                try {
                    if (editText is EditText) {
                        listener.b(editText)
                    }
                } catch (e: Throwable) {
                    f4.a_2.a(O3.d_2::class.java, e)
                }
            }
            12 -> {
                val updatedCodelessEvents = secondaryParam as List<Bundle>
                val eventType = primaryParam as Int?
                if (!P3.k_2.a.contains(eventType) && P3.k_2.b.contains(eventType)) {
                    // This only happens for an event type found in P3.k_2.b but not in P3.k_2.a.
                    // Starting from e = 0, five such runs prepend the events and raise e to 5, and
                    // the sixth clears the list and resets e to 0.
                    if (P3.k_2.e >= 5) {
                        P3.k_2.b().clear()
                        P3.k_2.e = 0
                    } else {
                        P3.k_2.b().addAll(0, updatedCodelessEvents)
                        P3.k_2.e++
                    }
                }
            }
            13 -> {
                val jobsRunner = primaryParam as m1.d_2
                val decodeUserData = secondaryParam as String?
                val analyticsCollector = (jobsRunner.d as N4.C_2).b.t
                val eventTime = analyticsCollector.L()
                analyticsCollector.M(eventTime, 1012, G3.x_2(eventTime, decodeUserData, 20))
            }
            14 -> releaseAudioTrack()
            15 ->{
                val eventName = primaryParam as String
                val parameters = secondaryParam as Bundle
                if (f4.a_2.b(Q3.c_2::class.java)) return
                try {
                    com.facebook.appevents.k_2(com.facebook.s_2.a(), null).d(eventName, parameters)
                } catch (t: Throwable) {
                    f4.a_2.a(Q3.c_2::class.java, t)
                }
            }
            16 -> {
                val indexer = primaryParam as Q3.j
                val indexingTask = secondaryParam as TimerTask
                if (f4.a_2.b(Q3.j::class.java)) return
                try {
                    try {
                        val adIdTimer = indexer.c
                        // Any timer in c is cancelled and d is cleared before the new timer is
                        // stored, so case 17's hash comparison cannot match the next string.
                        adIdTimer?.cancel()
                        indexer.d = null
                        val adIdTimer2 = Timer()
                        // The task runs at once and then every 1000 ms at fixed rate on the new
                        // Timer's thread; an Exception here is swallowed by the inner catch.
                        adIdTimer2.scheduleAtFixedRate(indexingTask, 0, 1000)
                        indexer.c = adIdTimer2
                    } catch (e: Exception) {
                        // Scheduling failures are ignored
                    }
                } catch (t: Throwable) {
                    f4.a_2.a(Q3.j::class.java, t)
                }
            }
            17 -> {
                val string = primaryParam as String
                val indexer = secondaryParam as Q3.j
                if (f4.a_2.b(Q3.j::class.java)) return
                try {
                    val toLowerCase = string.toByteArray(a9.a_2.a)
                    val fd5 = com.facebook.internal.I_2.w("MD5", toLowerCase)
                    val APP_EVENTS = com.facebook.appevents.i_2.h()
                    // If the MD5 of the encoded string equals indexer.d, the task returns without
                    // calling indexer.b; a null hash never short-circuits.
                    if (fd5 != null) {
                        val previousFd5 = indexer.d
                        if (fd5 == previousFd5) {
                            return
                        }
                    }
                    indexer.b(w2.a_2.b(string, APP_EVENTS, com.facebook.s_2.b()), fd5)
                } catch (t: Throwable) {
                    f4.a_2.a(Q3.j::class.java, t)
                }
            }
            18 -> {
                val chunkDownloader = primaryParam as S4.f_2
                // Nothing happens unless f.q is non-zero and d is false. In that case c takes the
                // result of f.a, where u!! throws if f.u is null, and the downloader is added to
                // f.o.
                if (chunkDownloader.f.q != 0 && !chunkDownloader.d) {
                    val mediaItemConnectedCounter = chunkDownloader.f
                    chunkDownloader.c = mediaItemConnectedCounter.a(
                        mediaItemConnectedCounter.u!!, chunkDownloader.b,secondaryParam as N4.O_2? ,false)

                    chunkDownloader.f.o.add(chunkDownloader)
                }
            }
            19 -> {
                val billingClient = primaryParam as T3.g_2
                val queryPurchaseHistoryRunnable = secondaryParam as Runnable
                if (f4.a_2.b(T3.g_2::class.java)) return
                try {
                    // ArrayList(r) hands d a copy of r's elements, not the live collection.
                    billingClient.d(ArrayList(billingClient.r), queryPurchaseHistoryRunnable)
                } catch (t: Throwable) {
                    f4.a_2.a(T3.g_2::class.java, t)
                }
            }
            20 -> {
                val applicationId = primaryParam as String
                val action = secondaryParam as com.facebook.appevents.e_2
                if (f4.a_2.b(X3.b_2::class.java)) return
                try {
                    val events = com.bumptech.glide.c_2.p(action)
                    // X3.g_2 has its own guard and catch, so its failures are reported under
                    // X3.g_2 and never reach the outer X3.b_2 handler.
                    if (!f4.a_2.b(X3.g_2::class.java)) {
                        try {
                            X3.g_2.a.b(X3.d_2.CUSTOM_APP_EVENTS, applicationId, events)
                        } catch (t: Throwable) {
                            f4.a_2.a(X3.g_2::class.java, t)
                        }
                    }
                } catch (t: Throwable) {
                    f4.a_2.a(X3.b_2::class.java, t)
                }
            }
            21 ->  (primaryParam as androidx.activity.o_2).addObserverForBackInvoker(secondaryParam as androidx.activity.B_2)
            22 ->{
                val resumeAutoPlayAction = primaryParam as androidx.lifecycle.h_2
                val runnable = secondaryParam as Runnable
                // offer returns false when d is full, and check then throws IllegalStateException
                // with this message before a() is called.
                check(resumeAutoPlayAction.d.offer(runnable)) { "cannot enqueue any more runnables" }
                resumeAutoPlayAction.a()
            }
            // Cases 23 to 28 and else only forward both casts to a static method; else expects an
            // i_2 and a String, so an unlisted taskType with other arguments throws
            // ClassCastException.
            23 -> {
                val adView = primaryParam as com.applovin.impl.adview.a_2
                com.applovin.impl.adview.a_2.o(adView, secondaryParam as AppLovinAd)
            }
            24 -> {
                com.applovin.impl.adview.a_2.a(primaryParam as com.applovin.impl.adview.a_2, secondaryParam as MotionEvent)
            }
            25 -> {
                com.applovin.impl.adview.a_2.u(primaryParam as com.applovin.impl.adview.a_2, secondaryParam as WebView)
            }
            26 -> {
                AppLovinAdServiceImpl.c(primaryParam as AppLovinAdServiceImpl, secondaryParam as p9_2)
            }
            27 -> {
                NativeCrashReporter.a(primaryParam as NativeCrashReporter, secondaryParam as com.applovin.impl.sdk.e_2.b_2)
            }
            28 -> {
                com.applovin.impl.sdk.i_2.d(primaryParam as com.applovin.impl.sdk.i_2, secondaryParam as Activity)
            }
            else -> {
                com.applovin.impl.sdk.i_2.a(primaryParam as com.applovin.impl.sdk.i_2, secondaryParam as String)
            }
        }
    }

    // Releases the audio track and shuts down the shared release executor once no releases are pending
    private fun releaseAudioTrack()
    {
        val audioTrack = primaryParam as AudioTrack
        val releasedFlag = secondaryParam as PreferenceFlag
        // flush and release sit in try so the flag is set and the counter lowered even if either
        // throws.
        try {
            audioTrack.flush()
            audioTrack.release()

        }finally {
            releasedFlag.trySet()
            synchronized(P4.E_2.d0) {
                // For example, with f0 = 2 the first finishing release leaves it at 1, and the
                // second drops it to 0, shuts down e0 and sets it to null.
                if (--P4.E_2.f0 == 0) {
                    P4.E_2.e0!!.shutdown()
                    P4.E_2.e0 = null
                }
            }
        }
    }

}
