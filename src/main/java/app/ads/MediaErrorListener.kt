package app.ads

import android.media.MediaPlayer

class MediaErrorListener(private val owner: MediaPlaybackController) :
    MediaPlayer.OnErrorListener {

    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        OmLogger.log(LogTags.PLAYER, "MediaPlayer error: error: $what extra: $extra")
        // The error counts as handled even without a retry, so the completion listener is never
        // triggered.
        if (owner.retryOnError) {
            owner.retry()
        }
        // True if the method handled the error, false if it didn't. Returning false, or not having
        // an OnErrorListener at all, will cause the OnCompletionListener to be called.
        return true
    }
}
