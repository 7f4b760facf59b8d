/*
 * Implements many unrelated callback interfaces in one class, where kind and target decide which
 * methods are meaningful: methods that act on target cast it to the type they need and throw if
 * another type is stored. Kinds 11 and 14 build their own target in the one-argument constructor,
 * while other kinds receive it through the two-argument constructor. For media loading, target is
 * an array of ChunkLoader and the position queries take minimums across it. The ad callbacks
 * choose an app-open holder for kind 7 and a rewarded holder for any other kind.
 */
package app.media

import android.view.View
import app.adcache.AdCache
import app.adload.AdEventListener
import app.adload.AdUnit
import app.admodel.AdInstance
import app.ads.DelayedTask
import app.callbacks.SinkCallback
import app.filechooser.FileChooserCallbacks
import app.http.Route
import app.http.concurrent.TimeSource
import app.http.connection.TimedLimiter
import app.loading.LoaderHook
import app.mapping.IndexMapper
import app.media2.TemperatureReading
import app.mediation.AppOpenAdHolder
import app.mediation.RewardedAdHolder
import app.navigation.NavigationHelper
import app.notification.CancelFlags
import app.permissions.PermissionCallbacks
import app.permissions.PermissionGroups
import app.playback.ChunkLoader
import app.reward.RewardWrapper
import app.transfer.UploadHolder
import app.upload.UploadPresenter
import app.viewability.ViewCallback
import app.viewability.ViewNotifier
import app.viewability.registry.ViewRegistry
import app.viewability.session.TrackedView
import app.viewability.util.DeviceJson
import app.viewability.util.DeviceTypeMapping
import app.viewability.walker.RootViewNotifier
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener
import org.chromium.net.c_2
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.nio.channels.FileChannel
import java.util.Collections
import java.util.IdentityHashMap
import java.util.concurrent.TimeUnit

/**
 * Multi-purpose callback: `kind` selects the behaviour and `target` holds the object it acts on.
 */
open class CompositeLoader : ViewInfoSource, AdEventListener, ViewCallback, c_2, TemperatureReading, ChunkLoader, PAGAppOpenAdInteractionListener, PAGRewardedAdInteractionListener, SinkCallback, PermissionCallbacks, LoaderHook, FileChooserCallbacks {

    /**
     * Fixed at construction; it selects the setup in the one-argument constructor and the branch
     * in the ad callbacks and toString.
     */
    val kind: Int
    /**
     * Must hold the type a method casts to before that method is called.
     */
    var target: Any? = null

    /**
     * Only kind 11 (a TimedLimiter on TimeSource.instance counting in minutes) and kind 14 (an
     * empty insertion-ordered Route set used by removeRoute) get a target here; any other kind
     * leaves target null.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            11 -> this.target = TimedLimiter(TimeSource.instance, TimeUnit.MINUTES)
            14 -> this.target = LinkedHashSet<Route>()
        }
    }

    /**
     * Nothing checks that target matches kind.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Builds the view state JSON, flagging "noOutputDevice" according to the current UI mode.
     */
    override fun getViewState(view: View?): JSONObject {
        var noOutputDevice = false
        val json = DeviceJson.create(0, 0, 0, 0)
        val cancelFlags = CancelFlags.uiModeManager
        val modeType = cancelFlags?.currentModeType
        // The code is 2 unless a UI mode manager exists and its mode type is 4, which selects
        // NavigationHelper.tvDeviceType instead; mode 1 gives 2, and mode 4 gives tvDeviceType.
        val networkTypeCode =
            if (cancelFlags === null || modeType == 1 || modeType != 4) 2 else NavigationHelper.tvDeviceType
        // Only a mapped case of 1 sets the flag; every other case leaves it false.
        when (DeviceTypeMapping.cases[IndexMapper.ordinalOf(networkTypeCode)]) {
            1 -> noOutputDevice = true
        }
        // A failed put is ignored, and the object is returned without the flag.
        try {
            json.put("noOutputDevice", noOutputDevice)
        } catch (e: JSONException) {
        }
        return json
    }

    override fun onNetworkTypeChanged(netType: Int) = Unit

    override fun onHeightChanged(height: Int) = Unit

