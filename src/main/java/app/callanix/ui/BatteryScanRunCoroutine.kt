/*
 * Suspends while the scan fragment plays its scan sequence and holds no state of its own.
 */
package app.callanix.ui

import com.alterel.junk.cleaner.dradavo.callanix.CallaNixScanFragment

class BatteryScanRunCoroutine(
    val fragment: CallaNixScanFragment
) {

    suspend fun run() {
        fragment.playScanSequence()
    }
}
