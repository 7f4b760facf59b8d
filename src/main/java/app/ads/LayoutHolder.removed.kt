// Moved aside from LayoutHolder.kt (never compiled): first-commit code taken out of this class (cases or branches that serve only library/SDK internals left out of the build, or bodies replaced by calls to the real library); kept here verbatim, never compiled.
// ---- first commit lines 3-4
import android.content.Context
import android.graphics.Typeface
// ---- first commit lines 10-34
import androidx.emoji2.text.l_2
import androidx.emoji2.text.p_2
import app.binding.RootViewBinding
import app.cache.CachingBuffer
import app.cache.store.Identity
import app.collection.CompactArrayMap
import app.inject.ValueFactory
import app.inject.ValueProvider
import app.mapping.RequestError
import app.metadata.MetadataTable
import app.scheduling.JobWorkScheduler
import app.scheduling.SchedulerSettings
import app.storage.EventQueueStore
import app.time.ClockProviders
import app.time.ClockSource
import app.util.Checks
import app.util.ObjectPool
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write
import org.json.JSONObject
// ---- first commit lines 58-172
    constructor(type: Int) {
        this.type = type

        // Type 6 makes the holder an observable Identity cell for setValue. Container is a fair
        // read-write lock, lock is a plain monitor and listeners is an insertion-ordered set. Any
        // other type gets a pool, the array map that visitNode reads edges from, a list and a set.
        when (type) {
            6 -> {
                container = ReentrantReadWriteLock(true)
                value = Identity(null, null, 7)
                lock = Any()
                listeners = LinkedHashSet<(Identity?) -> Unit>()
            }
            else -> {
                container = ObjectPool(10, 0)
                value = CompactArrayMap()
                lock = ArrayList<Any?>()
                listeners = HashSet<Any?>()
            }
        }
    }

    /**
     * Type 0 keeps the three collaborators, in order, in container, value and lock, and leaves
     * listeners null.
     */
    constructor(networkService: LocationClient, requestBodyBuilder: LayoutProvider, eventTracker: EventTracker) {
        type = 0
        container = networkService
        value = requestBodyBuilder
        lock = eventTracker
        listeners = null
    }

    /**
     * Type 2 feeds get(), which reads container, value and lock back as providers of the context,
     * event store and settings, and listeners as the clock provider.
     */
    constructor(contextProvider: ValueProvider?, eventStoreProvider: ValueProvider?, settingsProvider: CachingBuffer?) {
        type = 2
        container = contextProvider
        value = eventStoreProvider
        lock = settingsProvider
        listeners = ClockProviders.defaultClock
    }

    /**
     * Type 5 builds a codepoint table. Value becomes a char array with two slots per entry of the
     * slot-6 vector, and each entry is also passed to the node held in lock.
     */
    constructor(typeface: Typeface?, table: MetadataTable) {
        type = 5
        listeners = typeface
        container = table
        val node = p_2(1024)
        this.lock = node

        // Length of the vector stored in field slot 6.
        val a = table.offset(6)
        val length = if (a != 0) {
            // A nonzero offset points at a relative reference. Adding the int stored there to its
            // own position gives the vector start, whose first int is the element count. For
            // example, position 40 holding 12 gives a vector at 52.
            val start = a + table.bufferPosition
            val vectorStart = (table.buffer as ByteBuffer).getInt(start) + start
            (table.buffer as ByteBuffer).getInt(vectorStart)
        } else {
            0
        }
        // Two chars per entry leave room for a surrogate pair, so three entries give a six-char
        // array.
        value = CharArray(length * 2)

        val a2 = table.offset(6)
        // The count is read again the same way, so the loop covers exactly the entries the array
        // was sized for.
        val i2 = if (a2 != 0) {
            val start = a2 + table.bufferPosition
            val vectorStart = (table.buffer as ByteBuffer).getInt(start) + start
            (table.buffer as ByteBuffer).getInt(vectorStart)
        } else {
            0
        }

        for (i in 0 until i2) {
            val metadata = l_2(this, i)
            val item = metadata.c()

            val a3 = item.offset(4)
            // A missing field 4 reads as codepoint 0.
            val codepoint = if (a3 != 0) (item.buffer as ByteBuffer).getInt(a3 + item.bufferPosition) else 0
            // Each codepoint is written starting at index i * 2. A codepoint that needs one char
            // leaves the second slot at its zero default.
            Character.toChars(codepoint, value as CharArray, i * 2)

            // Entries whose length is zero or less throw here, before the range below could end at
            // -1.
            Checks.checkArgument(metadata.b() > 0, "invalid metadata codepoint length")

            // The range ends at length minus one, so a length of 3 gives 0 to 2.
            val end = metadata.b() - 1
            node.a(metadata, 0, end)
        }
    }

    // Depth-first visit that appends each node after everything it depends on.
    fun visitNode(i: Any?, list: ArrayList<Any?>, set: HashSet<Any?>) {
        if (list.contains(i)) {
            return
        }
        // Set holds only the nodes on the current path, so meeting one of them again means a
        // cycle.
        if (!set.contains(i)) {
            set.add(i)
            // A node with no entry in the map is a leaf.
            val arrayList: ArrayList<Any?>? = (value as CompactArrayMap).getOrDefault(i, null) as ArrayList<Any?>?
            if (arrayList != null) {
                val size = arrayList.size
                for (i2 in 0 until size) {
                    visitNode(arrayList[i2], list, set)
                }
            }
            // Leaving the path before appending lets a node reached again by another route hit the
            // list check instead of the cycle check. If A depends on B and C, and both depend on
            // D, the list becomes D, B, C, A.
            set.remove(i)
            list.add(i)
        } else {
            throw RuntimeException("This graph contains cyclic dependencies")
        }
    }

