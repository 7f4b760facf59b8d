package app.battery

import com.facebook.appevents.AppEventsSettings
import kotlinx.coroutines.flow.FlowCollector

/** Feeds the latest stored charge readings to the tracker's charge rates, again on every change. */
@Suppress("UNCHECKED_CAST")
suspend fun chargeSampler(tracker: BatteryTracker) {
    AppEventsSettings.database.chargeDao().getLatest(16)
        .collect(RateSampleSink(tracker, 1) as FlowCollector<List<ChargeEntity>>)
}

/** Feeds the latest stored discharge readings to the tracker's discharge rates. */
@Suppress("UNCHECKED_CAST")
suspend fun dischargeSampler(tracker: BatteryTracker) {
    AppEventsSettings.database.dischargeDao().getLatest(16)
        .collect(RateSampleSink(tracker, 0) as FlowCollector<List<DischargeEntity>>)
}
