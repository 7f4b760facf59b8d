/*
 * Packs a deferred action and up to three untyped inputs into one Runnable, so the same class can
 * be posted to handlers, executors and sources. The case number given at construction picks,
 * inside run, how the three inputs are cast and used. Cases run JavaScript in a WebView, hand a
 * Callable's result back through a Handler, wait on futures before reporting or starting work,
 * toggle WorkManager constraint proxies, parse bundled assets, and track work specs. Some cases
 * only wrap this task in another object and post it onward. Each case expects fixed input types,
 * so a wrong case number or input order fails with a ClassCastException.
 */
package app.ads

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.webkit.WebView
import androidx.work.impl.WorkDatabase
import androidx.work.impl.background.systemalarm.ConstraintProxy.BatteryChargingProxy
import androidx.work.impl.background.systemalarm.ConstraintProxy.BatteryNotLowProxy
import androidx.work.impl.background.systemalarm.ConstraintProxy.NetworkStateProxy
import androidx.work.impl.background.systemalarm.ConstraintProxy.StorageNotLowProxy
import androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver
import components.ProxyToggle
import components.ResultTask
import app.media.CompositeLoader
import consumers.Callback
import emitters.Emitter
import futures.Worker
import handlers.ConcurrentHandler
import holders.ScriptHolder
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import launchers.Launcher
import parser.AssetLoader
import parser.ParseResult
import parser.ParserCallback
import app.media.picker.MultiListenerAdapter
import scripts.ScriptEvaluator
import sinks.Sink
import sources.Source
import tracking.Tracker
import urls.UrlHelper
import webtext.TextLoader
import workimpl.Listener
import workimpl.Processor
import workimpl.WorkerRunner
import app.adapter.TypedWrapper

/**
 * Runnable whose work is selected by [caseId]; [primary], [secondary] and
 * [tertiary] hold the inputs of that case.
 */
class DelayedTask(@JvmField val caseId: Int) : Runnable {
    /**
     * The role of each of these three slots depends on caseId, for example the WebView in case 0
     * or the Callable in case 1.
     */
    @JvmField var primary: Any? = null
    @JvmField var secondary: Any? = null
    @JvmField var tertiary: Any? = null

