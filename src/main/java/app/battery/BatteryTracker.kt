package app.battery

import com.facebook.appevents.AppEventsSettings
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.PowerManager
import androidx.lifecycle.MutableLiveData
import app.charging.ChargingStatus
import app.chart.TimeRange
import app.chart.toDateKey
import app.tls.ChargingStatusReader
import app.util.BatteryLevelReader
import app.util.BatteryTimeSpec
import app.util.getBatteryCapacity
import app.util.registerReceiverCompat
import app.util.splitDuration
import com.alterel.junk.cleaner.dradavo.App
import database.PowerReportEntity
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.util.concurrent.CopyOnWriteArrayList

class BatteryTracker private constructor() {

    private val context: App = AppEventsSettings.appContext as App

    // Stays 0 until the end of construction, then set to -1 ("no level seen yet")
    @Volatile private var lastLevel: Int = 0
    @Volatile private var lastChangeTime: Long = 0L
    private var screenInteractive: Boolean = false

    private val pendingEvents: CopyOnWriteArrayList<Any> = CopyOnWriteArrayList()

    private val powerManager: PowerManager =
        context.getSystemService(Context.POWER_SERVICE) as PowerManager

    private val statusLiveData: MutableLiveData<BatteryStatus> by lazy { MutableLiveData<BatteryStatus>() }

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val store: Mutex = Mutex()

    /** The charge session being recorded: from power connected until it is disconnected. */
    private var session: PowerReportEntity? = null

    val chargeRates = CopyOnWriteArrayList<Long>()
    val dischargeRates = CopyOnWriteArrayList<Long>()

    init {
        context.registerReceiverCompat(
            receiver = object : BroadcastReceiver() {
                override fun onReceive(c: Context, intent: Intent) {
                    scope.launch { store.withLock { onBatteryChanged(this@BatteryTracker, intent) } }
                }
            },
            filter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        )

        // Default per-percent durations in milliseconds until real history replaces them
        repeat(10) { chargeRates.add(108000L) }
        // A capacity of 4000 gives 40 * 0.308 * 60000 = 739200 ms per percent.
        val dischargeRate =
            (context.getBatteryCapacity() / 100 * 0.308 * 60 * 1000).toLong()
        repeat(10) {
            dischargeRates.add(dischargeRate)
        }

        scope.launch { statusLiveData.postValue(currentStatus()) }
        // The stored readings replace the defaults above as they come in.
        @Suppress("UNCHECKED_CAST")
        scope.launch(block = CollectorLauncher(this, null) as suspend CoroutineScope.() -> Unit)
        lastLevel = -1
    }

    /** Posts the current status again, as at start. */
    fun refresh() {
        scope.launch { statusLiveData.postValue(currentStatus()) }
        // The stored readings replace the defaults above as they come in.
        @Suppress("UNCHECKED_CAST")
        scope.launch(block = CollectorLauncher(this, null) as suspend CoroutineScope.() -> Unit)
    }

    fun estimateChargeTime(): BatteryTimeSpec {
        // With 50% left and the defaults, this is 50 * 108000 = 5400000 ms, or 90 minutes.
        val avgRate = chargeRates.average()
        // This never goes below zero, even if a level above 100 is read.
        val remaining = (100 - BatteryLevelReader.read()).coerceAtLeast(0)
        // An empty history averages to NaN; non-finite rates count as zero
        return remaining.times(if (avgRate.isInfinite() || avgRate.isNaN()) 0.0 else avgRate).toLong().splitDuration()
    }

    fun estimateDischargeTime(): BatteryTimeSpec {
        val avgRate = dischargeRates.average()
        val remaining = BatteryLevelReader.read()
        return ((if (avgRate.isInfinite() || avgRate.isNaN()) 0.0 else avgRate) * remaining).toLong().splitDuration()
    }

    /**
     * Follows a charge session through the battery broadcasts: connecting power starts it, the
     * first full status notes chargingFullTime, and disconnecting stores it, if the level rose, as
     * a finished (chargingStatus 1) PowerReportEntity row, the charge report's data. Each broadcast
     * adds the time since the last one to the screen-on or screen-off time.
     */
    private fun recordCharge(plugged: Boolean, status: ChargingStatus, level: Int) {
        val now = System.currentTimeMillis()
        val s = session
        if (s == null) {
            if (plugged) session = PowerReportEntity(now, now, now, 0, level, level, 0, 0, 0, 0)
            return
        }
        val on = powerManager.isInteractive
        val next = s.copy(
            endTime = now, endPowerLevel = level,
            chargingFullTime = if (s.chargingFullTime == 0L && status == ChargingStatus.CHARGING_FULL) now else s.chargingFullTime,
            screenOnTime = s.screenOnTime + if (on) now - s.endTime else 0,
            screenOffTime = s.screenOffTime + if (on) 0 else now - s.endTime,
            screenOnChangeLevel = s.screenOnChangeLevel + if (on) level - s.endPowerLevel else 0
        )
        session = if (plugged) next else null
        // A session that gained no level has no charge rate (ChargeReportUiModel divides by the gain).
        if (!plugged && level > s.startPowerLevel) com.facebook.appevents.g_2.k().powerReportDao().insert(next.copy(chargingStatus = 1))
    }

