/*
 * The constructor picks the role, and the five fields are reused with a different meaning per
 * role. In the billing role they hold a context, a listener, a callback and two receivers; in the
 * exchange role a call, an event listener, a finder, a codec and a connection; in the identity
 * role a storage, a lock, the current identity, a monitor and a listener set. Every method casts
 * fields to its own role's types, so calling it on an instance built for another role throws
 * ClassCastException. In the identity role, updateIdentity stores under the lock, persists changes
 * and then notifies listeners.
 */
package identity

import android.content.Context
import android.content.IntentFilter
import android.os.Build
import u9.E_2
import u9.I_2
import y9.h_2
import y9.j
import z9.d_2
import java.io.IOException
import java.util.LinkedHashSet
import java.util.Properties
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

/**
 * Shared holder used in three roles: billing broadcast registration, an HTTP exchange
 * over a codec, and the identity state with its listeners.
 */
class Exchange {

    /**
     * Means "receivers enabled" in the billing role, "duplex body" in the exchange role, and
     * "initial load happened" in the identity role.
     */
    @JvmField
    var flag: Boolean = false

    @JvmField
    val owner: Any?

    @JvmField
    val support: Any?

    @JvmField
    var state: Any?

    @JvmField
    val primary: Any

    @JvmField
    val secondary: Any

    constructor(context: Context, listener: G3.x_2, callback: N1.u_2) {
        owner = context
        support = listener
        state = callback
        // The two receivers differ only in the boolean passed with this; registerReceivers uses
        // primary for the purchases filter and secondary for the local one.
        primary = N1.w_2(this, true)
        secondary = N1.w_2(this, false)
    }

    constructor(call: h_2, eventListener: u9.b_2, finder: y9.e_2, codec: d_2) {
        owner = call
        support = eventListener
        state = finder
        primary = codec
        // Keeps the codec's a() value, which trackFailure fetches again as the connection it
        // updates.
        secondary = codec.a()
    }

    constructor(storage: O2.b_2) {
        owner = storage
        support = ReentrantReadWriteLock(true)
        state = Identity(null, null)
        primary = Any()
        secondary = LinkedHashSet<J1.a_2>()
        // No listener can be registered yet, so this initial load only stores the identity and
        // sets flag.
        updateIdentity(storage.o(), 1)
    }

    fun addListener(listener: J1.a_2) {
        synchronized(primary) {
            (secondary as LinkedHashSet<J1.a_2>).add(listener)
        }
    }

    /**
     * The failure is recorded before the call is told, and the call receives requestDone before
     * responseDone, the reverse of this method's parameter order.
     */
    fun complete(responseDone: Boolean, requestDone: Boolean, e: IOException?): IOException? {
        if (e != null) {
            trackFailure(e)
        }
        val call = owner as h_2
        return call.h(this, requestDone, responseDone, e)
    }

    fun createRequestBody(request: E_2, duplex: Boolean): y9.c_2 {
        flag = duplex
        // A request without a body throws here; the body length is passed to both the codec sink
        // and the wrapper.
        val body = request.d!!
        val contentLength = body.contentLength()
        val sink = (primary as d_2).d(request, contentLength)
        return y9.c_2(this, sink, contentLength)
    }

    fun getIdentity(): Identity {
        return (support as ReentrantReadWriteLock).read { state as Identity }
    }

    fun readResponseHeaders(expectContinue: Boolean): I_2? {
        try {
            val builder = (primary as d_2).readResponseHeaders(expectContinue)
            if (builder != null) {
                // Links the response builder back to this exchange; an IOException is tracked and
                // rethrown unchanged.
                builder.m = this
            }
            return builder
        } catch (e: IOException) {
            trackFailure(e)
            throw e
        }
    }

