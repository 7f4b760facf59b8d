/*
 * Runs one of several callbacks chosen by the integer kind, reading its two captured values from
 * primary and secondary and casting each to the type that branch expects. Most branches take a
 * RateDialogFragment and a screen fragment, then start a coroutine on the dialog's lifecycle scope
 * that runs while the dialog is resumed. Three branches resume a Boolean continuation with true
 * and clear a dialog callback field. Three build Glide request managers with default options. One
 * runs an optional callback and dismisses a fragment. The Glide branches return the configured
 * RequestManager, and all other branches return Unit.
 */
package app.ads

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.VideoDecoder
import com.bumptech.glide.request.RequestOptions
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import app.callanix.ui.UsageAdapter
import app.boost.scan.CleanFragmentDoneLambda
import app.boost.scan.ScanFragmentNavigateLambda
import app.boost.scan.ScannedFragmentNavigateLambda
import com.alterel.junk.cleaner.dradavo.device.DeviceCleanFragment
import com.alterel.junk.cleaner.dradavo.device.DeviceInfoFragment
import com.alterel.junk.cleaner.dradavo.device.DeviceInfoScanFragment
import com.alterel.junk.cleaner.dradavo.junk.junk.JunkCleanFragment
import com.alterel.junk.cleaner.dradavo.junk.junk.JunkScanFragment
import com.alterel.junk.cleaner.dradavo.junk.large.LargeFilesDeleteFragment
import com.alterel.junk.cleaner.dradavo.junk.large.LargeFilesFragment
import com.alterel.junk.cleaner.dradavo.junk.large.LargeFilesScanFragment
import com.alterel.junk.cleaner.dradavo.phoneboost.BoostScannedFragment
import com.alterel.junk.cleaner.dradavo.phoneboost.PhoneBoostCleanFragment
import com.alterel.junk.cleaner.dradavo.phoneboost.PhoneBoostScanFragment
import com.alterel.junk.cleaner.dradavo.similar.ui.SimilarCleanFragment
import app.device.battery.CleanResultFlow
import app.device.battery.InfoResultFlow
import app.device.battery.ScanResultFlow
import app.dialogs.RateDialogFragment
import app.dialogs.RatingDialog
import app.dialogs.ResultDialogFragment
import app.junk.ui.FileAdapter
import app.junk.scan2.CleanCompleteAction
import app.junk.scan2.ScanFinishedAction
import app.largefiles.LargeFilesAdapter
import app.largefiles.DeleteCoroutine
import app.largefiles.FilesFinishCoroutine
import app.largefiles.ScanStartCoroutine
import nav.FragmentUtils
import app.dradavo.similar.navigateWithFromTypeCoroutine
import app.util.dpToPx
import util.IconTransformation

/**
 * Several small lambdas merged into one class; [kind] selects which body runs,
 * [primary] and [secondary] are its captured values.
 */
