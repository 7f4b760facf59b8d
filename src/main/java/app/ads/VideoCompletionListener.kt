/*
 * On completion, playback counts as finished only if the position reached 95% of the duration. For
 * example, for 10,000 ms the threshold is 9,500, and anything earlier becomes a playback error.
 */
package app.ads

import android.media.MediaPlayer

class VideoCompletionListener (private val mediaPlaybackController: MediaPlaybackController) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer?) {
        val duration: Double = mp!!.duration.toDouble()
        val adjusted: Double = duration - duration * 0.05
        if (mediaPlaybackController.playbackPosition >= adjusted) {
            mediaPlaybackController.listener?.onVideoCompleted()
            return
        }
        mediaPlaybackController.handlePlaybackError()


    }
}
