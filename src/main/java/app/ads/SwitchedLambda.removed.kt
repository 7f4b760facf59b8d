// Moved aside from SwitchedLambda.kt (never compiled): first-commit code taken out of this class (cases or branches that serve only library/SDK internals left out of the build, or bodies replaced by calls to the real library); kept here verbatim, never compiled.
// ---- first commit lines 43-46
import video.PlayerFactory
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
// ---- first commit lines 58-68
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
// ---- first commit lines 73-131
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
// ---- first commit lines 183-212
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
// ---- first commit lines 276-295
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
