/*
 * Routes messages to one of several behaviours chosen by kind, with target holding the object each
 * behaviour works on. Kind 0 applies DRM provisioning and key replies to a DrmSession, 1
 * re-requests keys for a session matched by id, and 2 passes msg.data to an m_2 target. Kind 3
 * queues input buffers on a CodecWrapper and keeps the first failure, 4 relays dialog button
 * clicks, and any other kind drains a BroadcastDispatcher's pending broadcasts. Two constructors
 * fix kind at 2 or 4 and use the calling thread's looper; the third takes an explicit looper and
 * any kind.
 */
package drm2

import app.broadcast.BroadcastDispatcher
import app.broadcast.ReceiverEntry
import app.codec.BufferRequest
import app.codec.CodecWrapper
import app.collect.SnapshotIterator
import app.collect.SnapshotList
import app.crashguard.SafeHandlerGuard
import app.events.DrmResultEvent
import app.media.DrmConstants
import app.shared.ReceiverBucket

import android.content.DialogInterface
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Pair

import java.lang.ref.WeakReference
import java.util.Arrays
import java.util.HashSet

class MessageDispatcher : Handler {
    /**
     * kind is fixed at construction and selects the branch of handleMessage; target is the object
     * that branch casts and works on.
     */
    val kind: Int
    var target: Any?

    constructor(session: com.facebook.login.m_2) {
        this.kind = 2
        this.target = session
    }

    constructor() {
        this.kind = 4
        this.target = null
    }

    constructor(session: Any, looper: android.os.Looper, tag: Int) : super(looper) {
        this.kind = tag
        this.target = session
    }

