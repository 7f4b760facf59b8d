package app.ads

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import apps.AppIconAdapter
import boostflow.BoostCleanResultFlow
import boostflow.BoostScanResultFlow
import boostflow.BoostScannedResultFlow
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
import dispatch.Delivery
import dispatch.DispatchRequest
import dispatch.Dispatcher
import dispatch.QueuedDispatch
import gallery.PhotoAdapter
import junkflow.JunkCleanResultFlow
import junkflow.JunkScanResultFlow
import largefiles.LargeFileAdapter
import largefiles.LargeFilesDeleteResultFlow
import largefiles.LargeFilesResultFlow
import largefiles.LargeFilesScanResultFlow
import nav.FragmentUtils
import similarflow.SimilarCleanResultFlow
import util.DisplayUtils
import util.IconTransformation
import video.PlayerFactory
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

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
     * The flag argument is not stored. Only the controller and entry are kept, and they reach the
     * branch for kind 13.
     */
    constructor(controller: androidx.navigation.l_2, entry: androidx.navigation.j, flag: Boolean) :
        this(13, controller, entry)
    /**
     * The type name string is fixed as primary, and kind 24 passes it on as the serial name.
     */
    constructor(serializer: app.serialization.internal.T_2) : this(24, "kotlin.Unit", serializer)
    /**
     * Any kind outside 0 to 27 falls to the last branch, which casts primary to
     * RateDialogFragment. A mismatched kind or captured value fails at that cast with
     * ClassCastException.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val dependencies = primary as AdDependencies
            val requestFactory = dependencies.requestFactory()
            // Reading .value forces each lazy on first invocation, not when this lambda is built.
            val session = dependencies.sessionLazy.value as SessionState
            val identityProvider = dependencies.identityProvider()
            val reachability = dependencies.reachability()
            val timeSource = dependencies.timeSourceLazy.value as TimeSource
            val service: ScheduledExecutorService = (secondary as ExecutorProvider).executor()
            AdRequestDispatcher(requestFactory, session, identityProvider, reachability, timeSource, service)
        }
        1 -> {
            // Each invocation calls the function again and wraps the new result in a fresh
            // AtomicReference.
            val result = (primary as (SdkEnvironment) -> Any?).invoke(secondary as SdkEnvironment)
            AtomicReference(result)
        }
        2 -> {
            val binding = primary as LayoutBinding
            val environment = (binding.view1 as ComponentHolder).module.environment()
            val holder = binding.view1 as ComponentHolder
            val dependencies = holder.module.dependencies()
            val module = holder.module
            // The cache, downloader and config lazies are all forced here, in this order, every
            // time the branch runs.
            val adCache = ((module.adCacheLazy as Lazy<*>).value as AdCache)
            val downloader = ((module.downloaderLazy as Lazy<*>).value as AssetDownloader)
            val config = ((module.configLazy as Lazy<*>).value as SdkConfig)
            val tracker = module.eventTracker()
            val traits = secondary as AdTypeTraits
            val callback = binding.adapterCallback as com.google.ads.mediation.chartboost.i_2
            AdUnitLoader(environment, dependencies, traits, adCache, downloader, callback, config, tracker)
        }
        3 -> {
            val factory = primary as PlayerFactory
            val context = factory.context as Context
            val builder = N4.q_2(context)
            val mediaSourceFactory = (factory.mediaSourceFactoryProvider as () -> Any?).invoke() as r5.w_2
            H5.b_2.h(!builder.r)
            // If the provider returned null, checkNotNull throws IllegalStateException before the
            // builder is changed.
            checkNotNull(mediaSourceFactory)
            builder.d = N4.n_2(mediaSourceFactory, 1)
            val loadControl = (factory.loadControlProvider as () -> Any?).invoke() as N4.i_2
            H5.b_2.h(!builder.r)
            checkNotNull(loadControl)
            builder.f = N4.n_2(loadControl, 0)
            // Each builder write is preceded by a call with !builder.r. r turns true only after
            // both factories are set, just before the builder is passed to N4.F_2.
            H5.b_2.h(!builder.r)
            builder.r = true
            val player = N4.F_2(builder)
            val listener = secondary as PlayerEventListener
            checkNotNull(listener)
            // The listener is added after the player exists, so it is attached to this one
            // instance only.
            player.n.a(listener)
            player
        }
        4 -> {
            // The callback is nullable and skipped when absent. It runs before the dismissal in
            // both cases.
            val callback = primary as (() -> Any?)?
            callback?.invoke()
            val fragment = secondary as Fragment
            // A fragment already dismissed is left alone, so invoking this twice dismisses at most
            // once.
            if (!FragmentUtils.isDismissed(fragment)) {
                FragmentUtils.dismiss(fragment)
            }
            Unit
        }
        5 -> {
            val dialog = primary as RateDialogFragment
            // The flow is launched on the scope taken from the dialog, not from the fragment. Both
            // are handed to the flow.
            val impl: LifecycleCoroutineScopeImpl = androidx.lifecycle.d0.f(dialog)
            val fragment = secondary as DeviceCleanFragment
            impl.h(CleanResultFlow(null, dialog, fragment))
            Unit
        }
        6 -> {
            val dialog = primary as RateDialogFragment
            val impl: LifecycleCoroutineScopeImpl = androidx.lifecycle.d0.f(dialog)
            val fragment = secondary as DeviceInfoFragment
            impl.h(InfoResultFlow(null, dialog, fragment))
            Unit
        }
        7 -> {
            val dialog = primary as RateDialogFragment
            val impl: LifecycleCoroutineScopeImpl = androidx.lifecycle.d0.f(dialog)
            val fragment = secondary as DeviceInfoScanFragment
            impl.h(ScanResultFlow(null, dialog, fragment))
            Unit
        }
        8 -> {
            (primary as c9.j<Boolean>).resumeWith(Result.success(true))
            (secondary as RateDialogFragment).onDismissCallback = null
            Unit
        }
        9 -> {
            (primary as c9.j<Boolean>).resumeWith(Result.success(true))
            (secondary as RatingDialog).onDismissAction = null
            Unit
        }
        10 -> {
            (primary as c9.j<Boolean>).resumeWith(Result.success(true))
            (secondary as ResultDialogFragment).onResultCallback = null
            Unit
        }
        11 -> {
            val request = secondary as DispatchRequest
            val dispatcher = request.dispatcher
            val counter: AtomicInteger = Dispatcher.sequence
            // The dispatcher must be present even though delivery goes through the static
            // Dispatcher.deliver. If it is null, this throws before anything is delivered.
            checkNotNull(dispatcher)
            Dispatcher.deliver(request.target, primary as Delivery, request.options)
            Unit
        }
        12 -> {
            val queued = secondary as QueuedDispatch
            val dispatcher = queued.dispatcher
            val counter: AtomicInteger = Dispatcher.sequence
            // This is the same rule as kind 11, applied to a queued request.
            checkNotNull(dispatcher)
            Dispatcher.deliver(queued.target, primary as Delivery, queued.options)
            Unit
        }
        13 -> {
            (primary as androidx.navigation.l_2).c(secondary as androidx.navigation.j)
            Unit
        }
        14 -> {
            val context = primary as Context
            val name = (secondary as e0.b_2).a
            // The prefix and name are joined with no separator, so the name "settings" gives
            // ".preferences_pbsettings".
            O1.a_2.c(context, ".preferences_pb" + name)
        }
        15 -> {
            val value = (primary as PhotoAdapter).thumbnailLazy.value as com.bumptech.glide.m_2
            // The same placeholder and error resource is used for both, so a failed load shows the
            // same image as a pending one.
            val options = ((l2.f_2().w(c2.F_2.d, 4000000L).c()).i(2131233074)).s(2131233074)
            val transformOptions = l2.f_2()
            val centerCrop = c2.g_2()
            val transformationId = c2.x_2.c
            val radius = DisplayUtils.dpToPx(secondary as Context, 5.0f).toInt()
            value.r(options.a(transformOptions.A(T1.f_2(centerCrop, c2.x_2(radius)), true)))
        }
        16 -> {
            val options = l2.f_2().s(2131233069).i(2131233069)
            val transformRadius = IconTransformation.RADIUS
            val adapterContext = (primary as AppIconAdapter).context
            val requestBuilder = com.bumptech.glide.b_2.h(secondary as Fragment).r((options.z(IconTransformation()).g() as l2.f_2))
            requestBuilder
        }
        17 -> {
            val dialog = primary as RateDialogFragment
            val impl: LifecycleCoroutineScopeImpl = androidx.lifecycle.d0.f(dialog)
            val fragment = secondary as JunkCleanFragment
            impl.h(JunkCleanResultFlow(null, dialog, fragment))
            Unit
        }
        18 -> {
            val dialog = primary as RateDialogFragment
            val impl: LifecycleCoroutineScopeImpl = androidx.lifecycle.d0.f(dialog)
            val fragment = secondary as JunkScanFragment
            impl.h(JunkScanResultFlow(null, dialog, fragment))
            Unit
        }
        19 -> {
            val value = (primary as LargeFileAdapter).resourceRequests.value as com.bumptech.glide.m_2
            val options = ((l2.f_2().w(c2.F_2.d, 4000000L).c()).i(2131233074)).s(2131233074)
            val transformOptions = l2.f_2()
            val centerCrop = c2.g_2()
            val transformationId = c2.x_2.c
            // This branch matches kind 15 except for the radius: 12.8 dp here, 5 dp there. toInt()
            // truncates, so a pixel value of 25.6 becomes 25.
            val radius = DisplayUtils.dpToPx(secondary as Context, 12.8f).toInt()
            value.r(options.a(transformOptions.A(T1.f_2(centerCrop, c2.x_2(radius)), true)))
        }
        20 -> {
            val dialog = primary as RateDialogFragment
            val impl: LifecycleCoroutineScopeImpl = androidx.lifecycle.d0.f(dialog)
            val fragment = secondary as LargeFilesDeleteFragment
            impl.h(LargeFilesDeleteResultFlow(null, dialog, fragment))
            Unit
        }
        21 -> {
            val dialog = primary as RateDialogFragment
            val impl: LifecycleCoroutineScopeImpl = androidx.lifecycle.d0.f(dialog)
            val fragment = secondary as LargeFilesFragment
            impl.h(LargeFilesResultFlow(null, dialog, fragment))
            Unit
        }
        22 -> {
            val dialog = primary as RateDialogFragment
            val impl: LifecycleCoroutineScopeImpl = androidx.lifecycle.d0.f(dialog)
            val fragment = secondary as LargeFilesScanFragment
            impl.h(LargeFilesScanResultFlow(null, dialog, fragment))
            Unit
        }
        23 -> {
            val serializer = primary as q9.y_2
            val values = serializer.a
            // The descriptor is sized from values.size, then filled in array order. With three
            // entries it is created with size 3 and receives three names, each with false.
            val descriptor: app.serialization.internal.Y_2 = q9.x_2(secondary as String, values.size)
            for (e in values) {
                descriptor.j(e.name, false)
            }
            descriptor
        }
        24 -> {
            val objectKind = o9.k_2.e
            val typeParameters = arrayOf<o9.g_2>()
            val serializer = secondary as app.serialization.internal.T_2
            // The serializer goes into the builder that configures the descriptor for the name
            // held in primary.
            val builder = k3.e_2(serializer, 6)
            a.a_2.e(primary as String, objectKind, typeParameters, builder)
        }
        25 -> {
            val dialog = primary as RateDialogFragment
            val impl: LifecycleCoroutineScopeImpl = androidx.lifecycle.d0.f(dialog)
            val fragment = secondary as BoostScannedFragment
            impl.h(BoostScannedResultFlow(null, dialog, fragment))
            Unit
        }
        26 -> {
            val dialog = primary as RateDialogFragment
            val impl: LifecycleCoroutineScopeImpl = androidx.lifecycle.d0.f(dialog)
            val fragment = secondary as PhoneBoostCleanFragment
            impl.h(BoostCleanResultFlow(null, dialog, fragment))
            Unit
        }
        27 -> {
            val dialog = primary as RateDialogFragment
            val impl: LifecycleCoroutineScopeImpl = androidx.lifecycle.d0.f(dialog)
            val fragment = secondary as PhoneBoostScanFragment
            impl.h(BoostScanResultFlow(null, dialog, fragment))
            Unit
        }
        else -> {
            // Unlike the other result flows, this one takes the fragment first and no dialog.
            val impl: LifecycleCoroutineScopeImpl = androidx.lifecycle.d0.f(primary as RateDialogFragment)
            val fragment = secondary as SimilarCleanFragment
            impl.h(SimilarCleanResultFlow(fragment, null))
            Unit
        }
    }
}
