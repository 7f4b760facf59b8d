// Moved aside from GeneralHolder.kt (never compiled): first-commit code taken out of this class (cases or branches that serve only library/SDK internals left out of the build, or bodies replaced by calls to the real library); kept here verbatim, never compiled.
// ---- first commit lines 9-10
import android.graphics.Rect
import android.media.MediaCodec
// ---- first commit lines 13-13
import android.os.HandlerThread
// ---- first commit lines 15-18
import android.util.Pair
import android.util.SparseIntArray
import android.view.Gravity
import android.view.MenuItem
// ---- first commit lines 20-20
import android.view.ViewGroup
// ---- first commit lines 23-23
import android.widget.FrameLayout
// ---- first commit lines 25-40
import androidx.viewpager.widget.ViewPager
import arraypool.ObjectPool
import binding.RootProvider
import bitmappool.LinkedEntry
import bitmappool.PoolKey
import cacheutil.ClassTriple
import cacheutil.HexUtil
import cacheutil.LruMap
import classmap.ClassMapping
import codec.CodecAdapterFactory
import codec.CodecCallback
import codec.CodecConfig
import codec.CodecThreadSupplier
import codec.QueueingEnqueuer
import codecadapter.AsyncCodec
import collection.IndexedMap
// ---- first commit lines 44-68
import compat.CompatDelegate
import compat.FadeOutListener
import construction.ConstructorIdCreator
import construction.InstanceAllocator
import construction.InstanceFactory
import construction.StreamCreator
import construction.UnsafeCreator
import construction.UnsupportedCreator
import core.CoreSupport
import core.ResultBox
import crypto.CryptoPatternFactory
import dao.InsertAdapter
import database.DatabaseBase
import digest.DigestHolder
import drm.DrmEventListener
import events.EventCallback
import extractorio.TrackOutputSink
import factories.FactoryBundle
import factories.FactoryLambda
import forwarding.ForwardedValueTask
import functions.PairFunction
import http.HttpClient
import httputil.DurationCheck
import java.io.File
import java.io.FileNotFoundException
// ---- first commit lines 71-77
import java.io.ObjectInputStream
import java.io.ObjectStreamClass
import java.lang.reflect.AccessibleObject
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
// ---- first commit lines 81-81
import java.util.EnumSet
// ---- first commit lines 83-83
import java.util.Queue
// ---- first commit lines 85-89
import java.util.SortedMap
import java.util.SortedSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap
import java.util.concurrent.ConcurrentNavigableMap
// ---- first commit lines 91-112
import java.util.concurrent.atomic.AtomicReference
import keys.CacheKey
import mediautil.AtomicFileOutputStream
import mediautil.BitReader
import mediautil.ByteReader
import mediautil.DebugUtil
import mediautil.LooperEventHandler
import mediautil.TimestampShifter
import menu.MenuModel
import playlist.ForwardedDrmTask
import playlist.ForwardedErrorTask
import playlist.ForwardedLoadTask
import playlist.PlaylistTimeline
import playlist.SourceHolder
import playlist.SourcePlaylist
import pools.PoolFactory
import reflection.TypeClass
import screens.SimilarInfoBinding
import serialcache.CacheEntry
import serialcache.ParametrizedCache
import serializers.SerializerType
import similar.SimilarItem
// ---- first commit lines 114-119
import source.LoadData
import source.LoadInfo
import source.PeriodKey
import source.SourceEventListener
import suppliers.ValueSupplier
import tasks.AndroidComponent
// ---- first commit lines 121-132
import tasks.ForwardedStateTask
import tasks.LazyInitTask
import tasks.ProgramMapConsumer
import transport.SectionAssembler
import transport.SectionConsumer
import transport.TrackIds
import transport.TransportStreamReader
import typetoken.TypeHandle
import viewcompat.InsetsCompat
import viewcompat.InsetsListener
import viewcompat.ViewCompatApi
import viewcompat.ViewCompatUtil
// ---- first commit lines 141-148
    SourceEventListener,
    DrmEventListener,
    RootProvider,
    InsetsListener,
    SectionConsumer,
    CodecAdapterFactory,
    ActionModeCallback,
    ParametrizedCache,
// ---- first commit lines 179-181

        @JvmStatic
        fun of(callback: EventCallback): GeneralHolder = GeneralHolder(2, null, callback)