    fun updateIdentity(identity: Identity, updateType: Int) {
        // Read under its own lock acquisition, before the write, and used as the baseline for
        // every comparison below.
        val previous = getIdentity()
        (support as ReentrantReadWriteLock).write {
            state = identity
            // Update type 1 is the initial load from storage.
            if (updateType == 1) {
                flag = true
            }
        }

        // Equal identities skip persistence and notification even for type 1; for example, storage
        // returning Identity(null, null) matches the constructor's initial state and returns here.
        if (identity == previous) return

        // Notification runs on a copy taken under the monitor, so addListener may run during the
        // loop.
        val listenersSnapshot = synchronized(primary) {
            (secondary as LinkedHashSet<J1.a_2>).toSet()
        }

        // The initial load came from storage, so only later changes are written back.
        if (updateType != 1) {
            if (identity.userId != previous.userId) {
                // A null id is stored as an empty string, because Properties rejects null values.
                val id = identity.userId.orEmpty()
                val propertiesFile = (owner as O2.b_2).d as p3.a_2
                (propertiesFile.d as Properties).setProperty("user_id", id)
                propertiesFile.l()
            }
            if (identity.deviceId != previous.deviceId) {
                val id = identity.deviceId.orEmpty()
                val propertiesFile = (owner as O2.b_2).d as p3.a_2
                (propertiesFile.d as Properties).setProperty("device_id", id)
                propertiesFile.l()
            }
        }

        for (listener in listenersSnapshot) {
            if (identity.userId != previous.userId) {
                listener.a.q(identity.userId)
            }
            if (identity.deviceId != previous.deviceId) {
                listener.a.o(identity.deviceId)
            }
            // On type 1 both ids are sent again, so an id that also changed reaches the listener
            // twice: loading ("u","d") over (null,null) calls q("u") and o("d") two times each.
            if (updateType == 1) {
                val target = listener.a
                target.q(identity.userId)
                target.o(identity.deviceId)
            }
        }
    }

    /**
     * The finder is told first; the connection fields then change only inside the connection's
     * monitor.
     */
    fun trackFailure(e: IOException) {
        (state as y9.e_2).c(e)
        val connection: j = (primary as d_2).a()
        val call = owner as h_2
        synchronized(connection) {
            if (e is B9.H_2) {
                if (e.b == B9.b_2.REFUSED_STREAM) {
                    // A single refused stream is tolerated before the connection is retired.
                    if (++connection.n > 1) {
                        connection.j_3 = true
                        connection.l++
                    }
                } else if (e.b != B9.b_2.CANCEL || !call.r) {
                    connection.j_3 = true
                    connection.l++
                }
            } else if (connection.g == null || e is B9.a_2) {
                connection.j_3 = true
                // Outside stream errors, the connection is marked when g is null or the error is
                // an a_2, but j.d and the l increment happen only while m is 0.
                if (connection.m == 0) {
                    j.d(call.b, connection.b, e)
                    connection.l++
                }
            }
        }
    }

    fun registerReceivers(enabled: Boolean) {
        // The purchases filter goes through primary; the local filter, with its two actions, is
        // always handed to secondary.
        val filter = IntentFilter("com.android.vending.billing.PURCHASES_UPDATED")
        val localFilter = IntentFilter("com.android.vending.billing.LOCAL_BROADCAST_PURCHASES_UPDATED")
        localFilter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING")
        flag = enabled
        (secondary as N1.w_2).a(owner as Context, localFilter)
        if (flag) {
            val receiver = primary as N1.w_2
            val context = owner as Context
            synchronized(receiver) {
                // The receiver's a field guards against registering twice; on API 33 and later the
                // flag passed is 2 or 4, chosen by receiver.b.
                if (!receiver.a) {
                    if (Build.VERSION.SDK_INT >= 33) {
                        I7.c_2.C(context, receiver, filter, if (receiver.b) 2 else 4)
                    } else {
                        context.registerReceiver(
                            receiver,
                            filter,
                            "com.google.android.finsky.permission.PLAY_BILLING_LIBRARY_BROADCAST",
                            null
                        )
                    }
                    receiver.a = true
                }
            }
            // Returning here keeps the enabled path from also passing the filter to primary.a
            // below.
            return
        }
        (primary as N1.w_2).a(owner as Context, filter)
    }
}