    override fun handleMessage(msg: Message) {
        when (this.kind) {
            0 -> {
                // For kind 0, obj pairs the request being answered with the reply, which is either
                // an Exception or the response bytes. what 0 marks a provisioning reply and what 1
                // a key reply.
                val replyPair = msg.obj as Pair<*, *>
                val callbackContext = replyPair.first
                val callbackResult = replyPair.second

                if (msg.what != 0) {
                    if (msg.what == 1) {
                        val session = this.target as DrmSession
                        // A reply is applied only if it answers the session's current key request
                        // and the session is open; a reply to an older request is dropped.
                        if (callbackContext === session.currentKeyRequest && session.isOpen()) {
                            session.currentKeyRequest = null
                            // An error delivered as the reply reaches onKeysError with false,
                            // while an exception thrown while applying the bytes reaches it with
                            // true.
                            if (callbackResult is Exception) {
                                session.onKeysError(callbackResult, false)
                            } else {
                                try {
                                    val keyBytes = callbackResult as ByteArray
                                    // In mode 3 the response is applied against the stored
                                    // offlineLicenseKeySetId and listeners are told the keys
                                    // loaded; the session state is not changed.
                                    if (session.mode == 3) {
                                        val sdkInt = DrmConstants.sdkInt
                                        session.mediaDrm.provideKeyResponse(session.offlineLicenseKeySetId, keyBytes)
                                        val listener = session.eventListeners
                                        // Take the listener set under the lock, notify outside of it
                                        val keyListeners = synchronized(listener.lock) {
                                            listener.elements
                                        }
                                        @Suppress("UNCHECKED_CAST")
                                        for (keyListener in keyListeners as Set<DrmEventListener>) {
                                            keyListener.onKeysLoaded()
                                        }
                                    } else {
                                        val keySetId = session.mediaDrm.provideKeyResponse(session.sessionId, keyBytes)
                                        // The returned key set id is stored only for mode 2, or
                                        // for mode 0 when an offline id already exists, and only
                                        // if it is non-null and non-empty; otherwise the previous
                                        // id stays.
                                        if ((session.mode == 2 || (session.mode == 0 && session.offlineLicenseKeySetId != null)) && keySetId != null && keySetId.isNotEmpty()) {
                                            session.offlineLicenseKeySetId = keySetId
                                        }
                                        // State 4 is set before the event is dispatched, so
                                        // handlers already see the session in its new state.
                                        session.state = 4
                                        session.dispatchEvent(DrmResultEvent(7))
                                    }
                                } catch (e: Exception) {
                                    session.onKeysError(e, true)
                                }
                            }
                        }
                    }
                } else {
                    val session = this.target as DrmSession
                    // Provisioning replies are also accepted in state 2, not only when the session
                    // is open, but again only for the current provisioning request.
                    if (callbackContext === session.currentProvisionRequest && (session.state == 2 || session.isOpen())) {
                        session.currentProvisionRequest = null
                        val drmManager = session.provisioningManager
                        if (callbackResult is Exception) {
                            drmManager.onProvisionError(callbackResult, false)
                        } else {
                            try {
                                session.mediaDrm.provideProvisionResponse(callbackResult as ByteArray)
                            } catch (e: Exception) {
                                drmManager.onProvisionError(e, true)
                                // A failed provisioning response returns here and leaves the
                                // pending sessions in place.
                                return
                            }
                            drmManager.entries = null

                            val pendingSessions = drmManager.content as HashSet<*>
                            // The pending set is copied and cleared before any session is
                            // reopened. A session that adds itself back during tryOpen or
                            // requestKeys stays queued and is not visited twice in this pass.
                            val snapshot = SnapshotList.copyOf(pendingSessions)
                            pendingSessions.clear()
                            val iterator: SnapshotIterator = snapshot.listIterator(0)
                            while (iterator.hasNext()) {
                                val sessionHandle = iterator.next() as DrmSession
                                if (sessionHandle.tryOpen()) {
                                    sessionHandle.requestKeys(true)
                                }
                            }
                        }
                    }
                }
            }
            1 -> {
                // Kind 1 carries a session id in obj; a null obj is ignored.
                val pairData = msg.obj as ByteArray?
                if (pairData != null) {
                    val listener = this.target as ScanProgress

                    for (item in listener.sessions) {
                        val sessionData = item as DrmSession
                        sessionData.verifyThread()
                        // The search stops at the first session with an equal id, whether or not
                        // it meets the re-request conditions.
                        if (Arrays.equals(sessionData.sessionId, pairData)) {
                            // Keys are requested again only for what 2 on a mode 0 session in
                            // state 4.
                            if (msg.what == 2 && sessionData.mode == 0 && sessionData.state == 4) {
                                val sdkInt = DrmConstants.sdkInt
                                sessionData.requestKeys(false)
                            }
                            break
                        }
                    }
                }
            }
            2 -> {
                // When SafeHandlerGuard reports this handler disabled, the message is skipped. A
                // throwable from the body goes to handleThrowable instead of being rethrown.
                if (!SafeHandlerGuard.isDisabled(this)) {
                    try {
                        if (!SafeHandlerGuard.isDisabled(this)) {
                            try {
                                val sessionX = this.target as com.facebook.login.m_2
                                if (msg.what == sessionX.i) {
                                    val result = msg.data
                                    // A bundle carrying the ERROR_TYPE key is passed on as null;
                                    // any other bundle is passed through unchanged.
                                    if (result.getString("com.facebook.platform.status.ERROR_TYPE") != null) {
                                        sessionX.a(null)
                                    } else {
                                        sessionX.a(result)
                                    }
                                    try {
                                        // An IllegalArgumentException from unbindService is
                                        // ignored, so handling still completes.
                                        sessionX.b.unbindService(sessionX)
                                    } catch (e: IllegalArgumentException) {
                                    }
                                }
                            } catch (e: Throwable) {
                                SafeHandlerGuard.handleThrowable(this, e)
                            }
                        }
                    } catch (e2: Throwable) {
                        SafeHandlerGuard.handleThrowable(this, e2)
                    }
                    return
                }
            }
            3 -> {
                val decoder = this.target as CodecWrapper
                when (msg.what) {
                    0 -> {
                        val req = msg.obj as BufferRequest
                        try {
                            decoder.codec.queueInputBuffer(req.index, req.offset, req.size, req.presentationTimeUs, req.flags)
                        } catch (e: RuntimeException) {
                            // A failure is stored only if no error is held yet. The loop exits
                            // once compareAndSet succeeds or another error is already present, so
                            // the first failure wins.
                            val errorHolder = decoder.pendingError
                            while (true) {
                                val err = errorHolder.compareAndSet(null, e)
                                if (err || errorHolder.get() != null) break
                            }
                        }
                        // The request is recycled after the queue attempt whether or not that
                        // attempt failed.
                        CodecWrapper.recycle(req)
                    }
                    1 -> {
                        val req = msg.obj as BufferRequest
                        val index = req.index
                        val offset = req.offset
                        val cryptoInfo = req.cryptoInfo
                        val timestampUs = req.presentationTimeUs
                        val flags = req.flags
                        try {
                            // Secure queuing is serialized on CodecWrapper.queueLock, which is
                            // reached through the class and so shared by every wrapper.
                            synchronized(CodecWrapper.queueLock) {
                                decoder.codec.queueSecureInputBuffer(index, offset, cryptoInfo, timestampUs, flags)
                            }
                        } catch (e: RuntimeException) {
                            val errorHolder = decoder.pendingError
                            while (true) {
                                val err = errorHolder.compareAndSet(null, e)
                                if (err || errorHolder.get() != null) break
                            }
                        }
                        CodecWrapper.recycle(req)
                    }
                    2 -> {
                        decoder.signal.open()
                    }
                    else -> {
                        val errorHolder = decoder.pendingError
                        // Any other what becomes an IllegalStateException whose message is the
                        // what value, recorded only if no error is held yet.
                        val illegalState = IllegalStateException(msg.what.toString())
                        while (true) {
                            val err = errorHolder.compareAndSet(null, illegalState)
                            if (err || errorHolder.get() != null) break
                        }
                    }
                }
            }
            4 -> {
                val event = msg.what
                // -1, -2 and -3 are the DialogInterface button ids. These go to the
                // OnClickListener in obj, along with the dialog from the WeakReference target,
                // which may be null once collected. what 1 dismisses the dialog in obj, and other
                // values are ignored.
                if (event != -3 && event != -2 && event != -1) {
                    if (event == 1) {
                        (msg.obj as DialogInterface).dismiss()
                    }
                } else {
                    @Suppress("UNCHECKED_CAST")
                    val clickEvent = this.target as java.lang.ref.WeakReference<DialogInterface>
                    val listener = msg.obj as DialogInterface.OnClickListener
                    listener.onClick(clickEvent.get(), msg.what)
                }
            }
            else -> {
                if (msg.what == 1) {
                    val dispatcher = this.target as BroadcastDispatcher

                    while (true) {
                        // Delivery loops until a pass finds nothing pending, since new broadcasts
                        // may be queued while the previous batch is being delivered.
                        var bucketArray: Array<ReceiverBucket?> = emptyArray()
                        var localSize = 0

                        // Take all pending broadcasts under the lock, deliver them outside of it
                        synchronized(dispatcher.lock) {
                            localSize = dispatcher.pendingBroadcasts.size
                            // Returning inside synchronized releases the lock and ends handling
                            // once the queue is empty.
                            if (localSize <= 0) return
                            bucketArray = arrayOfNulls(localSize)
                            for (i in 0 until localSize) {
                                bucketArray[i] = dispatcher.pendingBroadcasts[i]
                            }
                            dispatcher.pendingBroadcasts.clear()
                        }

                        for (i in 0 until localSize) {
                            val bucket = bucketArray[i]

                            @Suppress("UNCHECKED_CAST")
                            val recvList = (bucket as ReceiverBucket).entries as java.util.ArrayList<ReceiverEntry>
                            for (j in 0 until recvList.size) {
                                val receiver = recvList[j]
                                // Receivers flagged dead are skipped; each live one gets the
                                // dispatcher's context and the bucket's Intent.
                                if (!receiver.dead) {
                                    receiver.receiver.onReceive(dispatcher.context, (bucket.content as Intent))
                                }
                            }
                        }
                    }
                } else {
                    super.handleMessage(msg)
                }
            }
        }
    }
}
