package app.chart

import com.facebook.appevents.AppEventsSettings

class RangeDataFetcher(private val fragment: UsageFragment) {

    /**
     * This reads synchronously on the caller's thread, using the fragment's current serializedData (the date key).
     */
    fun fetch() {
        fragment.chartData =
            AppEventsSettings.database.batteryRecordDao().getPoints(fragment.serializedData!!)
    }
}
