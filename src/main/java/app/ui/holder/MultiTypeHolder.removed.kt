// Moved aside from MultiTypeHolder.kt (never compiled): first-commit code taken out of this class (cases or branches that serve only library/SDK internals left out of the build, or bodies replaced by calls to the real library); kept here verbatim, never compiled.
// ---- first commit lines 3-13
import app.ads.TouchGestureListener
import adsession.TrackedSession
import android.content.ContentResolver
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.os.ResultReceiver
import android.view.GestureDetector
// ---- first commit lines 24-29
import binding.ViewBinding
import cache.CacheKeyUpdater
import clock.Clock
import clock.ClockModule
import com.android.billingclient.api.ProxyBillingActivityV2
import com.bumptech.glide.h_2
// ---- first commit lines 33-77
import com.facebook.ads.AdView
import com.facebook.ads.internal.api.AdViewParentApi
import com.facebook.appevents.i_2
import com.google.android.gms.internal.play_billing.zzb
import engine.JobFactory
import engine.JobListener
import engine.JobPool
import engine.ResourceListener
import enums.IndexMapper
import executor.TaskExecutor
import factory.Factory
import insets.Insets
import insets.OnApplyInsetsListener
import loader.FetcherFactory
import loader.Loader
import loader.LoaderFactory
import loader.LoaderRegistry
import loader.ResourceLoader
import loader.UriLoader
import math.MathUtils
import measurement.ViewNodeProcessor
import measurement.ViewTreeCallback
import app.media2.LayoutBinding
import network.UploadConnection
import org.json.JSONException
import org.json.JSONObject
import priority.Priority
import provider.Provider
import registry.SessionRegistry
import result.ActivityResultData
import result.ActivityResultListener
import scheduling.PriorityConfig
import scheduling.ScheduleFlag
import scheduling.SchedulerConfig
import session.AdSession
import sessions.AdSessionRegistry
import state.CategorySwitchMap
import state.ViewState
import strings.StringConcat
import task.ResultProducer
import textutil.TextJoiner
import tracker.TrackerConfiguration
import tracking.NodeProcessor
import tracking.TreeWalker
import traversal.ViewTraversal
// ---- first commit lines 79-97
import viewstate.DeviceCategorySwitchMap
import viewstate.ViewStateBuilder
import walker.ViewTreeWalker
import zoom.ZoomController
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.net.URLConnection
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Collections
import java.util.IdentityHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
// ---- first commit lines 105-116
    AppOpenAdCallback,
    Factory,
    ActivityResultListener,
    ViewBinding,
    OnApplyInsetsListener,
    NodeProcessor,
    ResultProducer,
    LoaderFactory,
    FetcherFactory,
    CacheKeyUpdater,
    AdViewParentApi,
    ViewNodeProcessor {
// ---- first commit lines 123-193
    /**
     * `target` stays null here, and `flag` is not used.
     */
    constructor(type: Int, flag: Boolean) {
        this.type = type
    }

    /**
     * Copying into a new HashMap means later changes to `source.a` don't show through this map,
     * and the wrapper rejects writes.
     */
    constructor(source: h_2) {
        this.type = 26
        this.target = Collections.unmodifiableMap(HashMap(source.a))
    }

    /**
     * `target` must be a Provider whose value is a Clock. Every Priority value needs an entry in
     * the map; a null clock throws only after the map has been built.
     */
    override fun get(): Any {
        val clock = (target as Provider).get() as Clock?
        val map = HashMap<Priority, PriorityConfig>()
        val defaultFlags: Set<ScheduleFlag>? = Collections.emptySet()
        if (defaultFlags == null) {
            throw NullPointerException("Null flags")
        }
        map.put(
            Priority.DEFAULT, PriorityConfig(
                30000L,
                86400000L, defaultFlags
            )
        )
        val highestFlags: Set<ScheduleFlag>? = Collections.emptySet()
        if (highestFlags == null) {
            throw NullPointerException("Null flags")
        }
        map.put(
            Priority.HIGHEST, PriorityConfig(
                1000L,
                86400000L, highestFlags
            )
        )
        if (Collections.emptySet<ScheduleFlag>() == null) {
            throw NullPointerException("Null flags")
        }
        val veryLowFlags: Set<ScheduleFlag>? =
            Collections.unmodifiableSet<ScheduleFlag>(HashSet<ScheduleFlag>(listOf<ScheduleFlag>(ScheduleFlag.DEVICE_IDLE)))
        if (veryLowFlags == null) {
            throw NullPointerException("Null flags")
        }
        map.put(
            Priority.VERY_LOW, PriorityConfig(
                86400000L,
                86400000L, veryLowFlags
            )
        )
        if (clock == null) {
            throw NullPointerException("missing required property: clock")
        }
        // The keys can only be Priority values, so comparing counts checks coverage. With the
        // three entries above, this passes only while Priority has exactly three constants, so
        // adding one makes every call throw.
        if (map.keys.size < Priority.values().size) {
            throw IllegalStateException("Not all priorities have been configured")
        } else {
            HashMap<Any, Any>()
            return SchedulerConfig(clock, map)
        }
    }

// ---- first commit lines 197-228
    }

    constructor(configuration: TrackerConfiguration) {
        this.type = 5
        this.target = configuration
    }

    /**
     * 4 gives the clock provider, 11 a handler on the main looper, 24 a ConcurrentHashMap, 25 an
     * 8-byte buffer, and any other value a CopyOnWriteArrayList.
     */
    constructor(type: Int) {
        this.type = type
        if (type == 4) {
            target = ClockModule.clockProvider
        } else if (type == 11) {
            target = MathUtils.createHandler(Looper.getMainLooper())
        } else if (type != 24) {
            if (type != 25) {
                target = CopyOnWriteArrayList<Any>()
            } else {
                // Eight bytes hold exactly one Long, which is what updateDigest writes.
                target = ByteBuffer.allocate(8)
            }
        } else {
            target = ConcurrentHashMap<Any, Any>()
        }
    }

    constructor(context: Context, listener: TouchGestureListener) {
        this.type = 12
        this.target = GestureDetector(context, listener, null)
// ---- first commit lines 276-621
    /**
     * Type 17 reads one mode source and any other type reads another. Both return a state of four
     * zeros plus "noOutputDevice", which is true only when the mapped category is 1.
     */
    override fun buildDeviceInfo(view: View): JSONObject {
        when (type) {
            17 -> {
                var noOutputDevice = false
                val state = ViewState.toJson(0, 0, 0, 0)
                val uiModeManager = com.bumptech.glide.c_2.a_5
                // mode type 4 is a television
                val category = if (uiModeManager != null && uiModeManager.currentModeType == 4) {
                    com.bumptech.glide.d_2.a
                } else {
                    2
                }
                when (CategorySwitchMap.mapping[IndexMapper.ordinalOf(category)]) {
                    1 -> noOutputDevice = true
                    else -> {}
                }
                // If put throws, the error is dropped and the state comes back without the
                // "noOutputDevice" key.
                try {
                    state.put("noOutputDevice", noOutputDevice)
                } catch (e: JSONException) {
                }
                return state
            }
            else -> {
                var noOutputDevice = false
                val state = ViewStateBuilder.toJson(0, 0, 0, 0)
                val uiModeManager = com.facebook.appevents.g_2.c
                // mode type 4 is a television
                val category = if (uiModeManager != null && uiModeManager.currentModeType == 4) {
                    i_2.o
                } else {
                    2
                }
                when (DeviceCategorySwitchMap.mapping[IndexMapper.ordinalOf(category)]) {
                    1 -> noOutputDevice = true
                    else -> {}
                }
                try {
                    state.put("noOutputDevice", noOutputDevice)
                } catch (e: JSONException) {
                }
                return state
            }
        }
    }

    /**
     * If there is no registry, nothing is visited. Each distinct root view is visited once, in
     * rising z order, and `callback` is dereferenced only when at least one root was found.
     */
    override fun collectVisibleViews(
        view: View?,
        state: JSONObject?,
        callback: ViewTreeCallback?,
        flag: Boolean,
        recursive: Boolean
    ) {
        val list = ArrayList<View?>()
        val registry = AdSessionRegistry.instance
        if (registry != null) {
            val collection = Collections.unmodifiableCollection(registry.sessions)
            // The map compares by identity, so two roots that are equal() but distinct objects are
            // both kept. Its size comes from the session count; for example, 5 sessions give 13.
            val identityHashMap = IdentityHashMap<View?, View>(collection.size * 2 + 3)
            val iterator = collection.iterator()
            while (true) {
                if (iterator.hasNext()) {
                    // A session whose reference yields null is skipped, like one that is detached
                    // or not shown.
                    val sessionView = (iterator.next() as TrackedSession).viewRef.get() as View?
                    if (sessionView != null && sessionView.isAttachedToWindow && sessionView.isShown) {
                        var current: View? = sessionView
                        var visible = true
                        // skip views that have a fully transparent ancestor
                        while (true) {
                            if (current == null) {
                                break
                            } else if (current.alpha == 0.0f) {
                                visible = false
                                break
                            } else {
                                val parent = current.parent
                                current = if (parent is View) parent as View? else null
                            }
                        }
                        if (visible) {
                            val rootView = sessionView.rootView
                            if (rootView != null && !identityHashMap.containsKey(rootView)) {
                                identityHashMap[rootView] = rootView
                                val rootZ = rootView.z
                                // keep the roots ordered by elevation
                                var size = list.size
                                // The scan moves back only past roots with a strictly higher z, so
                                // equal z keeps discovery order. For example, with z values [0, 4,
                                // 8], a new root with z 4 goes in at index 2.
                                while (size > 0 && list[size - 1]!!.z > rootZ) {
                                    size--
                                }
                                list.add(size, rootView)
                            }
                        }
                    }
                } else {
                    val rootIterator = list.iterator()
                    while (rootIterator.hasNext()) {
                        (callback as ViewTraversal?)!!.visit(rootIterator.next() as View, target as ViewNodeProcessor?, state, recursive)
                    }
                    return
                }
            }
        }
    }

    /**
     * Removing the previous callback before adding the new one keeps exactly one insets callback
     * from this controller registered. The contains check stops a duplicate add.
     */
    override fun applyWindowInsets(view: View, insets: Insets): Insets {
        val controller = target as EdgeToEdgeController
        val previous = controller.insetsCallback
        if (previous != null) {
            controller.behavior.callbacks.remove(previous)
        }
        val callback = InsetsCallback(controller.container, insets)
        controller.insetsCallback = callback
        val callbacks = controller.behavior.callbacks
        if (!callbacks.contains(callback)) {
            callbacks.add(callback)
        }
        return insets
    }

    fun onScale(scaleFactor: Float, focusX: Float, focusY: Float, dx: Float, dy: Float) {
        val controller = target as ZoomController
        // zooming in stops at the maximum scale, zooming out is always allowed
        if (controller.getScale() < controller.maxScale || scaleFactor < 1.0f) {
            // postTranslate runs after the scale, so dx and dy move the result in unscaled units.
            controller.matrix.postScale(scaleFactor, scaleFactor, focusX, focusY)
            controller.matrix.postTranslate(dx, dy)
            controller.applyMatrix()
        }
    }

    /**
     * The receiver gets the response code before the activity finishes. The activity finishes on
     * every path, and when `data` is null the receiver gets null extras.
     */
    override fun onBillingResult(result: Any?) {
        val activityResult = result as ActivityResultData
        val activity = target as ProxyBillingActivityV2
        val data = activityResult.data
        val responseCode = zzb.zze(data, "ProxyBillingActivityV2").a
        val receiver: ResultReceiver? = activity.d
        if (receiver != null) {
            receiver.send(responseCode, data?.getExtras())
        }
        val resultCode: Int = activityResult.resultCode
        // -1 is Activity.RESULT_OK. Anything other than OK with response code 0 is logged.
        if (resultCode != -1 || responseCode != 0) {
            zzb.zzk(
                "ProxyBillingActivityV2",
                "Alternative billing only dialog finished with resultCode " + resultCode + " and billing's responseCode: " + responseCode
            )
        }
        activity.finish()
    }

    override fun createResult(): Any? {
        val shared = JobFactory.SHARED
        val binding = target as LayoutBinding
        val root = binding.root as TaskExecutor
        val jobListener = binding.jobListener as JobListener
        val resourceListener = binding.resourceListener as ResourceListener
        val secondExecutor = binding.secondExecutor as TaskExecutor
        val thirdExecutor = binding.thirdExecutor as TaskExecutor
        val fourthExecutor = binding.fourthExecutor as TaskExecutor
        val jobPool = binding.jobPool as JobPool
        // The root executor goes first, ahead of the three other executors, in the argument order
        // JobFactory expects.
        return JobFactory(root, secondExecutor, thirdExecutor, fourthExecutor, jobListener, resourceListener, jobPool)
    }

    fun getNetworkCacheDir(): File {
        val owner = target as com.google.firebase.sessions.a_2
        val file = File((owner.c as Context).cacheDir, "lottie_network_cache")
        // A plain file sitting at the cache path would stop mkdirs, so it is removed first. The
        // results of delete and mkdirs are not checked.
        if (file.isFile) {
            file.delete()
        }
        if (!file.exists()) {
            file.mkdirs()
        }
        return file
    }

    fun openPostConnection(): UploadConnection {
        val configuration = target as TrackerConfiguration
        val serverUrl = configuration.serverUrl
        val endpoint: String
        // A non-empty serverUrl overrides every built-in endpoint. Otherwise serverZone 2 picks
        // the regional host, and useBatch picks the batch path.
        if (serverUrl != null && (serverUrl.length != 0)) {
            endpoint = configuration.serverUrl!!
        } else if (configuration.serverZone == 2) {
            // EU endpoints
            if (configuration.useBatch) {
                endpoint = "https://api.eu.amplitude.com/batch"
            } else {
                endpoint = "https://api.eu.amplitude.com/2/httpapi"
            }
        } else if (configuration.useBatch) {
            endpoint = "https://api2.amplitude.com/batch"
        } else {
            endpoint = "https://api2.amplitude.com/2/httpapi"
        }
        val url = try {
            URL(endpoint)
        } catch (e: MalformedURLException) {
            // A bad endpoint is rethrown as IOException, so callers handle only one exception
            // type.
            throw IOException("Attempted to use malformed url: $endpoint", e)
        }
        val urlConnection: URLConnection = url.openConnection()
        val connection = urlConnection as HttpURLConnection
        connection.setRequestMethod("POST")
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
        connection.setRequestProperty("Accept", "application/json")
        connection.setDoOutput(true)
        connection.setDoInput(true)
        // Both values are milliseconds: 15 s to connect and 201 s to read.
        connection.setConnectTimeout(15000)
        connection.setReadTimeout(201000)
        // Getting the output stream connects, so network failures surface here rather than at the
        // caller's first write.
        val stream = connection.getOutputStream()
        return UploadConnection(connection, stream, this)
    }

    /**
     * Type 21 wraps a Uri-to-ParcelFileDescriptor loader with the Resources held in `target`.
     * Every other type returns a UriLoader backed by this holder.
     */
    override fun createLoader(registry: LoaderRegistry): Loader = when (type) {
        21 -> {
            val loader
                    = registry.build(Uri::class.java, ParcelFileDescriptor::class.java)
            this.target.let {
                ResourceLoader(
                    it as Resources?,
                    loader
                )
            }
        }
        else -> UriLoader(this)
    }

    /**
     * This mirrors collectVisibleViews but uses the other session registry, session type and
     * walker, with the same visibility, dedup and z-order rules.
     */
    override fun dispatchViewImpressions(
        view: View?,
        state: JSONObject?,
        walker: TreeWalker?,
        flag: Boolean,
        recursive: Boolean
    ) {
        val list = ArrayList<View?>()
        val registry = SessionRegistry.instance
        if (registry != null) {
            val collection = Collections.unmodifiableCollection(registry.sessions)
            val identityHashMap = IdentityHashMap<View?, View>(collection.size * 2 + 3)
            val iterator = collection.iterator()
            while (true) {
                if (iterator.hasNext()) {
                    val sessionView = (iterator.next() as AdSession).viewRef.get() as View?
                    if (sessionView != null && sessionView.isAttachedToWindow && sessionView.isShown) {
                        var current: View? = sessionView
                        var visible = true
                        // skip views that have a fully transparent ancestor
                        while (true) {
                            if (current == null) {
                                break
                            } else if (current.alpha == 0.0f) {
                                visible = false
                                break
                            } else {
                                val parent = current.parent
                                current = if (parent is View) parent as View? else null
                            }
                        }
                        if (visible) {
                            val rootView = sessionView.rootView
                            if (rootView != null && !identityHashMap.containsKey(rootView)) {
                                identityHashMap[rootView] = rootView
                                val rootZ = rootView.z
                                // keep the roots ordered by elevation
                                var size = list.size
                                while (size > 0 && list[size - 1]!!.z > rootZ) {
                                    size--
                                }
                                list.add(size, rootView)
                            }
                        }
                    }
                } else {
                    val rootIterator = list.iterator()
                    while (rootIterator.hasNext()) {
                        (walker as ViewTreeWalker?)!!.visit(rootIterator.next(), target as NodeProcessor?, state, recursive)
                    }
                    return
                }
            }
        }
    }

    /**
     * The digest gets `bytes` followed by the key as 8 big-endian bytes; for example, a key of 1
     * adds 00 00 00 00 00 00 00 01.
     */
    override fun updateDigest(bytes: ByteArray, value: Any?, digest: MessageDigest) {
        val key: Long = value as Long
        digest.update(bytes)
        val buf = target as ByteBuffer
        // The buffer is shared by every call, so writes are serialized on it. Resetting the
        // position lets each putLong fill bytes 0–7; without the reset, the second call would
        // throw BufferOverflowException.
        synchronized(buf, {
            buf.position(0)
            val array = buf.putLong(key).array()
            digest.update(array)
        })
        return
    }

    override fun openContentStream(uri: Uri?): com.bumptech.glide.load.data.e_2 {
        var resolver = target as ContentResolver
        return com.bumptech.glide.load.data.a_2(resolver, uri, 0)
    }

// ---- first commit lines 623-675
        @JvmStatic
        fun cacheKey(
            str: String?,
            fileExtension: FileExtension,
            temporary: Boolean
        ): String {
            // Example: with a suffix of ".json" and temporary set, the suffix becomes ".temp.json"
            // (10 characters), which leaves 232 characters for the name.
            var suffix: String? = fileExtension.suffix
            if (temporary) {
                suffix = StringConcat.concatTwo(".temp", suffix)
            }
            var name: String?
            name = Regex("\\W+").replace(str!!, "")
            // the whole file name is kept within 242 characters
            val length: Int = 242 - suffix!!.length
            if (name!!.length > length) {
                // Names that are too long are replaced by their MD5 hex digest. If MD5 is
                // unavailable, the name is cut to the limit instead.
                val instance: MessageDigest = try {
                    MessageDigest.getInstance("MD5")
                } catch (e: NoSuchAlgorithmException) {
                    return TextJoiner.concatThree(
                        "lottie_cache_",
                        name.substring(0, length),
                        suffix
                    )
                }
                val digest: ByteArray = instance.digest(name.toByteArray())
                val sb = StringBuilder()
                val digestLength = digest.size
                for (i in 0 until digestLength) {
                    // Every byte becomes two lowercase hex digits, negative bytes included (-1
                    // gives "ff"), so the 16-byte digest gives 32 characters.
                    sb.append(String.format("%02x", digest[i]))
                }
                name = sb.toString()
            }
            return TextJoiner.concatThree("lottie_cache_", name, suffix)
        }

        @JvmStatic
        fun openResponseStream(connection: HttpURLConnection): InputStream? {

            return try {
                // When getInputStream throws, as it does for HTTP error statuses, the error stream
                // is returned instead. That stream can be null, and callers receive that null.
                connection.getInputStream()
            } catch (e: IOException) {
                connection.getErrorStream()
            }
        }

// ---- first commit lines 695-714

    @Throws(IOException::class)
    fun writeToCache(str: String?, inputStream: InputStream, fileExtension: FileExtension): File {
        // The file is written under the temporary name, so the returned file still carries the
        // ".temp" suffix.
        val fileName = cacheKey(str, fileExtension, true)
        val file = File(getNetworkCacheDir(), fileName)
        // Both streams are closed by `use` even when a read or write throws, and a partly written
        // file is left in place.
        inputStream.use({ input ->
            run{
                FileOutputStream(file).use({ fileOutputStream ->
                    run{
                        // The stream is copied in 1024-byte chunks until read returns -1, which
                        // marks the end of the stream.
                        val bArr = ByteArray(1024)
                        while (true) {
                            val read = input.read(bArr)
                            if (read == -1) {
                                break
// ---- first commit lines 716-723
                            fileOutputStream.write(bArr, 0, read)
                        }
                        fileOutputStream.flush()
                    }})
            }})
        return file
    }
}
