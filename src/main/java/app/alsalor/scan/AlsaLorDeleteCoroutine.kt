/*
 * Calls AlsaLorScanFragment.updateProgress with an empty string, 1000, the shared flag's current
 * value and the fragment's isMoreMode.
 */
package app.alsalor.scan

import com.alterel.junk.cleaner.dradavo.junk.alsalor.AlsaLorScanFragment
import kotlin.jvm.internal.Ref

class AlsaLorDeleteCoroutine(
    private val fragment: AlsaLorScanFragment,
    private val flag: Ref.BooleanRef
) {

    fun run() {
        AlsaLorScanFragment.updateProgress(fragment, "", 1000, flag.element, fragment.isMoreMode)
    }
}
