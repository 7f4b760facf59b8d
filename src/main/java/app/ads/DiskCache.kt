/*
 * Stores files in an LRU disk store under hashed cache keys. The store opens lazily on first use,
 * and get and put both reach it through getDiskCache. put takes a pooled per-key lock, so two
 * writers for the same key run one after the other. Under that lock it skips keys that already
 * exist, encodes into an editor, and commits only on success. The no-argument constructor reuses
 * these same fields for connection settings instead.
 */
package app.ads

import android.util.Log
import androidx.annotation.GuardedBy
import app.battery.GeneralHolder
import app.diskcache.DiskCacheContract
import app.diskcache.EntryLock
import app.diskcache.EntryLockPool
import app.disklru.LruDiskStore
import app.keys.CacheKey
import app.keys.DataEncoder
import app.keys.EncodeOptions
import app.locks.ReceiverBucket
import app.payload.ClockGuideBinding
import java.io.File
import java.io.IOException
import java.util.HashMap
import kotlinx.coroutines.Dispatchers

class DiskCache : DiskCacheContract {

    /**
     * These fields are typed Any because each constructor stores different objects in them; get
     * and put cast them to the types the path-and-size constructor stores.
     */
    val keyGenerator: Any
    val directory: Any
    val editLocks: Any

    /**
     * Only getDiskCache writes the store here, and it is synchronized on this instance.
     */
    @GuardedBy("this")
    var diskCache: Any? = null
    val maxSize: Long

    // URL loader setup: the shared fields hold the dispatcher, the URL factory,
    // the connection factory, the log tag and the timeout in milliseconds.
    constructor() {
        val ioDispatcher = Dispatchers.IO
        keyGenerator = ioDispatcher
        directory = ConnectionFactories.urlFactory
        editLocks = ConnectionFactories.connectionFactory
        diskCache = DiskCache::class.java.simpleName
        maxSize = 1000L
    }

    constructor(directory: File, maxSize: Long) {
        editLocks = ReceiverBucket(14)
        this.directory = directory
        this.maxSize = maxSize
        keyGenerator = GeneralHolder(0.toByte(), 12)
    }

    @Synchronized
    @Throws(IOException::class)
    fun getDiskCache(): LruDiskStore? {
        // Because opening is deferred, a failure to open shows up as an IOException inside get or
        // put, not in the constructor.
        if (diskCache as LruDiskStore? == null) {
            diskCache = LruDiskStore.open(directory as File, maxSize)
        }
        return diskCache as LruDiskStore?
    }

    override operator fun get(key: CacheKey): File? {
        var result: File? = null
        // Entries are addressed by the hash from getKeyHash, so get and put find the same entry
        // only because both hash the key the same way.
        val safeKey = (keyGenerator as GeneralHolder).getKeyHash(key)
        if (Log.isLoggable("DiskLruCacheWrapper", Log.VERBOSE)) {
            key.toString()
        }
        try {
            // A missing entry and an IOException from opening or reading both end with null being
            // returned.
            val value = getDiskCache()!!.get(safeKey)
            if (value != null) {
                @Suppress("UNCHECKED_CAST")
                result = (value.files as Array<File>)[0]
            }
        } catch (e: IOException) {
            if (Log.isLoggable("DiskLruCacheWrapper", Log.WARN)) {
            }
        }
        return result
    }

    override fun put(key: CacheKey, writer: ClockGuideBinding) {
        val safeKey = (keyGenerator as GeneralHolder).getKeyHash(key)
        val locks = editLocks as ReceiverBucket
        // The key-to-lock map and the hold count change only under the bucket's monitor; the key's
        // own lock is taken after that block, so a slow write for one key doesn't stall lock
        // lookup for other keys.
        val writeLocker = synchronized(locks) {
            @Suppress("UNCHECKED_CAST")
            val lockMap = locks.locks as HashMap<String, EntryLock>
            var lock = lockMap[safeKey]
            if (lock == null) {
                lock = (locks.lockPool as EntryLockPool).obtain()
                lockMap[safeKey] = lock
            }
            // Counts the callers holding or waiting on this key's lock; release in the outer
            // finally runs once for each increment.
            lock.holdCount++
            lock
        }
        writeLocker.lock.lock()
        try {
            if (Log.isLoggable("DiskLruCacheWrapper", Log.VERBOSE)) {
                key.toString()
            }
            try {
                // Nothing to write if the entry already exists.
                val diskCache = getDiskCache()
                // An existing entry ends the put at once; the outer finally still releases the
                // key's lock.
                val current = diskCache!!.get(safeKey)
                if (current != null) {
                    return
                }
                val editor = diskCache.edit(safeKey)
                    ?: throw IllegalStateException("Had two simultaneous puts for: $safeKey")
                try {
                    val file = editor.file()
                    // The edit is committed only when the encoder returns true; a false result
                    // leaves committed unset, so the finally block aborts it.
                    if ((writer.encoder as DataEncoder).encode(writer.data, file, writer.options as EncodeOptions)) {
                        LruDiskStore.completeEdit(editor.owner as LruDiskStore, editor, true)
                        editor.committed = true
                    }
                } finally {
                    // Any edit left uncommitted, including one whose encoding threw, is aborted;
                    // an IOException from the abort is ignored.
                    if (!editor.committed) {
                        try {
                            editor.abort()
                        } catch (ignored: IOException) {
                        }
                    }
                }
            } catch (e: IOException) {
                if (Log.isLoggable("DiskLruCacheWrapper", Log.WARN)) {
                }
            }
        } finally {
            // This runs after every path, early return and exceptions included, so each hold taken
            // above is given back.
            locks.release(safeKey)
        }
    }
}
