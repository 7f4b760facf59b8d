/*
 * Turns a video or audio not-playing info event with extra -1004 into a playback error on the
 * controller, and returns true so every info event is reported as handled.
 */
package app.ads

import android.media.MediaPlayer

class VideoInfoListener(private val mediaPlaybackController: MediaPlaybackController) : MediaPlayer.OnInfoListener {
    override fun onInfo(
        mediaPlayer: MediaPlayer?,
        what: Int,
        extra: Int
    ): Boolean {
        // Playback stalled because of an I/O error
        if ((what == MediaPlayer.MEDIA_INFO_VIDEO_NOT_PLAYING || what == MediaPlayer.MEDIA_INFO_AUDIO_NOT_PLAYING) && extra == -1004)
            mediaPlaybackController.handlePlaybackError()
        return true
    }
}
