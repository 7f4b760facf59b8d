/*
 * Coroutine body that continues the large-files scan screen either through an interstitial attempt
 * or directly. If no full-screen ad has been shown, it calls fragment.checkAndShowInterstitial or
 * runs onFinished; otherwise it dismisses the dialog and launches ScanFinishCoroutine.
 */
package app.largefiles

import com.facebook.appevents.g_2
import com.facebook.appevents.ViewFinder
import app.dialogs.RateDialogFragment
import app.ads.SwitchedLambda
import app.util.AnalyticsLogger
import com.alterel.junk.cleaner.dradavo.junk.large.LargeFilesScanFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class LargeFilesAdCoroutine(
    val dialog: RateDialogFragment,
    val fragment: LargeFilesScanFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (!ViewFinder.fullScreenAdShown) {
            val onFinished = SwitchedLambda(22, dialog, fragment)
            // ViewFinder.fullScreenAdShown is read again here. If it became true after the outer check, onFinished runs.
            if (!ViewFinder.fullScreenAdShown) {
                // When g_2.o().o() is true, no interstitial is requested and onFinished runs at
                // once.
                if (!g_2.o().o()) {
                    AnalyticsLogger.logEvent2("LAR_INT_TIMEOK")
                    // The third and fifth callbacks both run onFinished, so the screen continues
                    // on either of those paths.
                    fragment.checkAndShowInterstitial(
                        CancelCoroutine(1, null) as suspend () -> Unit,
                        StopCoroutine(1, null) as suspend () -> Unit,
                        { onFinished.invoke() },
                        InterstitialShownLogger.tertiaryLogger,
                        { onFinished.invoke() }
                    )
                } else {
                    onFinished.invoke()
                }
            } else {
                onFinished.invoke()
            }
        } else {
            // no interstitial: close the dialog and continue right away
            dialog.dismissDialog()
            // A new MainScope is used instead of the scope parameter, so this launch runs on the
            // main dispatcher apart from the caller's scope.
            MainScope().launch(block = ScanFinishCoroutine(fragment, null) as suspend CoroutineScope.() -> Unit)
        }
    }
}
