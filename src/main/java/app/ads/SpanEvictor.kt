/*
 * Tracks cache spans in a TreeSet sorted by SpanComparator, least recently touched first, along
 * with a running byte total. addSpan and removeSpan keep set and total in step. addSpan then
 * evicts from the front of the set, removing each span from the cache and any repository asset
 * whose url equals the span key.
 */
package app.ads

import com.google.android.exoplayer2.upstream.cache.CacheSpan
import java.util.TreeSet

//simple evictor to evict earliest use files from a cache directory
class SpanEvictor(private val maxSize: Long,private val evictUrlCallback: VideoRepository) {
    private val  policy : () -> TreeSet<CacheSpan> = { TreeSet<CacheSpan>(Comparator(SpanComparator.COMPARATOR)) }
    private var currentSize : Long = 0
    private val spans : Lazy<TreeSet<CacheSpan>> = lazy {
        policy()
    }


    //evicts least recently used spans until requiredSpace fits within maxSize
    fun evictSpans(
        cache: G5.b_2,
        requiredSpace: Long
    ) {
        // Nothing in this loop removes from spans or lowers currentSize, so it ends only if the
        // cache's l call shrinks them; only the first matching asset is removed.
        while (currentSize + requiredSpace > maxSize && spans.value.isNotEmpty()) {
            val span = spans.value.first()
            val key = span.key
            synchronized(cache) {
                (cache as G5.t_2).l(span)
            }
            val address  = span.key
            val filteredMedia = VideoEvents.asList(evictUrlCallback.assets()).firstOrNull { it.url == address}
            if (filteredMedia!=null) {
                evictUrlCallback.removeAsset(filteredMedia)
            }

        }
    }
    fun addSpan(cache: G5.b_2,span: CacheSpan) {
        spans.value.add(span)
        currentSize += span.length

        evictSpans(cache,0)
    }

    fun removeSpan(cache: G5.b_2,span: CacheSpan) {
        spans.value.remove(span)
        currentSize -= span.length
    }

}