// ---- first commit lines 286-292
    /**
     * Leaves first and second null; marker only selects this overload.
     */
    constructor(kind: Int, marker: Char) {
        this.kind = kind
    }

// ---- first commit lines 300-362
     * Takes second before first; swapped only selects this overload and never reorders them.
     */
    constructor(kind: Int, second: Any?, first: Any?, swapped: Boolean) {
        this.kind = kind
        this.second = second
        this.first = first
    }

    constructor(constructor: AllocatingConstructor) {
        kind = 23
        second = constructor
    }

    constructor(androidComponent: AndroidComponent) {
        kind = 1
        first = androidComponent
        second = CoreSupport.lazyOf(LazyInitTask(this, 0))
    }

    /**
     * first is the view's own layout params object, so setHeight and setWidth edit it in place and
     * then reassign it to the view so the change takes effect.
     */
    constructor(view: FrameLayout) {
        kind = 5
        second = view
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams?
        first = layoutParams
        // Gravity is set only when the parent is a LinearLayout; other params stay unchanged.
        if (layoutParams is LinearLayout.LayoutParams) {
            layoutParams.gravity = Gravity.START
        }
    }

    constructor(database: DatabaseBase) {
        kind = 13
        first = database
        second = InsertAdapter(database, 4)
    }

    constructor(database: AppDatabase) {
        kind = 0
        first = database
        second = InsertAdapter(database, 10)
    }

    constructor(file: File) {
        kind = 4
        first = file
        // The backup sits next to the file with ".bak" appended: "data.xml" pairs with
        // "data.xml.bak".
        second = File(file.path + ".bak")
    }

    constructor(map: Map<*, *>) {
        kind = 26
        second = ReflectionAccessor.instance
        first = map
    }

    /**
     * loadType becomes kind and picks what first and second hold; any value not listed, such as 3
     * from getInstance, gets the HTTP client and main-thread Handler.
// ---- first commit lines 366-397
        when (loadType) {
            11 -> {
                first = LinkedEntry(null)
                second = HashMap<Any?, Any?>()
            }
            // Kind 12 backs getKeyHash and computeKeyHash: the LruMap of hashes in first, the
            // thread-safe pool of digest holders in second.
            12 -> {
                first = LruMap<Any?, Any?>(1000L)
                second = PoolFactory.threadSafe(10, FactoryLambda(18))
            }
            14 -> {
                first = SparseIntArray()
                second = SparseIntArray()
            }
            16 -> {
                first = HashMap<Any?, Any?>()
                second = null
            }
            21 -> {
                first = AtomicReference<Any?>()
                second = IndexedMap<Any?, Any?>(0, 0)
            }
            22 -> {
                val factory = FactoryBundle(7)
                first = factory
                second = DelegateHolder(factory, 2)
            }
            else -> {
                // All three timeouts are ten seconds; the write timeout goes on the builder field
                // as milliseconds.
                val builder = HttpClient().newBuilder()
// ---- first commit lines 404-440
            }
        }
    }

    /**
     * createAdapter takes the callback thread from first and the queueing thread from second.
     */
    constructor(trackType: Int) {
        kind = 19
        val callbackThread = CodecThreadSupplier(trackType, 0)
        val queueingThread = CodecThreadSupplier(trackType, 1)
        first = callbackThread
        second = queueingThread
    }

    constructor(factory: PairFunction<*, *, *>) {
        kind = 24
        first = factory
        second = ConcurrentHashMap<Any?, Any?>()
    }

    constructor(cryptoInfo: MediaCodec.CryptoInfo) {
        kind = 9
        first = cryptoInfo
        second = CryptoPatternFactory.createEmpty()
    }

    constructor(pager: ViewPager) {
        kind = 15
        second = pager
        first = Rect()
    }

    constructor(reader: TransportStreamReader) {
        kind = 18
        second = reader
        first = BitReader(ByteArray(4), 4)
// ---- first commit lines 459-480
    /**
     * Hex-encodes the digest of the key. The DigestHolder borrowed from the pool is always
     * returned in finally, even when updateDigest throws.
     */
    fun computeKeyHash(e_: CacheKey): String {
        val pool = second as ObjectPool<Any?>
        val holder = pool.acquire() as DigestHolder
        val hash: String
        try {
            e_.updateDigest(holder.messageDigest)
            val bytes = holder.messageDigest.digest()
            val buffer = HexUtil.buffer
            // HexUtil.buffer is shared, so filling and copying it happen under its lock.
            hash = synchronized(buffer) {
                for (i in bytes.indices) {
                    val b = bytes[i].toInt()
                    val index = i * 2
                    val digits = HexUtil.digits
                    // Masking with 0xff before the shift stops sign extension: byte -1 becomes
                    // 255, which gives digit indexes 15 and 15 instead of a negative index.
                    buffer[index] = digits[(b and 0xff) ushr 4]
                    buffer[index + 1] = digits[b and 0xf]
// ---- first commit lines 486-638
        } finally {
            (second as ObjectPool<Any?>).release(holder)
        }
        return hash
    }

    fun clearCounts() {
        (first as SparseIntArray).clear()
    }

    /**
     * Like the other load and DRM callbacks, the event is posted to the playlist's event handler
     * rather than delivered on the caller's thread; the trailing number differs per callback.
     */
    override fun onDrmSessionAcquired(windowIndex: Int, periodId: PeriodKey?, state: Int) {
        val pair = toEventPair(windowIndex, periodId)
        if (pair != null) {
            val eventHandler = (second as SourcePlaylist).eventHandler
            val task = ForwardedStateTask(this, pair, state, 3)
            (eventHandler as LooperEventHandler).post(task)
        }
    }

    override fun onDrmSessionManagerError(windowIndex: Int, periodId: PeriodKey?, error: Exception) {
        val pair = toEventPair(windowIndex, periodId)
        if (pair != null) {
            val eventHandler = (second as SourcePlaylist).eventHandler
            val task = ForwardedValueTask(this, pair, error, 3)
            (eventHandler as LooperEventHandler).post(task)
        }
    }

    override fun onLoadStarted(windowIndex: Int, periodId: PeriodKey?, loadInfo: LoadInfo, loadData: LoadData) {
        val pair = toEventPair(windowIndex, periodId)
        if (pair != null) {
            val eventHandler = (second as SourcePlaylist).eventHandler
            val task = ForwardedLoadTask(this, pair, loadInfo, loadData, 0)
            (eventHandler as LooperEventHandler).post(task)
        }
    }

    /**
     * Parses a program association section: each program listed gets a section reader registered
     * on its PID, so its program map section is picked up next.
     */
    override fun consume(data: ByteReader) {
        // Only table id 0 is accepted; any other section is ignored whole.
        if (data.readUnsignedByte() != 0) {
            return
        }

        // The top bit of the second byte is the section syntax indicator; a section without it is
        // not read.
        if ((data.readUnsignedByte() and 0x80) == 0) {
            return
        }

        // Skips the rest of the header: the low byte of the section length, the two-byte stream
        // id, the version byte and the two section-number bytes.
        data.skipBytes(6)

        // Each program entry is four bytes: program number and PID
        val programCount = data.bytesLeft() / 4
        val reader = second as TransportStreamReader

        for (i in 0 until programCount) {
            val bits = first as BitReader
            data.readBytes(bits.data, 0, 4)
            // The four-byte buffer is reused for every entry, so the read position goes back to
            // zero first.
            bits.setPosition(0)
            val programNumber = bits.readBits(16)
            bits.skipBits(3)
            // Program number 0 names the network PID, not a program map, so its 13 bits are
            // skipped.
            if (programNumber == 0) {
                bits.skipBits(13)
            } else {
                val pid = bits.readBits(13)
                // A PID that already has a reader is left alone, so a repeated entry neither
                // replaces it nor raises pendingProgramCount twice.
                if (reader.readers.get(pid) == null) {
                    reader.readers.put(pid, SectionAssembler(ProgramMapConsumer(reader, pid)))
                    reader.pendingProgramCount++
                }
            }
        }
        // Removes the reader on PID 0, the one that delivered this table, so later copies of the
        // table are not parsed again.
        reader.readers.remove(0)
    }

    override fun init(shifter: TimestampShifter, output: TrackOutputSink, idGenerator: TrackIds) {}

    /**
     * Two-level cache: the Java class maps to a CacheEntry, whose map holds one ResultBox per list
     * of type arguments.
     */
    override fun get(type: TypeClass, typeArgs: ArrayList<*>): Any? {
        val cache = second as ConcurrentHashMap<Any?, Any?>
        val javaClass = ClassMapping.toJavaClass(type)
        var entry = cache[javaClass]
        if (entry == null) {
            entry = CacheEntry()
            // putIfAbsent lets racing callers settle on one CacheEntry; the loser's new entry is
            // dropped.
            val existing = cache.putIfAbsent(javaClass, entry)
            if (existing != null) {
                entry = existing
            }
        }
        val entries = (entry as CacheEntry).entries as ConcurrentHashMap<Any?, Any?>
        var boxed = entries[typeArgs]
        if (boxed == null) {
            // A throwing factory is stored as a failure value, so later calls return that same
            // failure without calling the factory again.
            val result: Any? = try {
                (first as PairFunction<Any?, Any?, Any?>).invoke(type, typeArgs) as SerializerType
            } catch (e: Throwable) {
                CoreSupport.failure(e)
            }
            boxed = ResultBox(result)
            // Two threads may both run the factory, but only the first stored box is returned to
            // either.
            val existing = entries.putIfAbsent(typeArgs, boxed)
            if (existing != null) {
                boxed = existing
            }
        }
        return (boxed as ResultBox).value
    }

    override fun onDrmSessionReleased(windowIndex: Int, periodId: PeriodKey?) {
        val pair = toEventPair(windowIndex, periodId)
        if (pair != null) {
            val eventHandler = (second as SourcePlaylist).eventHandler
            val task = ForwardedDrmTask(this, pair, 3)
            (eventHandler as LooperEventHandler).post(task)
        }
    }

    override fun onItemClicked(b_: ActionModeSession, item: MenuItem): Boolean =
        (first as ActionModeCallback).onItemClicked(b_, item)

    override fun onPrepare(b_: ActionModeSession, m_: MenuModel): Boolean {
        val subDecor = (second as CompatDelegate).subDecor
        ViewCompatUtil.animators
        ViewCompatApi.requestInsets(subDecor)
        return (first as ActionModeCallback).onPrepare(b_, m_)
    }

    override fun onCreate(b_: ActionModeSession, m_: MenuModel): Boolean =
        (first as ActionModeCallback).onCreate(b_, m_)
// ---- first commit lines 660-666

    override fun onDownstreamFormatChanged(windowIndex: Int, periodId: PeriodKey?, loadData: LoadData) {
        val pair = toEventPair(windowIndex, periodId)
        if (pair != null) {
            val eventHandler = (second as SourcePlaylist).eventHandler
            val task = ForwardedValueTask(this, pair, loadData, 2)
            (eventHandler as LooperEventHandler).post(task)
// ---- first commit lines 668-1186
    }

    override fun onDrmKeysRemoved(windowIndex: Int, periodId: PeriodKey?) {
        val pair = toEventPair(windowIndex, periodId)
        if (pair != null) {
            val eventHandler = (second as SourcePlaylist).eventHandler
            val task = ForwardedDrmTask(this, pair, 2)
            (eventHandler as LooperEventHandler).post(task)
        }
    }

    /**
     * The wrapped callback is told first; the delegate's state is cleared afterwards.
     */
    override fun onDestroy(b_: ActionModeSession) {
        (first as ActionModeCallback).onDestroy(b_)
        val delegate = second as CompatDelegate
        // Removes a pending show of the popup so it cannot appear after the mode has ended.
        if (delegate.actionModePopup != null) {
            delegate.window.decorView.removeCallbacks(delegate.showActionModePopup)
        }
        if (delegate.actionModeView != null) {
            // A running fade is cancelled before a new one starts, so two animators never drive
            // the same view.
            val fadeAnim = delegate.fadeAnim
            fadeAnim?.cancel()
            val animator = ViewCompatUtil.animate(delegate.actionModeView)
            animator.alpha(0.0f)
            delegate.fadeAnim = animator
            animator.setListener(FadeOutListener(this, 2))
        }
        // Cleared before onActionModeFinished runs, so that call sees no active mode.
        delegate.actionMode = null
        val subDecor = delegate.subDecor
        ViewCompatUtil.animators
        ViewCompatApi.requestInsets(subDecor)
        delegate.onActionModeFinished()
    }

    /**
     * Every child gets the same insets, and the pager reports per side the smallest amount any
     * child left: a top of 50 stays 50 only if no child consumes it.
     */
    override fun onApplyInsets(v_: View, q_: InsetsCompat): InsetsCompat {
        val applied = ViewCompatUtil.applyInsets(v_, q_)
        if (applied.impl.isConsumed()) {
            return applied
        }
        // The Rect is reused across calls, so it is reset from the applied insets before the
        // children are checked.
        val rect = first as Rect
        rect.left = applied.leftInset()
        rect.top = applied.topInset()
        rect.right = applied.rightInset()
        rect.bottom = applied.bottomInset()
        val pager: ViewGroup = second as ViewPager
        val childCount = pager.childCount
        // With no children the applied insets are returned unchanged.
        for (i in 0 until childCount) {
            val childInsets = ViewCompatUtil.dispatchInsets(pager.getChildAt(i), applied)
            rect.left = Math.min(childInsets.leftInset(), rect.left)
            rect.top = Math.min(childInsets.topInset(), rect.top)
            rect.right = Math.min(childInsets.rightInset(), rect.right)
            rect.bottom = Math.min(childInsets.bottomInset(), rect.bottom)
        }
        return applied.replaceInsets(rect.left, rect.top, rect.right, rect.bottom)
    }

    override fun onLoadCompleted(windowIndex: Int, periodId: PeriodKey?, loadInfo: LoadInfo, loadData: LoadData) {
        val pair = toEventPair(windowIndex, periodId)
        if (pair != null) {
            val eventHandler = (second as SourcePlaylist).eventHandler
            val task = ForwardedLoadTask(this, pair, loadInfo, loadData, 1)
            (eventHandler as LooperEventHandler).post(task)
        }
    }

    override fun onLoadCanceled(windowIndex: Int, periodId: PeriodKey?, loadInfo: LoadInfo, loadData: LoadData) {
        val pair = toEventPair(windowIndex, periodId)
        if (pair != null) {
            val eventHandler = (second as SourcePlaylist).eventHandler
            val task = ForwardedLoadTask(this, pair, loadInfo, loadData, 2)
            (eventHandler as LooperEventHandler).post(task)
        }
    }

    override fun onLoadError(
        windowIndex: Int,
        periodId: PeriodKey?,
        loadInfo: LoadInfo,
        loadData: LoadData,
        error: IOException,
        wasCanceled: Boolean,
    ) {
        val pair = toEventPair(windowIndex, periodId)
        if (pair != null) {
            val eventHandler = (second as SourcePlaylist).eventHandler
            val task = ForwardedErrorTask(this, pair, loadInfo, loadData, error, wasCanceled, 0)
            (eventHandler as LooperEventHandler).post(task)
        }
    }

    override fun onDrmKeysRestored(windowIndex: Int, periodId: PeriodKey?) {
        val pair = toEventPair(windowIndex, periodId)
        if (pair != null) {
            val eventHandler = (second as SourcePlaylist).eventHandler
            val task = ForwardedDrmTask(this, pair, 1)
            (eventHandler as LooperEventHandler).post(task)
        }
    }

    /**
     * Cleanup depends on how far creation got: before the adapter exists only the raw codec is
     * released, afterwards the adapter's release is used. The exception is rethrown either way.
     */
    @Throws(IOException::class)
    override fun createAdapter(h_: CodecConfig): AsyncCodec {
        val name = h_.codecInfo.name
        var adapter: AsyncCodec? = null
        var codec: MediaCodec? = null
        try {
            DebugUtil.beginSection("createCodec:$name")
            codec = MediaCodec.createByCodecName(name)
            val callbackThread = (first as ValueSupplier<*>).get() as HandlerThread
            val queueingThread = (second as ValueSupplier<*>).get() as HandlerThread
            val created = AsyncCodec()
            created.codec = codec
            created.callback = CodecCallback(callbackThread)
            created.bufferEnqueuer = QueueingEnqueuer(codec, queueingThread)
            created.synchronizeWithQueueing = false
            created.state = 0
            adapter = created
            DebugUtil.endSection()
            // Configuration runs after adapter is assigned, so a failure here goes through
            // adapter.release.
            AsyncCodec.configure(created, h_.mediaFormat, h_.surface, h_.crypto)
            return created
        } catch (e: Exception) {
            if (adapter == null) {
                codec?.release()
            } else {
                adapter.release()
            }
            throw e
        }
    }

    override fun onDrmKeysLoaded(windowIndex: Int, periodId: PeriodKey?) {
        val pair = toEventPair(windowIndex, periodId)
        if (pair != null) {
            val eventHandler = (second as SourcePlaylist).eventHandler
            val task = ForwardedDrmTask(this, pair, 0)
            (eventHandler as LooperEventHandler).post(task)
        }
    }

    /**
     * Maps an event from a child source into playlist terms: the window index is offset by the
     * child's first window, and the period uid is wrapped with the child's uid. Returns null when
     * periodId matches no period of this child, and the forwarding callbacks then drop the event.
     */
    fun toEventPair(windowIndex: Int, periodId: PeriodKey?): Pair<Int, PeriodKey?>? {
        val holder = this.first as SourceHolder
        var childPeriodId: PeriodKey? = null
        // A null periodId passes through as null, and the event is still forwarded.
        if (periodId != null) {
            // Find the period of this source with the same window sequence number
            for (i in 0 until holder.mediaPeriodIds.size) {
                if ((holder.mediaPeriodIds[i] as PeriodKey).windowSequenceNumber == periodId.windowSequenceNumber) {
                    val uid = holder.uid
                    PlaylistTimeline.placeholder
                    childPeriodId = periodId.copyWithPeriodUid(Pair.create(uid, periodId.periodUid))
                    break
                }
            }
            if (childPeriodId == null) {
                return null
            }
        }
        // windowIndex 2 with firstWindowIndex 5 becomes 7.
        return Pair.create(windowIndex + holder.firstWindowIndex, childPeriodId)
    }

    /**
     * Kind 11 lists groups from most to least recently used as "{key:count}"; kind 26 shows the
     * map.
     */
    override fun toString(): String {
        when (kind) {
            11 -> {
                val builder = StringBuilder("GroupedLinkedMap( ")
                val head = first as LinkedEntry
                var current = head.next
                var hasEntries = false
                while (current != head) {
                    builder.append('{')
                    builder.append(current.key)
                    builder.append(':')
                    val values = current.values
                    builder.append(values?.size ?: 0)
                    builder.append("}, ")
                    current = current.next
                    hasEntries = true
                }
                // Drops the trailing ", " only when something was appended; no groups give
                // "GroupedLinkedMap(  )".
                if (hasEntries) {
                    builder.delete(builder.length - 2, builder.length)
                }
                return builder.append(" )").toString()
            }
            26 -> return (first as Map<*, *>).toString()
            else -> return super.toString()
        }
    }

    /**
     * Moves the group for this key to the front and takes its last value, or null when it has
     * none. A missing key still gets an empty group, which pollGroup later removes.
     */
    fun removeFromGroup(objectI: PoolKey): Any? {
        val group = second as HashMap<PoolKey, LinkedEntry>
        var data = group[objectI]
        if (data == null) {
            data = LinkedEntry(objectI)
            group[objectI] = data
        } else {
            // The key already in the map is kept, so the caller's equal key goes back through
            // offer.
            objectI.offer()
        }

        // 孤立节点
        val prev = data.prev
        prev.next = data.next
        data.next.prev = prev

        // 加入到链表头部
        val head = first as LinkedEntry
        // Front means just after head; pollGroup scans from the other end, so this group is the
        // last one it reaches.
        data.prev = head
        data.next = head.next
        data.next.prev = data
        data.prev.next = data

        val dataList = data.values
        val size = dataList?.size ?: 0
        // Values are taken from the end, so within a group the last one added comes out first.
        val removed = if (size > 0) {
            data.values.removeAt(size - 1)
        } else {
            null
        }
        return removed
    }

    /**
     * Takes one value from the least recently used non-empty group, walking back from the tail.
     * Empty groups passed on the way are unlinked, removed from the map and their key offered.
     * Returns null when every group is empty.
     */
    fun pollGroup(): Any? {
        val head = first as LinkedEntry
        var last = head.prev

        while (last != head) {
            var result: Any? = null

            // 删除数据list中的最后一个元素
            val dataList = last.values
            val size = dataList?.size ?: 0
            if (size > 0) {
                result = last.values.removeAt(size - 1)
            }

            if (result != null) {
                return result
            }

            // 孤立节点
            val prev = last.prev
            prev.next = last.next
            last.next.prev = prev

            // 从map中删除节点
            val group = second as HashMap<PoolKey, LinkedEntry>
            val key = last.key
            group.remove(key)

            (key as PoolKey).offer()

            // last keeps its old links after unlinking, so last.prev still moves on toward head.
            last = last.prev
        }

        return null
    }

    /**
     * New groups go to the tail, just before head, so pollGroup reaches them first until
     * removeFromGroup moves them.
     */
    fun addToGroup(objectI: PoolKey, wkaddr: Any?) {
        val group = second as HashMap<PoolKey, LinkedEntry>
        var data = group[objectI]
        if (data == null) {
            data = LinkedEntry(objectI)
            data.next = data   // prev = data, next = data
            data.prev = data
            // 插入到 first 之前（链表尾部）
            val head = first as LinkedEntry
            data.prev = head.prev
            data.next = head
            head.prev = data
            data.prev.next = data
            group[objectI] = data
        } else {
            objectI.offer()
        }

        if (data.values == null) {
            data.values = ArrayList()
        }
        data.values.add(wkaddr)
    }

    fun putList(mediaType: Class<*>?, keyType: Class<*>?, valueType: Class<*>?, lst: MutableList<*>?) {
        synchronized(second as IndexedMap<Any?, Any?>) {
            (second as IndexedMap<Any?, Any?>).put(
                ClassTriple(
                    mediaType,
                    keyType,
                    valueType
                ), lst
            )
        }
    }

    fun setHeight(height: Float) {
        // Rounds half up: 10.5f becomes 11, 10.4f becomes 10.
        val h = Math.round(height)
        val p = first as ViewGroup.MarginLayoutParams
        p.height = h
        val view = second as View
        view.layoutParams = p
    }

    fun setWidth(width: Float) {
        val w = Math.round(width)
        val p = first as ViewGroup.MarginLayoutParams
        p.width = w
        val view = second as View
        view.layoutParams = p
    }

    /**
     * The current file becomes the backup before a fresh base file is opened, so the previous
     * content stays on disk while writing.
     */
    @Throws(IOException::class)
    fun startWrite(): AtomicFileOutputStream {
        val baseFile = first as File
        // An existing backup is kept over the current base file, which is deleted rather than
        // replacing that backup.
        if (baseFile.exists()) {
            val backupFile = second as File
            if (!backupFile.exists()) {
                if (!baseFile.renameTo(backupFile)) {
                    baseFile.toString()
                    backupFile.toString()
                    DebugUtil.logWarning()
                }
            } else {
                baseFile.delete()
            }
        }
        val output = try {
            AtomicFileOutputStream(baseFile)
        } catch (e: FileNotFoundException) {
            // Opening fails when the parent directory is missing; it is created once and opening
            // retried. mkdirs returns false when the directory already exists, so that case also
            // throws.
            val parentFile = baseFile.parentFile
            if (parentFile == null || !parentFile.mkdirs()) {
                throw IOException("Couldn't create $baseFile", e)
            }
            try {
                AtomicFileOutputStream(baseFile)
            } catch (e1: FileNotFoundException) {
                throw IOException("Couldn't create $baseFile", e1)
            }
        }
        return output
    }

    /**
     * Tries in order: the no-argument constructor, a default for known collection and map types,
     * then allocation without any constructor.
     */
    fun createInstanceFactory(a_: TypeHandle): InstanceFactory {
        val b1 = a_.type
        val f_ = first as Map<*, *>

        com.mbridge.msdk.video.signal.communication.b_2.v(f_[b1])
        val a1 = a_.rawType
        com.mbridge.msdk.video.signal.communication.b_2.v(f_[a1])

        var constructor: DelegateHolder? = null
        try {
            val declaredConstructor: AccessibleObject = a1.getDeclaredConstructor()
            // A non-public no-argument constructor is made accessible; a missing one is not an
            // error and falls through.
            if (!declaredConstructor.isAccessible) {
                (second as ReflectionAccessor).makeAccessible(declaredConstructor)
            }
            constructor = DelegateHolder(declaredConstructor, 12)
        } catch (ignore: NoSuchMethodException) {
        }

        if (constructor != null) {
            return constructor
        }

        // Subtypes are tested before their supertypes, SortedSet and EnumSet before Set,
        // ConcurrentNavigableMap before ConcurrentMap and SortedMap, since a wider check first
        // would claim them.
        val empty: InstanceFactory? = if (Collection::class.java.isAssignableFrom(a1)) {
            if (SortedSet::class.java.isAssignableFrom(a1)) {
                com.facebook.internal.A_2(17)
            } else if (EnumSet::class.java.isAssignableFrom(a1)) {
                FactoryBundle(b1)
            } else if (Set::class.java.isAssignableFrom(a1)) {
                com.facebook.login.h_2(17)
            } else if (Queue::class.java.isAssignableFrom(a1)) {
                com.facebook.internal.j(18)
            } else {
                com.facebook.internal.A_2(18)
            }
        } else if (Map::class.java.isAssignableFrom(a1)) {
            if (ConcurrentNavigableMap::class.java.isAssignableFrom(a1)) {
                com.facebook.login.h_2(18)
            } else if (ConcurrentMap::class.java.isAssignableFrom(a1)) {
                com.facebook.internal.j(16)
            } else if (SortedMap::class.java.isAssignableFrom(a1)) {
                com.facebook.internal.A_2(16)
            } else {
                // Maps whose key type is not a String
                var mapFactory: InstanceFactory? = null
                // The key type can only be read from a parameterized type; a raw Map gets the same
                // factory as a String-keyed one.
                if (b1 is ParameterizedType) {
                    val keyType: Type = b1.actualTypeArguments[0]
                    val canonicalType = InstanceAllocator.canonicalize(keyType)
                    val keyRawType = InstanceAllocator.rawType(canonicalType)
                    canonicalType.hashCode()
                    // Non-String keys, such as Int in Map<Int, V>, get their own factory.
                    if (!String::class.java.isAssignableFrom(keyRawType)) {
                        mapFactory = com.facebook.login.h_2(16)
                    }
                }
                mapFactory ?: com.facebook.internal.j(17)
            }
        } else {
            null
        }

        if (empty != null) {
            return empty
        }

        // With no usable constructor or collection default, the instance is made by allocation,
        // with fields left at their default values.
        val r_ = AllocatingConstructor()
        r_.rawType = a1
        r_.type = b1

        // Each strategy is tried only if the previous one threw, and UnsupportedCreator is the
        // last resort. allocateInstance creates an object without running any constructor.
        val allocator: InstanceAllocator = try {
            // sun.misc.Unsafe
            val unsafeClass = Class.forName("sun.misc.Unsafe")
            val apiConstant: Field = unsafeClass.getDeclaredField("theUnsafe")
            apiConstant.isAccessible = true
            val o = apiConstant.get(null)
            val allocateInstance: Method = unsafeClass.getMethod("allocateInstance", Class::class.java)
            UnsafeCreator(allocateInstance, o)
        } catch (e: Exception) {
            try {
                // ObjectStreamClass constructor id
                val getConstructorId = ObjectStreamClass::class.java
                    .getDeclaredMethod("getConstructorId", Class::class.java)
                getConstructorId.isAccessible = true
                // The id is that of Object's constructor, so newInstance runs only that
                // constructor for the target class.
                val constructorId = getConstructorId.invoke(null, Any::class.java) as Int
                val newInstance = ObjectStreamClass::class.java.getDeclaredMethod(
                    "newInstance",
                    Class::class.java, Integer.TYPE
                )
                newInstance.isAccessible = true
                ConstructorIdCreator(newInstance, constructorId)
            } catch (e1: Exception) {
                try {
                    // serialization
                    val newInstance = ObjectInputStream::class.java
                        .getDeclaredMethod("newInstance", Class::class.java, Class::class.java)
                    newInstance.isAccessible = true
                    StreamCreator(newInstance)
                } catch (e2: Exception) {
                    // fallback
                    UnsupportedCreator()
                }
            }
        }
        r_.allocator = allocator
        return r_
    }
}
