/*
 * Moves the fragment to stage 3 once the upload stage ends.
 */
package app.speedtest

import com.alterel.junk.cleaner.dradavo.speedtest.SpeedTestFragment

class SpeedTestDelayCoroutine(
    val fragment: SpeedTestFragment
) {

    suspend fun run() {
        fragment.updateStage(3)
    }
}