class SwitchedLambda(
    val kind: Int,
    val primary: Any?,
    val secondary: Any?
) : kotlin.jvm.internal.Lambda<Any?>(0), Function0<Any?> {
    /**
     * Any kind outside 4 to 27 (or 11 to 14, 23, 24) falls to the last branch, which casts primary to
     * RateDialogFragment. A mismatched kind or captured value fails at that cast with
     * ClassCastException.
     */
    override fun invoke(): Any? = when (kind) {
        // Runs the optional callback in primary first and only then dismisses the fragment in
        // secondary. A null primary goes straight to the dismissal.
        4 -> {
            val callback = primary as (() -> Any?)?
            callback?.invoke()
            val fragment = secondary as Fragment
            // Skips the dismiss call when FragmentUtils reports the fragment as already dismissed.
            if (!FragmentUtils.isDismissed(fragment)) {
                FragmentUtils.dismiss(fragment)
            }
            Unit
        }
        5 -> {
            val dialog = primary as RateDialogFragment
            // launchWhenResumed starts the block at once but lets it run only while the dialog's
            // lifecycle is at least RESUMED. It suspends the block below that state and cancels it
            // when the dialog is destroyed. Kinds 6, 7, 17, 18, 20 to 22, 25 to 27 and the last
            // branch follow the same pattern and differ only in the fragment type and the
            // coroutine class.
            val impl: LifecycleCoroutineScope = dialog.lifecycleScope
            val fragment = secondary as DeviceCleanFragment
            // The coroutine object gets null as its first argument plus the dialog and the
            // fragment. The returned Job is discarded, so only the dialog's lifecycle can cancel
            // it.
            impl.launchWhenResumed(CleanResultFlow(null, dialog, fragment) as suspend CoroutineScope.() -> Unit)
            Unit
        }
        6 -> {
            val dialog = primary as RateDialogFragment
            val impl: LifecycleCoroutineScope = dialog.lifecycleScope
            val fragment = secondary as DeviceInfoFragment
            impl.launchWhenResumed(InfoResultFlow(null, dialog, fragment) as suspend CoroutineScope.() -> Unit)
            Unit
        }
        7 -> {
            val dialog = primary as RateDialogFragment
            val impl: LifecycleCoroutineScope = dialog.lifecycleScope
            val fragment = secondary as DeviceInfoScanFragment
            impl.launchWhenResumed(ScanResultFlow(null, dialog, fragment) as suspend CoroutineScope.() -> Unit)
            Unit
        }
        // Resumes the waiting coroutine with true. A second resume of the same continuation throws
        // IllegalStateException, and a resume after cancellation is ignored.
        8 -> {
            (primary as CancellableContinuation<Boolean>).resumeWith(Result.success(true))
            (secondary as RateDialogFragment).onDismissCallback = null
            Unit
        }
        9 -> {
            (primary as CancellableContinuation<Boolean>).resumeWith(Result.success(true))
            (secondary as RatingDialog).onDismissAction = null
            Unit
        }
        10 -> {
            (primary as CancellableContinuation<Boolean>).resumeWith(Result.success(true))
            (secondary as ResultDialogFragment).onClosed = null
            Unit
        }
        15 -> {
            val value = (primary as app.junk.ui.FileAdapter).thumbnailLazy.value as RequestManager
            // Glide reads VideoDecoder.TARGET_FRAME in microseconds, so 4000000L takes the video
            // frame 4 seconds in. The same drawable serves as both placeholder and error image.
            val options = ((RequestOptions().set(VideoDecoder.TARGET_FRAME, 4000000L).centerCrop()).error(2131233074)).placeholder(2131233074)
            val transformOptions = RequestOptions()
            val centerCrop = CenterCrop()
            // toInt truncates toward zero, so a dpToPx result of 12.5 gives a 12 pixel radius.
            val radius = (secondary as Context).dpToPx(5.0f).toInt()
            // Applying transformOptions replaces the earlier centerCrop with a MultiTransformation
            // that crops first and rounds the corners second. The adapter's RequestManager is
            // returned with these defaults set, so later loads through it use them unless a
            // request overrides them.
            value.applyDefaultRequestOptions(options.apply(transformOptions.transform(MultiTransformation(centerCrop, RoundedCorners(radius)))))
        }
        16 -> {
            val options = RequestOptions().placeholder(2131233069).error(2131233069)
            val transformRadius = IconTransformation.RADIUS
            // primary must be a UsageAdapter, otherwise this cast throws ClassCastException before
            // any Glide work.
            val adapterContext = (primary as UsageAdapter).context
            // Unlike kinds 15 and 19, this uses the RequestManager that Glide.with gives for the
            // fragment in secondary, so its loads follow that fragment's lifecycle.
            // IconTransformation is the only transform, and dontAnimate turns off Glide's
            // transition.
            val requestBuilder = Glide.with(secondary as Fragment).applyDefaultRequestOptions(options.transform(IconTransformation()).dontAnimate())
            requestBuilder
        }
        17 -> {
            val dialog = primary as RateDialogFragment
            val impl: LifecycleCoroutineScope = dialog.lifecycleScope
            val fragment = secondary as JunkCleanFragment
            impl.launchWhenResumed(CleanCompleteAction(null, dialog, fragment) as suspend CoroutineScope.() -> Unit)
            Unit
        }
        18 -> {
            val dialog = primary as RateDialogFragment
            val impl: LifecycleCoroutineScope = dialog.lifecycleScope
            val fragment = secondary as JunkScanFragment
            impl.launchWhenResumed(ScanFinishedAction(null, dialog, fragment) as suspend CoroutineScope.() -> Unit)
            Unit
        }
        19 -> {
            // Uses the same option chain as kind 15, but on LargeFilesAdapter's resourceRequests
            // cast to RequestManager.
            val value = (primary as LargeFilesAdapter).resourceRequests as RequestManager
            val options = ((RequestOptions().set(VideoDecoder.TARGET_FRAME, 4000000L).centerCrop()).error(2131233074)).placeholder(2131233074)
            val transformOptions = RequestOptions()
            val centerCrop = CenterCrop()
            // Requests a 12.8 dp corner radius instead of the 5 dp in kind 15. The pixel value
            // comes from dpToPx and is then truncated by toInt.
            val radius = (secondary as Context).dpToPx(12.8f).toInt()
            value.applyDefaultRequestOptions(options.apply(transformOptions.transform(MultiTransformation(centerCrop, RoundedCorners(radius)))))
        }
        20 -> {
            val dialog = primary as RateDialogFragment
            val impl: LifecycleCoroutineScope = dialog.lifecycleScope
            val fragment = secondary as LargeFilesDeleteFragment
            impl.launchWhenResumed(DeleteCoroutine(null, dialog, fragment) as suspend CoroutineScope.() -> Unit)
            Unit
        }
        21 -> {
            val dialog = primary as RateDialogFragment
            val impl: LifecycleCoroutineScope = dialog.lifecycleScope
            val fragment = secondary as LargeFilesFragment
            impl.launchWhenResumed(FilesFinishCoroutine(null, dialog, fragment) as suspend CoroutineScope.() -> Unit)
            Unit
        }
        22 -> {
            val dialog = primary as RateDialogFragment
            val impl: LifecycleCoroutineScope = dialog.lifecycleScope
            val fragment = secondary as LargeFilesScanFragment
            impl.launchWhenResumed(ScanStartCoroutine(null, dialog, fragment) as suspend CoroutineScope.() -> Unit)
            Unit
        }
        25 -> {
            val dialog = primary as RateDialogFragment
            val impl: LifecycleCoroutineScope = dialog.lifecycleScope
            val fragment = secondary as BoostScannedFragment
            impl.launchWhenResumed(ScannedFragmentNavigateLambda(null, dialog, fragment) as suspend CoroutineScope.() -> Unit)
            Unit
        }
        26 -> {
            val dialog = primary as RateDialogFragment
            val impl: LifecycleCoroutineScope = dialog.lifecycleScope
            val fragment = secondary as PhoneBoostCleanFragment
            impl.launchWhenResumed(CleanFragmentDoneLambda(null, dialog, fragment) as suspend CoroutineScope.() -> Unit)
            Unit
        }
        27 -> {
            val dialog = primary as RateDialogFragment
            val impl: LifecycleCoroutineScope = dialog.lifecycleScope
            val fragment = secondary as PhoneBoostScanFragment
            impl.launchWhenResumed(ScanFragmentNavigateLambda(null, dialog, fragment) as suspend CoroutineScope.() -> Unit)
            Unit
        }
        else -> {
            val impl: LifecycleCoroutineScope = (primary as RateDialogFragment).lifecycleScope
            val fragment = secondary as SimilarCleanFragment
            // Here the block is a plain lambda instead of a coroutine class, and it calls
            // navigateWithFromTypeCoroutine with the SimilarCleanFragment once the dialog is
            // resumed.
            impl.launchWhenResumed { navigateWithFromTypeCoroutine(fragment) }
            Unit
        }
    }
}
