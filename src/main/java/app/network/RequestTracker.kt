/*
 * Combines three roles in one class, chosen by the constructor used and recorded in mode. These
 * are a network-permission check (0), a holder of a context and a state receiver (1), and a
 * tracker of weakly held requests with a pending list (2). The two Any fields change meaning with
 * the mode, so each method casts them. A method works only in the mode whose constructor stored
 * matching types; requeueRequests or removeRequest outside mode 2 throws ClassCastException.
 */
package app.network

import android.content.Context
import android.os.Handler
import broadcast.StateListener
import broadcast.StateReceiver
import java.util.Collections
import java.util.WeakHashMap
import logging.Logger
import request.TrackedRequest
import util.CollectionUtils

class RequestTracker {
    // 0: network permission check, 1: broadcast receiver holder, 2: request tracking
    @JvmField
    val mode: Int
    @JvmField
    val swipeDirection: Any
    @JvmField
    val swipeWarningMessage: Any
    @JvmField
    var isPaused : Boolean = false

    constructor(context: Context, logger: Logger)  {
        this.mode = 0
        this.swipeDirection = context
        this.swipeWarningMessage = logger
        val hasNetworkPermission: Boolean = context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == 0
        // In mode 0, isPaused records the permission result. It is true when
        // checkCallingOrSelfPermission returns 0, which is PERMISSION_GRANTED.
        this.isPaused = hasNetworkPermission
        if (!hasNetworkPermission) {
            logger.warn("No ACCESS_NETWORK_STATE permission, offline mode is not supported. To enable, add <uses-permission android:name=\"android.permission.ACCESS_NETWORK_STATE\" /> to your AndroidManifest.xml. Learn more at https://www.docs.developers.amplitude.com/data/sdks/android-kotlin/#offline-mode")
        }
    }

    constructor(context: Context?, handler: Handler?, callback: StateListener?) {
        this.mode = 1
        this.swipeDirection = context!!.applicationContext
        // This constructor leaves isPaused false. The receiver is handed this tracker, and
        // unregister acts only after isPaused has been set to true.
        val mConnectionListener: StateReceiver = StateReceiver(this, handler, callback)
        this.swipeWarningMessage = mConnectionListener
    }

    fun requeueRequests() {
        // Loops over a snapshot of the weak set rather than the live set. Requests that are
        // already complete or cleared are skipped. Each remaining request is cleared, then
        // restarted at once, or added to the pending list while isPaused is true.
        for (request: TrackedRequest in CollectionUtils.snapshot(this.swipeDirection as Set<TrackedRequest>) as List<TrackedRequest>)
            if (!request.isComplete() && !request.isCleared()) {
                request.clear()
                if (!isPaused)
                    request.begin()
                else
                    (this.swipeWarningMessage as ArrayList<TrackedRequest>).add(request)
            }
    }

    fun removeRequest(request: TrackedRequest?): Boolean {
        var ret: Boolean = true
        if (request == null)
            return ret
        val removed: Boolean = (this.swipeDirection as MutableSet<TrackedRequest>).remove(request)
        // Both removals always run, because the set removal happens first. The method returns true
        // when the request was in the set, the list, or both, and only then clears it. A null
        // request returns true and clears nothing.
        if (!(this.swipeWarningMessage as ArrayList<TrackedRequest>).remove(request) && !removed)
            ret = false
        if (ret)
            request.clear()
        return ret
    }

    fun unregister() {
        if (this.isPaused) {
            (this.swipeDirection as Context).unregisterReceiver(this.swipeWarningMessage as StateReceiver)
            this.isPaused = false
        }
    }

    constructor() {
        this.mode = 2
        this.swipeDirection = Collections.newSetFromMap(WeakHashMap<TrackedRequest, Boolean>())
        this.swipeWarningMessage = ArrayList<TrackedRequest>()
    }

    override fun toString(): String {
        return when (mode) {
            2 -> super.toString() + "{numRequests=" + (this.swipeDirection as Set<*>).size + ", isPaused=" + this.isPaused + '}'
            else -> super.toString()
        }
    }
}
