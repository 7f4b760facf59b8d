/*
 * Reports video progress on a fixed interval until its coroutine is cancelled. After one initial
 * delay, each pass reads the position and duration, sends the position to the presenter's tracker,
 * and then calls the presenter.
 */
package app.ads

import kotlinx.coroutines.delay
import org.json.JSONObject

class PlaybackTimeTicker(private val intervalMs: Long, private val progress: PlaybackSession) {

    suspend operator fun invoke() {
        delay(intervalMs)
        while (true) {
            val presenter = progress.presenter

            // With no presenter a pass does nothing, but the loop goes on waiting.
            if (presenter != null) {
                // Milliseconds become float seconds, e.g. 12500 ms gives 12.5.
                val videoPositionSecs = progress.videoProgress.currentPositionMs() / 1000.0f
                val adTotalDuration = presenter.videoDurationMs / 1000.0f

                val tracker = presenter.eventTracker
                if (tracker != null) {
                    val webView = presenter.adView?.getWebView()
                    val json = JSONObject()
                    json.put("seconds", videoPositionSecs)
                    tracker.track("playbackTime", json.toString(), webView, presenter.location, presenter.adTypeName)
                }

                presenter.onVideoProgress(adTotalDuration, videoPositionSecs)
            }

            // The delays are the loop's only suspension points, so cancellation stops it here or
            // at the first wait.
            delay(intervalMs)
        }
    }
}
