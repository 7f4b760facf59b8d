package app.callanix.ui

import com.alterel.junk.cleaner.dradavo.callanix.CallaNixFragment

class BatteryScanStartCoroutine(
    val fragment: CallaNixFragment
) {

    /**
     * Runs the fragment's loader in this coroutine; keeps no state.
     */
    suspend fun run() {
        fragment.loadBatteryData()
    }
}
