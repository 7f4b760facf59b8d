/*
 * Waits 1.5 seconds, then compares the player's file length with duration. If they are equal, or
 * if (length - playbackPosition) / duration exceeds volume, the controller is reset; otherwise the
 * check relaunches itself in a new scope on coroutineDispatcher.
 */
package app.ads

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun VideoPlayerController.watchFileSize() {

    delay(1500)

    val file = _player.value?.file
    // A missing player or file counts as length 0.
    val mediaFileLength: Long = file?.length() ?: 0

    val durationMs = duration

    if (mediaFileLength == durationMs) {
        reset()
    } else {
        val leftPercentage = (mediaFileLength - playbackPosition).toFloat() / durationMs
        if (leftPercentage > volume) {
            reset()
        } else {
            job = CoroutineScope(coroutineDispatcher).launch {
                watchFileSize()
            }
        }
    }

}
