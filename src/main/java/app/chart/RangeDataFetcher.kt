package app.chart

class RangeDataFetcher(private val fragment: UsageFragment) {

    /**
     * This reads synchronously on the caller's thread, using the fragment's current currentTime.
     */
    fun fetch() {
        fragment.chartData =
            com.facebook.appevents.g_2.k().chartDao().getPoints(fragment.currentTime)
    }
}