    override fun continueLoading(seekPositionUs: Long): Boolean {
        // Loop while any loader makes progress; returns whether any loader did.
        var progress = false
        var continuing: Boolean
        // Each pass continues every loader whose next position equals the overall minimum or is at
        // or before seekPositionUs. With loaders at 100 and 300 and a seek of 150, only the first
        // is asked. Passes repeat while any asked loader reports progress.
        do {
            val nextLoadPositionUs = getNextLoadPositionUs()
            // MIN_VALUE from the aggregate means no loader has anything left to load.
            if (nextLoadPositionUs == Long.MIN_VALUE) {
                return progress
            }
            continuing = false
            for (loader in target as Array<ChunkLoader>) {
                val loaderNextLoadPositionUs = loader.getNextLoadPositionUs()
                if (loaderNextLoadPositionUs == nextLoadPositionUs ||
                    (loaderNextLoadPositionUs != Long.MIN_VALUE && loaderNextLoadPositionUs <= seekPositionUs)
                ) {
                    // The non-short-circuit or makes sure every qualifying loader is called, even
                    // after one has already reported progress.
                    continuing = continuing or loader.continueLoading(seekPositionUs)
                }
            }
            progress = progress or continuing
        } while (continuing)
        return progress
    }

    /**
     * Returns the smallest buffered position while skipping MIN_VALUE entries: 500 and MIN_VALUE
     * give 500, and an all-MIN_VALUE or empty array gives MIN_VALUE.
     */
    override fun getBufferedPositionUs(): Long {
        var minPos = Long.MAX_VALUE
        (target as Array<ChunkLoader>)
            .forEach { inner ->
                val nextLoadPositionUs = inner.getBufferedPositionUs()
                if (nextLoadPositionUs != Long.MIN_VALUE) {
                    minPos = minOf(minPos, nextLoadPositionUs)
                }
            }
        return if (minPos == Long.MAX_VALUE) Long.MIN_VALUE else minPos
    }

    /**
     * Uses the same minimum rule as getBufferedPositionUs, applied to next-load positions;
     * continueLoading relies on this value.
     */
    override fun getNextLoadPositionUs(): Long {
        var minPos = Long.MAX_VALUE
        (target as Array<ChunkLoader>)
            .forEach { inner ->
                val nextLoadPositionUs = inner.getNextLoadPositionUs()
                if (nextLoadPositionUs != Long.MIN_VALUE) {
                    minPos = minOf(minPos, nextLoadPositionUs)
                }
            }
        return if (minPos == Long.MAX_VALUE) Long.MIN_VALUE else minPos
    }

    override fun reevaluateBuffer(positionUs: Long) {
        (target as Array<ChunkLoader>)
            .forEach { inner -> inner.reevaluateBuffer(positionUs) }
    }

    /**
     * True if any loader is loading; an empty array gives false.
     */
    override fun isLoading(): Boolean {
        return (target as Array<ChunkLoader>)
            .any { it.isLoading() }
    }

    @Throws(FileNotFoundException::class)
    override fun openChannel(): FileChannel {
        // Opens a new stream on each call and throws FileNotFoundException when the file cannot be
        // opened for reading.
        val fileLoc = target as File
        return FileInputStream(fileLoc).channel
    }

    override fun notifyRootViews(
        root: View,
        parent: JSONObject,
        callbackInstance: ViewNotifier,
        isLayout: Boolean,
        includeGone: Boolean,
    ) {
        // Collects the distinct root views of the visible tracked views, ordered by z,
        // and hands each one to the notifier.

        val visibleRootViews = mutableListOf<View>()

        // With no registry, no root views are collected and the notifier is never called.
        val instance = ViewRegistry.instance

        run {
            instance?.let { registry ->
                val referenceRegistry: Collection<TrackedView> =
                    Collections.unmodifiableCollection(registry.sessions)

                // The map is sized from the session count, so four sessions give 11.
                val initialSize = 3 + (referenceRegistry.size * 2)
                // Identity keys make root views compare by reference rather than by equals.
                val handled = IdentityHashMap<View, View>(initialSize)

                for (session in referenceRegistry) {
                    // Sessions whose reference yields null are skipped.
                    val windowView = session.viewReference.get() as View? ?: continue
                    if (!windowView.isAttachedToWindow || !windowView.isShown) continue

                    // Skip views hidden by a fully transparent view in the parent chain.
                    var i: View? = windowView
                    var gone = false
                    // Walks up until the parent is no longer a View, so any ancestor with alpha 0
                    // hides the tracked view.
                    while (i != null) {
                        if (i.alpha == 0.0f) {
                            gone = true
                            break
                        }
                        val parent = i.parent
                        i = if (parent is View) parent else null
                    }
                    if (gone) continue

                    val rootView = windowView.rootView ?: continue
                    // Several tracked views that share one root produce a single entry.
                    if (handled.containsKey(rootView)) continue
                    handled[rootView] = rootView

                    // Insert so that the list stays ordered by ascending z.
                    val zIndex = rootView.z
                    var insertIndex = visibleRootViews.size
                    // Steps back only past strictly greater z, so equal z values keep their
                    // arrival order. For z values [0, 2], a new root at 1 lands at index 1.
                    while (insertIndex > 0 && visibleRootViews[insertIndex - 1].z > zIndex) {
                        insertIndex--
                    }
                    visibleRootViews.add(insertIndex, rootView)
                }
            }
        }

        for (child in visibleRootViews) {
            // Each root is passed to the notifier together with this object's target as the
            // callback, the parent JSON and includeGone.
            val callback = target as ViewCallback
            (callbackInstance as RootViewNotifier).processView(child, callback, parent, includeGone)
        }
    }