    /** Design capacity in mAh. */
    val capacity: Double
        get() = context.getBatteryCapacity()

    /** Time left estimated from the newest screen-off discharge rows (see DischargeRateQuery). */
    @Suppress("UNCHECKED_CAST")
    suspend fun queryDischargeRate(): BatteryTimeSpec =
        withContext(Dispatchers.IO, DischargeRateQuery(2, null) as suspend CoroutineScope.() -> BatteryTimeSpec)

    /** Time to full while charging, else time until empty. */
    fun estimateTimeLeft(): BatteryTimeSpec =
        if (currentStatus().chargingStatus == ChargingStatus.CHARGING) estimateChargeTime() else estimateDischargeTime()

    companion object {
        /**
         * Only one tracker is ever built, so the battery receiver is registered once.
         */
        @JvmStatic
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { BatteryTracker() }

        suspend fun onBatteryChanged(tracker: BatteryTracker, intent: Intent) {
            val status = ChargingStatusReader.parse(intent)
            val level = BatteryLevelReader.read()
            tracker.recordCharge(intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0, status, level)

            if (tracker.lastLevel != level) {
                // A point of the home chart: x counts the day's hours in 4-hour steps (0 to 6).
                val day = Calendar.getInstance()
                com.facebook.appevents.g_2.k().batteryRecordDao().insert(
                    TimeRange.TODAY.toDateKey(), (day.get(Calendar.HOUR_OF_DAY) + day.get(Calendar.MINUTE) / 60f) / 4, level.toFloat()
                )
                // Store the segment that ended with this level change
                when (status) {
                    ChargingStatus.CHARGING -> {
                        // The first level change after start has no known earlier level or time,
                        // so no segment is stored for it.
                        if (tracker.lastChangeTime != 0L && tracker.lastLevel != -1) {
                            val tillLevel = level
                            val fromLevel = tracker.lastLevel
                            com.facebook.appevents.g_2.k().chargeDao().insert(
                                ChargeEntity(0, System.currentTimeMillis(), tracker.lastChangeTime, tillLevel, fromLevel)
                            )
                        }
                    }
                    // Full and unknown states store nothing but still restart the segment timer
                    // and refresh the status.
                    ChargingStatus.CHARGING_FULL -> { }
                    ChargingStatus.NOT_CHARGING -> {
                        // The screen state is read when the segment ends and reset below, so each
                        // stored segment gets its own reading.
                        if (!tracker.screenInteractive) {
                            tracker.screenInteractive = tracker.powerManager.isInteractive
                        }
                        if (tracker.lastChangeTime != 0L && tracker.lastLevel != -1) {
                            val tillLevel = level
                            val fromLevel = tracker.lastLevel
                            com.facebook.appevents.g_2.k().dischargeDao().insert(
                                DischargeEntity(0, System.currentTimeMillis(), tracker.lastChangeTime, tillLevel, fromLevel, if (tracker.screenInteractive) 1 else 0)
                            )
                        }
                        tracker.screenInteractive = false
                    }
                    ChargingStatus.UNKNOWN -> { /* ignore */ }
                }
                tracker.lastChangeTime = System.currentTimeMillis()
                // Setting the value directly needs the main thread, and the mutex stays held until
                // this finishes.
                withContext(Dispatchers.Main) { tracker.statusLiveData.value = currentStatus() }
            }
            tracker.lastLevel = level
        }

        fun currentStatus(): BatteryStatus {
            val level = BatteryLevelReader.read()
            val ctx = com.facebook.appevents.g_2.m()
            // A null receiver only returns the last sticky battery broadcast and keeps no
            // registration.
            val sticky = ctx.registerReceiverCompat(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
            val status = sticky?.let { ChargingStatusReader.parse(it) } ?: ChargingStatus.UNKNOWN

            val duration: BatteryTimeSpec = when (status) {
                ChargingStatus.CHARGING      -> instance.estimateChargeTime()
                ChargingStatus.CHARGING_FULL,
                ChargingStatus.NOT_CHARGING,
                ChargingStatus.UNKNOWN       -> instance.estimateDischargeTime()
            }

            return BatteryStatus(status, level, duration.hours, duration.minutes)
        }
    }
}
