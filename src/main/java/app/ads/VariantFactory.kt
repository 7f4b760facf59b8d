/*
 * Builds one of two objects from four untyped arguments: a VideoPlayerController when variant is
 * 0, and a DiskCache for any other variant. The two shared instances below fix the variant, both
 * with arity 4.
 */
package app.ads

import cache.DiskCache
import concurrency.TaskDispatcher
import database.StorageProvider
import functions.GroupToggleCallback
import kotlin.jvm.internal.Lambda

class VariantFactory(
    arity: Int,
    @JvmField val variant: Int
) : Lambda<Any>(arity), GroupToggleCallback {

    /**
     * The controller takes the arguments in a different order: the storage manager from p4 comes
     * before the dispatcher from p3.
     */
    override fun create(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any {
        when (variant) {
            0 -> {
                val va = p1 as VideoAsset
                val l = p2 as VideoPlayerListener
                val d = p3 as TaskDispatcher
                val v = p4 as StorageManager?
                return VideoPlayerController(va, l, v, d)
            }
            else -> {
                val fc = p1 as FileCache
                val vcp = p2 as VideoCachePolicy
                val dp = p3 as StorageProvider
                val c = p4 as CacheListener

                // The evictor's byte limit comes from the policy's maxBytes and it reports to the
                // listener. The cache is rooted at the file cache's directory.
                var evictor = SpanEvictor(vcp.maxBytes, c)
                return DiskCache(fc.directory, evictor, dp)
            }
        }
    }

    companion object {

        @JvmField
        val PLAYER_CONTROLLER: VariantFactory = VariantFactory(4, 0)

        @JvmField
        val DISK_CACHE: VariantFactory = VariantFactory(4, 1)

    }



}
