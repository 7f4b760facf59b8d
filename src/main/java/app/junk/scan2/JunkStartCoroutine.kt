package app.junk.scan2

import android.view.View
import app.ui.binding.AdLoadingBinding
import com.alterel.junk.cleaner.dradavo.App
import com.opensource.svgaplayer.SVGAParser
import com.alterel.junk.cleaner.dradavo.junk.junk.JunkCleanFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Start-clean coroutine body of [JunkCleanFragment].
 * Shows the SVGA animation, starts the clean job, waits 4 s and then for that job,
 * waits on the back callback and finally finishes cleaning.
 */
suspend fun runJunkStart(
    scope: CoroutineScope,
    fragment: JunkCleanFragment,
    binding: AdLoadingBinding,
) {
    // The view is made visible before the animation load starts.
    fragment.binding?.svgaView?.visibility = View.VISIBLE
    fragment.binding?.svgaView?.let { view ->
        (App.permissionGuideLazy.value as SVGAParser).load(
            "storage_clean.svga",
            VideoLoadCallback(view, 0, 0),
        )
    }

    // The job runs concurrently with the 4 s delay, so the wait lasts at least 4 s and at least
    // until the job ends.
    val animationJob = scope.launch(Dispatchers.Default) {
        fragment.delayedClear(binding).await()
    }

    delay(4000)
    animationJob.join()

    // Cleaning finishes only after the back callback's show completes.
    fragment.backCallback.awaitShow()
    fragment.onCleanFinished()
}
