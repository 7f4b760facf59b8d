/*
 * Builds one value from a single target object, chosen by the integer kind. Most kinds return a
 * BackPressCallback that pairs a fragment with a fixed integer. The other kinds return an array
 * iterator, a view from a toolbar's binding, the target itself, a Glide request manager, or a
 * rounded-corner Glide request builder. Each branch casts target to the type it expects, so a kind
 * paired with the wrong target throws ClassCastException when invoked. Kind 7 returns no value; it
 * starts an interstitial load instead.
 */
package app.ads

import com.alterel.junk.cleaner.dradavo.MainActivity
import com.alterel.junk.cleaner.dradavo.battery.BatteryOptFragment
import com.alterel.junk.cleaner.dradavo.battery.ChargeReportFragment
import com.alterel.junk.cleaner.dradavo.clock.ClockFragment
import com.alterel.junk.cleaner.dradavo.clock.ClockGuideToolbar
import com.alterel.junk.cleaner.dradavo.home.MainFragment
import com.alterel.junk.cleaner.dradavo.image.ImageCompressionCleanFragment
import com.alterel.junk.cleaner.dradavo.image.ImageCompressionCompressFragment
import com.alterel.junk.cleaner.dradavo.image.ImageCompressionScanFragment
import com.alterel.junk.cleaner.dradavo.image.view.PhotoPairItemVew
import com.alterel.junk.cleaner.dradavo.junk.alsalor.image.ObtaTorScanFragment
import com.alterel.junk.cleaner.dradavo.splash.FirstOpenActivity
import com.alterel.junk.cleaner.dradavo.standby.StandbyHomeFragment
import com.alterel.junk.cleaner.dradavo.standby.StandbyModeFragment
import app.junk.scan2.JunkAdapter
import app.ads.appopen.InterstitialManager
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.ui.handlers.BackPressCallback
import java.util.TreeSet
import kotlin.jvm.internal.Lambda
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder

/**
 * Extends Lambda with arity 0 and implements Function0, so an instance can be passed wherever a ()
 * -> Any? is expected.
 */
class LazyValueFactory(
    val target: Any,
    val kind: Int,
) : Lambda<Any?>(0), Function0<Any?> {

    // kind selects which value this initializer produces from target
    override fun invoke(): Any? {
        when (kind) {
            7 -> {
                val adRequest = InterstitialManager.adRequest
                val activity = target as FirstOpenActivity
                // Kind 7 exists for this side effect; the caller gets back only Unit.
                InterstitialManager.loadInterstitial(activity)
                return Unit
            }
            8 -> return BackPressCallback(target as StandbyHomeFragment, 0)
            9 -> return BackPressCallback(target as StandbyModeFragment, 1)
            // Target must be an array of any element type, and the iterator walks it from index 0.
            10 -> return (target as Array<*>).iterator()
            12 -> return BackPressCallback(target as BatteryOptFragment, 2)
            13 -> return BackPressCallback(target as ChargeReportFragment, 3)
            15 -> return BackPressCallback(target as ClockFragment, 6)
            16 -> {
                val c = target as ClockGuideToolbar
                return c.binding.clockGuideClose
            }
            18 -> return BackPressCallback(target as MainFragment, 10)
            // The target is returned as is, without a cast, so any object or null is accepted for
            // this kind.
            19 -> return target
            20 -> return BackPressCallback(target as ImageCompressionCleanFragment, 11)
            21 -> return BackPressCallback(target as ImageCompressionCompressFragment, 12)
            22 -> return BackPressCallback(target as ImageCompressionScanFragment, 17)
            26 -> {
                val photoPairItemVew = target as PhotoPairItemVew
                // The request manager is built from the view itself, not from its context.
                return Glide.with(photoPairItemVew)
            }
            28 -> return BackPressCallback(target as ObtaTorScanFragment, 26)
            else -> {
                // Any kind not listed above, including negative ones, lands here. Target must then
                // be a JunkAdapter.
                val context = (target as JunkAdapter).context
                val requestManager = Glide.with(context)
                val builder = requestManager.asDrawable().fitCenter() as RequestBuilder<*>
                // The builder is returned without a model or target, so the caller still has to
                // call load and into; RoundedCorners takes its radius of 8 in pixels.
                val result = (builder.transform(RoundedCorners(8))) as RequestBuilder<*>
                return result
            }
        }
    }
}
