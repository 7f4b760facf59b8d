/*
 * Holds the playback position, volume and duration for one video asset and restarts playback
 * through the listener.
 */
package app.ads

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job

class VideoPlayerController(
    videoAsset: VideoAsset,
    val listener: VideoPlayerListener,
    config: PlayerConfig,
    val coroutineDispatcher: CoroutineDispatcher,
) {
    var playbackPosition: Long = 0L
    var volume: Float = 0.01f
    val duration: Long = videoAsset.duration

    var job: Job? = null

    /**
     * Created from LazyComponentFactory with kind 3 on first access, not when the controller is
     * built.
     */
    val player by lazy(
        LazyComponentFactory(
            MediaPlayerProvider.instance,
            videoAsset,
            PlaybackTracker(),
            config,
            3,
        )
    )

    fun reset() {
        playbackPosition = 0L
        // Cancels any running job before dropping the reference, so earlier work stops.
        job?.cancel(null)
        job = null

        listener.resetRequested = true
        listener.mediaPlayer?.reset()
        listener.applyDataSource()
        listener.mediaPlayer?.prepareAsync()
        listener.callback?.onReset()
    }
}
