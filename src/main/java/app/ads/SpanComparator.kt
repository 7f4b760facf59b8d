package app.ads

import com.google.android.exoplayer2.upstream.cache.CacheSpan

object SpanComparator {
    // Least recently touched spans first; spans touched at the same time fall back to their natural order
    val COMPARATOR: (CacheSpan, CacheSpan) -> Int = lambda@ { span1, span2 ->
        val diff = span1.lastTouchTimestamp - span2.lastTouchTimestamp
        // Returns -1 or 1 instead of the Long difference, which could overflow or flip sign as
        // Int.
        if ((diff == 0L).not()) {
            return@lambda if (span1.lastTouchTimestamp < span2.lastTouchTimestamp) -1 else 1
        }
        span1.compareTo(span2)
    }
}