    /**
     * Stores the inputs in the same order they are passed.
     */
    constructor(caseId: Int, primary: Any?, secondary: Any?, tertiary: Any?, flag: Boolean) : this(caseId) {
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
    }
    /**
     * Rotates the inputs: the first argument lands in tertiary, the second in primary and the
     * third in secondary. Callers must order their arguments for this rotation and not for the
     * four-argument constructor above.
     */
    constructor(primary: Any?, secondary: Any?, tertiary: Any?, caseId: Int) : this(caseId) {
        this.tertiary = primary
        this.primary = secondary
        this.secondary = tertiary
    }
    /**
     * Always selects case 7, the parser completion report.
     */
    constructor(callback: ParserCallback?, result: ParseResult?, name: String?) : this(7) {
        this.secondary = name
        this.primary = callback
        this.tertiary = result
    }
    override fun run() {
        when (caseId) {
            // The helper in tertiary runs the script in secondary against the WebView in primary.
            0 -> {
                (tertiary as WebViewHelper).evaluate(this.primary as WebView, this.secondary as String)
            }
            // Runs the Callable on the current thread, then posts the result to the Handler in
            // tertiary so the Callback in secondary receives it on that handler's thread.
            1 -> {
                var result: Any? = null
                try {
                    // If call throws, the exception is dropped and the callback still runs with a
                    // null result.
                    result = (this.primary as Callable<*>).call()
                } catch (e: Exception) {
                }
                val reply = ConcurrentHandler(10, secondary as Callback, result, false)
                (tertiary as Handler).post(reply)
            }
            // Blocks until the future completes, then tells the listener whether the work
            // identified by secondary needs rescheduling.
            2 -> {
                // Stays true when the wait is interrupted or the future fails, so both cases count
                // as a reschedule request.
                var needsReschedule = true
                try {
                    needsReschedule = (tertiary as Future<*>).get() as Boolean
                } catch (e2: InterruptedException) {
                } catch (e3: ExecutionException) {
                }
                (primary as Listener).onExecuted(secondary as String, needsReschedule)
            }
            // Waits for the prerequisite future in primary, then starts the runner's worker and
            // links its future to the Worker in secondary.
            3 -> {
                val worker = this.secondary as Worker
                val runner = this.tertiary as WorkerRunner
                try {
                    (this.primary as Future<*>).get()
                    val logger = androidx.work.s_2.e()
                    WorkerRunner.logTag
                    runner.workSpec.workerClassName
                    logger.c()
                    val started = runner.worker.startWork()
                    // The runner keeps the started future as well, so it can refer to the running
                    // work later.
                    runner.innerFuture = started
                    worker.setFuture(started)
                } catch (th2: Throwable) {
                    // Any throwable, including a failure of the prerequisite future or of
                    // startWork, completes the Worker exceptionally instead of propagating.
                    worker.setException(th2)
                }
            }
            // Reads four flags from the broadcast Intent and enables or disables the matching
            // constraint proxy receivers.
            4 -> {
                var pendingResult = this.tertiary as BroadcastReceiver.PendingResult
                try {
                    // A missing extra reads as false, which disables that proxy.
                    val booleanExtra =
                        (this.primary as Intent).getBooleanExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", false)
                    val booleanExtra2 =
                        (this.primary as Intent).getBooleanExtra("KEY_BATTERY_CHARGING_PROXY_ENABLED", false)
                    val booleanExtra3 =
                        (this.primary as Intent).getBooleanExtra("KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false)
                    val booleanExtra4 =
                        (this.primary as Intent).getBooleanExtra("KEY_NETWORK_STATE_PROXY_ENABLED", false)
                    val e4 = androidx.work.s_2.e()
                    ConstraintProxyUpdateReceiver.a
                    e4.c()
                    ProxyToggle.setComponentEnabled(secondary as Context?, BatteryNotLowProxy::class.java, booleanExtra)
                    ProxyToggle.setComponentEnabled(secondary as Context?, BatteryChargingProxy::class.java, booleanExtra2)
                    ProxyToggle.setComponentEnabled(secondary as Context?, StorageNotLowProxy::class.java, booleanExtra3)
                    ProxyToggle.setComponentEnabled(secondary as Context?, NetworkStateProxy::class.java, booleanExtra4)
                    // The pending result is finished on both the success and failure paths so the
                    // broadcast is always released before any exception is rethrown.
                    pendingResult.finish()
                } catch (e5: Throwable) {
                    pendingResult.finish()
                    throw e5
                }
            }
            5 -> {
                (tertiary as ScriptEvaluator).evaluate(this.primary as WebView, this.secondary as String)
            }
            6 -> {
                val loader = this.primary as AssetLoader
                val assetName = this.secondary as String
                try {
                    val context = loader.context
                    // With no context, no asset manager or no stream, nothing is decoded and the
                    // callback is never called.
                    if (context != null) {
                        val assets = context.assets
                        if (assets != null) {
                            val inputStream = assets.open(assetName)
                            if (inputStream != null) {
                                (primary as AssetLoader).decode(
                                    inputStream,
                                    UrlHelper.cacheKey("file:///assets/$assetName"),
                                    tertiary as ParserCallback?,
                                    true,
                                    secondary as String?
                                )
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any failure to open or decode the asset goes to the loader's error handler
                    // together with the callback and the asset name.
                    loader.handleError(e, tertiary as ParserCallback?, assetName)
                }
            }
            // Delivers the parse result to the callback if one is set; a null callback is skipped
            // without error.
            7 -> {
                val str = "================ " + this.secondary + " parser complete ================"
                (this.primary as ParserCallback?)?.onComplete(this.tertiary as ParseResult?)
            }
            // Looks up a work spec by the id in secondary and tracks it only when the spec exists
            // and passes the b() check.
            8 -> {
                val workSpec = (primary as WorkDatabase?)!!.p().h(this.secondary as String)
                if (workSpec != null && workSpec.b()) {
                    val tracker = tertiary as Tracker
                    // The id map and the spec set are updated together under the tracker lock, and
                    // the listener is notified with the whole set while that lock is still held.
                    synchronized(tracker.lock) {
                        tracker.trackedById[secondary as String] = workSpec
                        tracker.trackedSpecs.add(workSpec)
                        tracker.listener.onChanged(tracker.trackedSpecs)
                    }
                }
            }
            // Asks the processor's task executor to start the work named by secondary with the
            // launcher in tertiary.
            9 -> {
                (primary as Processor?)!!.workTaskExecutor.startWork(secondary as String, tertiary as Launcher)
            }
            10 -> {
                (tertiary as TextLoader).evaluate(primary as WebView, secondary as String)
            }
            // Cases 11 to 16 do no work themselves; each wraps this task in another runnable type
            // and posts it to the source, sink or emitter in primary.
            11 -> {
                val wrapper = TypedWrapper(this, 23)
                (primary as Source<*>).post(wrapper)
            }
            12 -> {
                val task = ResultTask(this, 26)
                (primary as Source<*>).post(task)
            }
            13 -> {
                val wrapper = TypedWrapper(this, 24)
                (primary as Sink<*>).post(wrapper)
            }
            14 -> {
                val task = ResultTask(this, 28)
                (primary as Sink<*>).post(task)
            }
            15 -> {
                val loader = CompositeLoader(this, 1)
                (primary as Emitter<*>).post(loader)
            }
            16 -> {
                val adapter = MultiListenerAdapter(this)
                (primary as Emitter<*>).post(adapter)
            }
            else -> {
                (tertiary as ScriptHolder).evaluate(this.primary as WebView, this.secondary as String)
            }
        }
    }
}