    /**
     * Synchronised on this instance; target is the Route set created for kind 14, and removing an
     * absent route has no effect.
     */
    @Synchronized
    fun removeRoute(route: Route) {
        @Suppress("UNCHECKED_CAST")
        (target as LinkedHashSet<Route>).remove(route)
    }

    /**
     * Does nothing when the holder has no progressController.
     */
    override fun release() {
        (target as UploadHolder).progressController?.stop()
    }

    /**
     * Passes the permissions listed in PermissionGroups.permissions to the presenter.
     */
    override fun requestPermissions() {
        val permissions = PermissionGroups.permissions
        (target as UploadPresenter).requestPermissions(permissions)
    }

    override fun createInstance(): Any? {
        val constructor = target as Constructor<*>
        // Failures are rethrown as follows: an instantiation failure becomes a RuntimeException, a
        // constructor exception becomes a RuntimeException caused by what the constructor threw,
        // and an access failure becomes an AssertionError.
        return try {
            constructor.newInstance()
        } catch (e: InstantiationException) {
            throw RuntimeException(
                "Failed to invoke $constructor with no args",
                e,
            )
        } catch (e: InvocationTargetException) {
            throw RuntimeException(
                "Failed to invoke $constructor with no args",
                e.targetException,
            )
        } catch (e: IllegalAccessException) {
            throw AssertionError(e)
        }
    }

    override fun onAdLoaded() {
        // Target is a DelayedTask whose primary, secondary and tertiary slots hold the loaded ad,
        // its unit and the cache; the ad is stored under the unit's id.
        val task = target as DelayedTask
        val unit = task.secondary as AdUnit
        val cache = task.tertiary as AdCache
        val instance = task.primary as AdInstance
        cache.ads[unit.unitId] = instance
    }

    override fun onAdShowed() {
        // In both branches the ad is first reported as opened and then as an impression; nothing
        // happens when the holder has no adCallback.
        when (kind) {
            7 -> {
                val holder = target as AppOpenAdHolder
                holder.adCallback?.apply {
                    onAdOpened()
                    reportAdImpression()
                }
            }

            else -> {
                val holder = target as RewardedAdHolder
                holder.adCallback?.apply {
                    onAdOpened()
                    reportAdImpression()
                }
            }
        }
    }

    override fun onAdClicked() {
        // Uses the same kind split as onAdShowed, so any kind other than 7 treats target as a
        // rewarded holder.
        when (kind) {
            7 -> (target as AppOpenAdHolder).adCallback?.reportAdClicked()
            else -> (target as RewardedAdHolder).adCallback?.reportAdClicked()
        }
    }

    override fun onAdDismissed() {
        // Closing is forwarded only when the holder has an adCallback.
        when (kind) {
            7 -> (target as AppOpenAdHolder).adCallback?.onAdClosed()
            else -> (target as RewardedAdHolder).adCallback?.onAdClosed()
        }
    }

    override fun onUserEarnedReward(pagRewardItem: PAGRewardItem) {
        // Always treats target as a RewardedAdHolder, whatever the kind, and forwards the item
        // wrapped with the value 4.
        val adapterReward = RewardWrapper(pagRewardItem, 4)
        (target as RewardedAdHolder).adCallback?.onUserEarnedReward(adapterReward)
    }

    override fun onUserEarnedRewardFail(code: Int, message: String?) {
        // Unlike the other reward callback, this one does not use target.
        val log = "Failed to reward user: $message"
        com.bumptech.glide.d_2.j(code, log).toString()
    }

    /**
     * Target must be the UploadPresenter; it is told that permission was granted.
     */
    override fun onGranted() {
        (target as UploadPresenter).onPermissionGranted()
    }

    override fun toString(): String = when (kind) {
        // For kind 0, target must be a FragmentHolder and its text is appended inside the braces;
        // other kinds use the default text.
        0 -> super.toString() + "{fragment=" + target as FragmentHolder + "}"
        else -> super.toString()
    }
}