// ---- first commit lines 179-185

    // Stores the new value under the write lock and notifies listeners if it changed.
    fun setValue(newValue: Identity?) {
        val readWriteLock = this.container as ReentrantReadWriteLock
        val oldValue = readWriteLock.read {
            this.value as Identity?
// ---- first commit lines 187-231
        readWriteLock.write {
            value = newValue
        }
        // The comparison uses equals, so setting an equal Identity notifies nobody.
        if (newValue != oldValue) {
            val snapshot: Set<(Identity?) -> Unit>
            // Listeners are copied under the monitor and called outside it, so a listener can
            // change the set without affecting this loop.
            synchronized(this.lock!!) {
                snapshot = (this.listeners as LinkedHashSet<(Identity?) -> Unit>).toSet()
            }
            for (listener in snapshot) {
                listener.invoke(newValue)
            }
        }
    }

    override fun onClickSuccess(request: NetworkRequest?, response: JSONObject?) {
        val responseObject: JSONObject? = VideoEvents.jsonObjectOrNull(response, "response")
        if ((this.listeners as AdClickListener?) != null) {
            val tag = ClickRequestLog.TAG
            SdkLog.log(tag, "onClickRequestSuccess " + (responseObject?.toString() ?: ""))
        }
    }

    override fun onClickFailure(request: NetworkRequest?, error: RequestError) {
        var message: String? = error.message
        // A null error message falls back to a fixed text.
        if (message == null) {
            message = "Click failure"
        }
        if ((this.listeners as AdClickListener?) != null) {
            // The failure message is built but not logged.
            val failureMessage = "onClickRequestFailure $message"
        }
    }

    override fun get(): Any {
        // Each call fetches every value at that moment and builds a new JobWorkScheduler.
        val context = (this.container as ValueProvider).get() as Context
        val eventStore = (this.value as ValueProvider).get() as EventQueueStore
        val settings = (this.lock as ValueProvider).get() as SchedulerSettings
        val clock = (this.listeners as ValueProvider).get() as ClockSource
        return JobWorkScheduler(context, eventStore, settings)
    }
}
