/*
 * Passes one progress step to the fragment's static updateProgress and adds the fragment's mode.
 * QueryMediaFiles calls it on the main dispatcher.
 */
package app.alsalor.scan

import com.alterel.junk.cleaner.dradavo.junk.alsalor.AlsaLorScanFragment
import kotlin.jvm.internal.Ref

/**
 * Posts scan progress updates to the UI.
 */
internal class ReportScanProgress(
    private val fragment: AlsaLorScanFragment,
    private val path: String,
    private val percent: Int,
    private val doneRef: Ref.BooleanRef
) {

    fun run() {
        // Read at each call, so a step reported after scanning finished shows as done.
        val done = doneRef.element
        val isMoreMode = fragment.isMoreMode
        AlsaLorScanFragment.updateProgress(fragment, path, percent, done, isMoreMode)
    }
}
