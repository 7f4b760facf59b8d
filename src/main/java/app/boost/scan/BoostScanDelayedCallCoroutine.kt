package app.boost.scan

import com.alterel.junk.cleaner.dradavo.phoneboost.BoostScannedFragment

internal suspend fun BoostScan_delayedCall(fragment: BoostScannedFragment) {
    // The memory-use animation starts 800 ms after this coroutine begins.
    kotlinx.coroutines.delay(800)
    fragment.updateMemoryUsage()
}
