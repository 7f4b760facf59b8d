/*
 * Plays the storage_clean.svga animation on the toolbar view, waits 3 s, refreshes the fragment's
 * cleaned views, waits 2 s more, then suspends until the fragment's lazily built dialog is shown
 * before finishing cleaning.
 */
package app.alsalor.scan

import android.view.View
import app.ui.binding.ToolbarSvgaBinding
import app.util.playSvga
import com.alterel.junk.cleaner.dradavo.junk.alsalor.FullCleaningFragment
import kotlinx.coroutines.delay

suspend fun alsaLorAnimJob(binding: ToolbarSvgaBinding, fragment: FullCleaningFragment) {
    binding.svgaView.visibility = View.VISIBLE

    val svgaImageView = binding.svgaView

    svgaImageView.playSvga("storage_clean.svga", 0, true)
    delay(3000L)

    fragment.updateCleanedViews(binding)

    delay(2000L)


    val dialog=fragment.cleanerLazy.value
    dialog.awaitShow()
    fragment.finishCleaning()

    // The fragment's own binding may already be gone at this point
    fragment.binding?.svgaView?.let { svga ->
        svga.f(true)
        svga.d()
    }

    return
}
