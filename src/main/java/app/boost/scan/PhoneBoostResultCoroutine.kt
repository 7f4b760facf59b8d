/*
 * Reached from PhoneBoostClean_runCleaning after its 4 s SVGA, this step shows the ok Lottie and
 * completion title, then passes control back to runCleanProcess.
 */
package app.boost.scan

import android.view.View
import app.util.playLottie
import kotlinx.coroutines.delay
import com.alterel.junk.cleaner.dradavo.R
import com.alterel.junk.cleaner.dradavo.phoneboost.PhoneBoostCleanFragment

internal suspend fun PhoneBoost_goScanResult(fragment: PhoneBoostCleanFragment) {
    // Wait for the exit dialog, show the completed state for 2s, then continue the clean process
    fragment.exitDialog.awaitShow()
    fragment.binding?.let { vb ->
        vb.lottieView.visibility = View.VISIBLE
        vb.svgaView.visibility = View.GONE
        vb.lottieView.playLottie("ok.json", 1)
        vb.toolbar.visibility = View.INVISIBLE
        // Cleared along with hiding the toolbar, because the screen now shows the finished state.
        fragment.exitDialogEnabled = false
        vb.titleText.text = fragment.getString(R.string.cleaning_complete)
    }
    kotlinx.coroutines.delay(2_000)
    // With kind 2, PhoneBoostCleanLazyLambda launches PhoneBoostClean_refreshAdIntervalAndCycle,
    // which hides the SVGA and opens the result page.
    PhoneBoostCleanFragment.runCleanProcess(fragment, PhoneBoostCleanLazyLambda(fragment, 2))
}
