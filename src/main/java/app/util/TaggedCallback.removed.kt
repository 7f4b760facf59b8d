// Moved aside from TaggedCallback.kt (never compiled): first-commit code taken out of this class (cases or branches that serve only library/SDK internals left out of the build, or bodies replaced by calls to the real library); kept here verbatim, never compiled.
// ---- first commit lines 3-55
import analytics.AnalyticsEvent
import analytics.PlaybackSession
import android.content.ClipData
import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Base64
import android.view.Display
import android.view.View
import audioformat.SampleTable
import audioformat.TimeToSampleMapper
import callbacks.EventCallback
import charts.UsageChart
import com.android.billingclient.api.Purchase
import com.applovin.impl.sdk.ad.b_2
import com.applovin.impl.tl
import com.bumptech.glide.e_2
import com.facebook.internal.o_2
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.unity3d.ads.IUnityAdsTokenListener
import contentcompat.ContentInfoBuilder
import contentcompat.LegacyContentInfoBuilder
import contentcompat.ViewContentCompat
import crashreports.CrashReport
import decoding.DecoderStats
import droppedlogs.DropReason
import droppedlogs.MetricsReport
import eventstore.EventStore
import eventstore.StoreFunction
import fileitems.LargeFileItem
import fileitems.RegularFileItem
import photo.picker.ScreenshotItem
import functional.Mapper
import guard.GuardedAction
import inputcompat.InputContentImpl
import inputcontent.InputContent
import loading.LoadData
import loading.LoadEvent
// ---- first commit lines 59-78
import pipeline.PipelineResult
import platformcompat.PlatformContentInfoBuilder
import player.DeviceDetails
import player.PlaybackFailure
import player.PlayerCore
import player.PlayerListener
import player.PlayerMetadata
import playerutil.ListenerEvent
import playerutil.PlayerChecks
import playerutil.PlayerMath
import priorities.PriorityMapping
import reports.ReportBuilder
import scanner.FileScanViewModel
import scheduling.MetricsUploader
import scheduling.WorkInitializer
import storequeries.StoreQueryHandler
import subtitles.SubtitleCues
import tags.TimedMetadata
import transport.TransportTarget
import videorelease.FrameReleaseTimer
// ---- first commit lines 80-80
import java.io.IOException
// ---- first commit lines 82-83
import java.util.HashMap
import java.util.concurrent.CountDownLatch
// ---- first commit lines 88-123
class TaggedCallback(val target: Any?, val type: Int) :
    FilesLoadedListener,
    GuardedAction<Any?>,
    StoreFunction<Any?, Any?>,
    IAxisValueFormatter,
    ListenerEvent<Any?>,
    TimeToSampleMapper,
    EventCallback,
    Mapper<Any?, Any?>,
    o_2,
    IUnityAdsTokenListener,
    Deferred.DeferredHandler<CrashlyticsNativeComponent>,
    Continuation<Any?, Any?>,
    SuccessContinuation<Any?, Any?> {

    /**
     * The event argument is dropped; only target and type are kept.
     */
    constructor(event: AnalyticsEvent?, target: Any?, type: Int) : this(target, type)

    /**
     * Always selects type 16 and drops the long value.
     */
    constructor(event: AnalyticsEvent?, target: Any?, value: Long) : this(target, 16)

    /**
     * Always selects type 17 with loadData as the target, which invoke uses to copy its dataType
     * onto the session.
     */
    constructor(
        event: AnalyticsEvent?,
        loadEvent: LoadEvent?,
        loadData: LoadData?,
        error: IOException?,
        wasCanceled: Boolean
    ) : this(loadData, 17)
// ---- first commit lines 161-181
        filesList.post(items)
    }

    override fun apply(input: Any?): Any? {
        return when (type) {
            7 -> {
                // Column 0 holds the count and column 1 the transport name, matching the SELECT
                // built by type 4.
                val cursor = input as Cursor
                val store = target as EventStore
                while (cursor.moveToNext()) {
                    val count = cursor.getInt(0)
                    val transportName = cursor.getString(1)
                    store.recordDropped(count, DropReason.MESSAGE_TOO_OLD, transportName)
                }
                null
            }

            20 -> input as PipelineResult

            else -> b_2.M(target as Mapper<*, *>, input as tl)
// ---- first commit lines 184-452

    override fun b(enabled: Boolean) {
        val fileName = target as String
        if (enabled) {
            try {
                val report = CrashReport(fileName)
                if (report.primaryData != null && report.secondaryData != null) {
                    // A report is forwarded only when both data parts were read.
                    e_2.F(report.fileName, report.toString())
                }
            } catch (e: Exception) {
                // Reports that cannot be read are skipped.
            }
        }
    }

    fun onPurchaseCompleted() {
        // The success listener is notified before the purchase is handled.
        val listener = PurchaseCallbacks.successListener
        if (listener != null) {
            listener.onSuccess()
        }
        PurchaseProcessor.state
        PurchaseProcessor.handlePurchase(target as Purchase)
    }

    fun onCommitContent(inputContent: InputContent, flags: Int, opts: Bundle?): Boolean {
        var extras = opts
        val sdk = Build.VERSION.SDK_INT
        var handled = false
        // With bit 1 of flags set on API 25 and later, permission is requested first. If the
        // request throws, the method returns false and the content is never delivered.
        if (sdk >= 25 && (flags and 1) != 0) {
            try {
                (inputContent.impl as InputContentImpl).requestPermission()
            } catch (e: Exception) {
                return handled
            }
            val info = (inputContent.impl as InputContentImpl).unwrap() as Parcelable
            // The caller's bundle is copied rather than modified.
            extras = if (extras == null) {
                Bundle()
            } else {
                Bundle(extras)
            }
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info)
        }
        val impl = inputContent.impl as InputContentImpl
        val clip = ClipData(impl.getDescription(), ClipData.Item(impl.getContentUri()))
        val builder: ContentInfoBuilder
        // API 31 and later use the platform builder. Both branches use the same source value, 2.
        if (sdk >= 31) {
            builder = PlatformContentInfoBuilder(clip, 2)
        } else {
            val legacyBuilder = LegacyContentInfoBuilder(0)
            builder = legacyBuilder
            legacyBuilder.clip = clip
            legacyBuilder.source = 2
        }
        builder.setLinkUri(impl.getLinkUri())
        builder.setExtras(extras)
        val payload = builder.build()
        // Only a null result counts as handled. Any returned payload makes this return false.
        if (ViewContentCompat.performReceiveContent(target as View, payload) == null) {
            handled = true
        }
        return handled
    }

    fun onDisplayChanged(display: Display?) {
        val timer = target as FrameReleaseTimer
        if (display != null) {
            // At 60 Hz the period is 1e9 / 60 = 16,666,666 ns, and the offset below is 13,333,332
            // ns. Multiplying before dividing keeps the precision.
            timer.framePeriodNs = (1E9 / display.refreshRate).toLong()
            // Offset is 80% of the frame period.
            timer.frameOffsetNs = timer.framePeriodNs * 80L / 100L
        } else {
            PlayerChecks.reportMissingDisplay()
            // Without a display, both fields get the same sentinel, Long.MIN_VALUE + 1.
            timer.framePeriodNs = -9223372036854775807L
            timer.frameOffsetNs = -9223372036854775807L
        }
    }

    override fun execute(): Any? {
        return when (type) {
            2 -> {
                val store = (target as MetricsUploader).eventStore as EventStore
                val database = store.getDatabase()
                // The delete and the timestamp update share one transaction, so either both apply
                // or neither does.
                database.beginTransaction()
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    // The clock value is written into the SQL text as a plain number.
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime())
                        .execute()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                null
            }

            3 -> {
                val store = target as EventStore
                MetricsReport.defaultState
                val builder = ReportBuilder(1)
                val map = HashMap<Any?, Any?>()
                val database = store.getDatabase()
                database.beginTransaction()
                val report = try {
                    val result = EventStore.useCursor(
                        database.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            arrayOf<String>()
                        ), StoreQueryHandler(store, map, builder, 3)
                    ) as MetricsReport
                    database.setTransactionSuccessful()
                    result
                } finally {
                    database.endTransaction()
                }
                report
            }

            4 -> {
                val store = target as EventStore
                // Example: a time of 1,000,000 and a retention of 600,000 give a cutoff of
                // 400,000. An event at exactly 400,000 is kept, because the match is strictly
                // less-than.
                val cutoff = store.clock.getTime() - store.config.retentionMs
                val database = store.getDatabase()
                database.beginTransaction()
                val deleted = try {
                    val args = arrayOf(cutoff.toString())
                    // Drops are recorded before the delete, inside the same transaction and with
                    // the same cutoff argument, so the recorded counts match the rows removed.
                    EventStore.useCursor(
                        database.rawQuery(
                            "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                            args
                        ), TaggedCallback(store, 7)
                    )
                    // The number of deleted events is this branch's result.
                    val count = database.delete("events", "timestamp_ms < ?", args)
                    database.setTransactionSuccessful()
                    count
                } finally {
                    database.endTransaction()
                }
                deleted
            }

            else -> {
                val initializer = target as WorkInitializer
                val database = (initializer.store as EventStore).getDatabase()
                database.beginTransaction()
                val contexts = try {
                    val cursor = database.rawQuery(
                        "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                        arrayOf<String>()
                    )
                    val list = try {
                        val result = ArrayList<TransportTarget>()
                        while (cursor.moveToNext()) {
                            val builder = TransportTarget.builder()
                            builder.setBackendName(cursor.getString(1))
                            builder.setPriority(PriorityMapping.fromValue(cursor.getInt(2)))
                            val extras = cursor.getString(3)
                            // Null extras stay null. Other values are Base64-decoded with default
                            // flags.
                            builder.extras = if (extras == null) null else Base64.decode(extras, 0)
                            result.add(builder.build())
                        }
                        result
                    } finally {
                        // The cursor is closed before the transaction is committed or rolled back.
                        cursor.close()
                    }
                    database.setTransactionSuccessful()
                    list
                } finally {
                    database.endTransaction()
                }
                // Scheduling runs after the transaction has ended, so no scheduler work happens
                // while it is open.
                for (context in contexts) {
                    initializer.scheduler.schedule(context, 1, false)
                }
                null
            }
        }
    }

    override fun getSampleIndex(timeUs: Long): Long {
        val table = target as SampleTable
        // Example: a 44,100 rate at 500,000 µs gives 22,050. The result is clamped to the range 0
        // to sampleCount - 1.
        return PlayerMath.clamp(timeUs * table.sampleRate / 1000000L, 0L, table.sampleCount - 1L)
    }

    override fun getFormattedValue(
        value: Float, axis: AxisBase?
    ): String {
        val chart = target as UsageChart
        // The float is truncated toward zero, so 2.9 selects label 2. Labels must be non-null and
        // the index must be in range.
        return chart.labels!![value.toInt()] as String
    }

    override fun handle(provider: Provider<CrashlyticsNativeComponent>) {
        CrashlyticsNativeComponentDeferredProxy.b(
            target as CrashlyticsNativeComponentDeferredProxy, provider
        )
    }

    override fun invoke(input: Any?) {
        when (type) {
            9 -> (input as PlayerListener).onMetadataChanged(target as PlayerMetadata)
            10 -> (input as PlayerListener).onCues(target as SubtitleCues)
            11 -> (input as PlayerListener).onMetadataChanged((target as PlayerCore).host.metadata)
            12 -> (input as PlayerListener).onTimedMetadata(target as TimedMetadata)
            13 -> (input as PlayerListener).onDeviceDetailsChanged(target as DeviceDetails)
            // Replaces any earlier error on the session.
            14 -> (input as PlaybackSession).playerError = target as PlaybackFailure
            15 -> {
                val session = input as PlaybackSession
                val stats = target as DecoderStats
                // Counts accumulate across calls rather than being replaced.
                session.droppedFrames += stats.droppedBuffers
                session.skippedFrames += stats.skippedBuffers
            }

            16 -> input as PlaybackSession

            else -> {
                val session = input as PlaybackSession
                session.lastDataType = (target as LoadData).dataType
            }
        }
    }

    /**
     * A null token is passed on as an empty string.
     */
    override fun onUnityAdsTokenReady(token: String?) {
        (target as SignalCallbacks).onSuccess(token ?: "")
    }

    @Suppress("UNCHECKED_CAST")
    override fun then(result: Any?): Task<Any?> {
        return ConfigFetchHandler.b(
            target as ConfigFetchHandler.FetchResponse,
            result as ConfigContainer
        ) as Task<Any?>
    }

    override fun then(task: Task<Any?>): Any? {
        // Type 26 goes to the session coordinator and type 27 to the latch helper. Every other
        // type is treated as remote config.
        return when (type) {
            26 -> SessionReportingCoordinator.b(target as SessionReportingCoordinator, task)
            27 -> Utils.b(target as CountDownLatch, task)
            else -> FirebaseRemoteConfig.d(target as Task<*>, task)
        }
    }
}
