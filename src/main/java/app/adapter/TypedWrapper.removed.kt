// Moved aside from TypedWrapper.kt (never compiled): first-commit code taken out of this class (cases or branches that serve only library/SDK internals left out of the build, or bodies replaced by calls to the real library); kept here verbatim, never compiled.
// ---- first commit lines 7-13
import android.content.SharedPreferences
import android.content.res.AssetManager
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.RemoteException
import android.view.ContentInfo
// ---- first commit lines 17-17
import android.view.WindowManager
// ---- first commit lines 23-23
import app.ads.appopen.AppOpenCallback
// ---- first commit lines 25-59
import app.ads.banner.BannerAd
import app.ads.holder.NativeAdHolder
import app.ads.nativead.NativeAd
import app.battery.TaggedDelegate
import app.billing.PurchaseListener
import app.binding.ViewBinding
import app.cache.AdCache
import app.compat.ContentInfoImpl
import app.config.AdEventListener
import app.config.AdUnitConfig
import app.content.ContentInfoCompat
import app.content.ContentInfoSource
import app.content.ContentInfoWrapper
import app.coroutines.launch
import app.dispatch.MainDispatcher
import app.extractor.ExtractorInput
import app.factory.AssetFactory
import app.factory.AssetFetcherFactory
import app.factory.DataFactory
import app.factory.DataFactoryArgs
import app.factory.DataFactoryProvider
import app.factory.StreamFactory
import app.factory.UriFetcherFactory
import app.io.CloseableSource
import app.link.LinkSink
import app.media.MediaFragment
import app.media.ResourceHolder
import app.meta.Metadata
import app.prefs.PrefStore
import app.source.SourceFactory
import app.stream.ParsableByteArray
import app.task.DelayedTaskRunnable
import app.ui.fragment.FragmentUsageBinding
import app.ui.holder.FooterBinding
import app.ui.pager.PagerView
// ---- first commit lines 61-65
import app.util.ResultCallback
import app.util.TaggedCallback
import app.video.VideoItem
import app.video.VideoListener
import app.view.SwipeHandler
// ---- first commit lines 67-67
import com.bumptech.glide.load.data.DataFetcher
// ---- first commit lines 72-87
import com.facebook.L_2
import com.facebook.s_2
import com.facebook.ads.MediaView
import com.facebook.ads.MediaViewListener
import com.facebook.appevents.g_2
import com.facebook.appevents.i_2
import com.google.android.material.behavior.SwipeDismissBehavior
import com.opensource.svgaplayer.SVGAImageView
import metadata.id3.Id3Decoder
import metadata.id3.Id3Options
import java.io.EOFException
import java.io.IOException
import java.lang.ref.WeakReference
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.CopyOnWriteArrayList
// ---- first commit lines 95-125
) : ViewBinding, PrefStore, ResultCallback, CloseableSource, PurchaseListener, ContentInfoSource, LinkSink,
    VideoListener, UriFetcherFactory, AssetFetcherFactory, DataFactoryProvider, AdEventListener, SwipeHandler,
    ResourceHolder, AppOpenCallback, MediaViewListener {

    /**
     * Kind 21 gets a k_2 built with a null string; every other kind gets a FooterBinding.
     */
    constructor(context: Context, kind: Int) : this(createContextValue(context, kind), kind)

    constructor(context: Context, str: String?) : this(com.facebook.appevents.k_2(context, str), 21)

    constructor(kind: Int) : this(createDefaultValue(kind), kind)

    /**
     * The client may be null. close() and query() both treat a null client as nothing to release
     * or query.
     */
    constructor(context: Context, uri: Uri) : this(
        context.contentResolver.acquireUnstableContentProviderClient(uri),
        6
    )

    /**
     * The buffer starts at position 0, so remaining() equals len. Bytes past len are unreadable.
     */
    constructor(bytes: ByteArray, len: Int) : this(
        ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN).limit(len),
        20
    )

    constructor(clipData: ClipData, int: Int) : this(ContentInfoCompat.create(clipData, int), 9)
// ---- first commit lines 149-191
    override fun build(): ContentInfoWrapper {
        return ContentInfoWrapper(ContentInfoImpl((value as ContentInfo.Builder).build()))
    }

    override fun putLong2(value: Long, key: String): Boolean {
        return (this.value as SharedPreferences).edit().putLong(key, value).commit()
    }

    override fun close() {
        val client = value as ContentProviderClient?
        client?.release()
    }

    override fun query(
        queryUri: Uri,
        paramArray1: Array<String>?,
        paramArray2: Array<String>?
    ): Cursor? {
        val client = value as ContentProviderClient? ?: return null
        return try {
            // paramArray2 supplies the value bound to the single "?" in the selection.
            client.query(queryUri, paramArray1, "query = ?", paramArray2, null, null)
        } catch (e: RemoteException) {
            null
        }
    }

    override fun createFactory(interfaceNotifier: DataFactoryArgs): DataFactory {
        return when (kind) {
            // Kind 16 needs an AssetManager in value, and kind 18 ignores value. Any other kind
            // must hold a TaggedDelegate, as kind 19 does by default.
            16 -> {
                AssetFactory(0, value as AssetManager, this)
            }
            18 -> {
                StreamFactory(this)
            }
            else -> {
                SourceFactory(value as TaggedDelegate)
            }
        }
    }

// ---- first commit lines 206-213
    override fun applyDisplay(handler: TaggedCallback) {
        handler.updateRefreshRate((value as WindowManager).defaultDisplay)
    }

    override fun getLong(key: String, defaultValue: Long): Long {
        return (value as SharedPreferences).getLong(key, defaultValue)
    }

// ---- first commit lines 222-235
    override fun createDataFetcher(uri: Uri): DataFetcher<*> {
        return com.bumptech.glide.load.data.n_2(1, uri, value as ContentResolver)
    }

    /**
     * The weak reference keeps the wrapper from holding the view alive. If it was collected, the
     * video is dropped. post() runs the task on the view's UI thread.
     */
    override fun showVideo(videoItem: VideoItem) {
        (value as WeakReference<SVGAImageView>).get()?.let {
            it.post(DelayedTaskRunnable(17, it, videoItem, false))
        }
    }

// ---- first commit lines 256-296
    override fun createAssetFetcher(assetManager: AssetManager, str: String): DataFetcher<*> {
        return com.bumptech.glide.load.data.k_2(assetManager, str, 1)
    }

    override fun handleSwipe(view: View): Boolean {
        when (kind) {
            4 -> {
                // The return is true even when smoothScroll is off and the pager stays put.
                val nextPos: Int = (view as PagerView).currentItem + 1
                val viewPager2: PagerView = (value as FragmentUsageBinding).pager as PagerView
                if (viewPager2.smoothScroll) {
                    viewPager2.setCurrentItem(nextPos, true)
                }
                return true
            }
            else -> {
                val swipeDismiss = value as SwipeDismissBehavior<View>
                return if (swipeDismiss.canSwipeDismissView(view)) {
                    val rtl = view.layoutDirection == 1
                    val swipeDirection = swipeDismiss.swipeDirection
                    // SwipeDismissBehavior uses 0 for start-to-end and 1 for end-to-start. The
                    // view moves one width toward the swipe's end edge. For example, end-to-start
                    // in LTR gives -width, and start-to-end in RTL also gives -width. Any other
                    // direction moves it right.
                    val offset = if ((swipeDirection == 0 && rtl) || swipeDirection == 1 && !rtl) -view.width else view.width
                    view.offsetLeftAndRight(offset)
                    view.alpha = 0f
                    true
                } else {
                    false
                }
            }
        }
    }

    override fun setFlags(flags: Int) {
        ContentInfoCompat.setFlags(value as ContentInfo.Builder, flags)
    }

    override fun removePref(key: String) {
        (value as SharedPreferences).edit().remove(key).commit()
// ---- first commit lines 300-364
     * getShort(i) reads at absolute index i. With len 10, i = 8 reads bytes 8 and 9, while i = 9
     * returns -1.
     */
    fun readShort(i: Int): Short {
        val byteBuffer = value as ByteBuffer
        if (byteBuffer.remaining() - i >= 2) {
            return byteBuffer.getShort(i)
        }
        return -1
    }

    /**
     * Kind 23 caches a NativeAd and other kinds cache a BannerAd. Both are keyed by the ad unit
     * id.
     */
    override fun onAdLoaded() {
        when (this.kind) {
            23 -> {
                val triple = value as DelayedTask
                (triple.tertiary as AdCache).entries.put(
                    (triple.secondary as AdUnitConfig).id,
                    triple.primary as NativeAd
                )
            }
            else -> {
                val triple = value as DelayedTask
                (triple.tertiary as AdCache).entries.put(
                    (triple.secondary as AdUnitConfig).id,
                    triple.primary as BannerAd
                )
            }
        }
    }

    override fun onComplete(mediaView: MediaView?) {
        (value as NativeAdHolder).callback?.onVideoComplete()
    }

    override fun onEnterFullscreen(mediaView: MediaView?) {}

    override fun onExitFullscreen(mediaView: MediaView?) {}

    override fun onFullscreenBackground(mediaView: MediaView?) {}

    override fun onFullscreenForeground(mediaView: MediaView?) {}

    override fun onPause(mediaView: MediaView?) {}

    override fun onPlay(mediaView: MediaView?) {}

    /**
     * i_2.b is cleared here and in onError, so every purchase outcome resets it.
     */
    override fun onSuccess() {
        val activity = value as VipActivity
        d0.f(activity)
            .launch(MainDispatcher.dispatcher) { handleVipSuccess(activity) }
        AnalyticsLogger.logEvent2("VIP_SUC")
        i_2.b = false
    }

    override fun onVolumeChange(mediaView: MediaView?, f: Float) {}

    /**
     * A null message skips only the i_2.s call. The flag reset and the failure event still happen.
// ---- first commit lines 373-374

    override fun unregister() {}
// ---- first commit lines 383-390

    /**
     * Events are forwarded only while L_2.c() is true. Otherwise they are dropped.
     */
    fun logEvent(bundle: Bundle?, str: String?) {
        val settings = s_2.a
        if (L_2.c()) {
            (value as com.facebook.appevents.k_2).f(bundle, str)
// ---- first commit lines 392-471
    }

    override fun setExtras(input: Bundle?) {
        ContentInfoCompat.setExtras(value as ContentInfo.Builder, input)
    }

    /**
     * Scans back-to-back ID3v2 tags at the start of input. Only the first tag is decoded, and
     * later ones are skipped. Returns null when no tag is found.
     */
    @Throws(IOException::class)
    fun parseId3Metadata(
        extractorInput: ExtractorInput,
        guid: Id3Options?
    ): Metadata? {
        val scratch = value as ParsableByteArray
        var metadata: Metadata? = null
        var totalSize = 0
        while (true) {
            try {
                // Reaching end of input before a full 10-byte header ends the scan instead of
                // failing.
                extractorInput.peekFully(scratch.data, 0, 10, false)
            } catch (e: EOFException) {
                break
            }
            scratch.setPosition(0)
            val readUnsignedInt24 = scratch.readUnsignedInt24()
            // 4801587 is the "ID3" tag header
            if (readUnsignedInt24 != 4801587) {
                break
            }
            // Skips the two version bytes and the flags byte. The synchsafe size follows.
            scratch.skipBytes(3)
            // Synchsafe integers carry 7 bits per byte. The size excludes the 10-byte header, so a
            // size of 1000 gives a 1010-byte tag.
            val length = scratch.readSynchSafeInt()
            val sampleSize = length + 10
            if (metadata == null) {
                val id3Data = ByteArray(sampleSize)
                System.arraycopy(scratch.data, 0, id3Data, 0, 10)
                extractorInput.peekFully(id3Data, 10, length, false)
                metadata = Id3Decoder(guid).decode(sampleSize, id3Data)
            } else {
                extractorInput.skipFully(length, false)
            }
            totalSize += sampleSize
        }
        // Everything above only peeked. Rewinding and then skipping totalSize leaves the input
        // just past all tags.
        extractorInput.peekPosition = 0
        extractorInput.skipFully(totalSize, false)
        return metadata
    }

    override fun toString(): String {
        if (this.kind != 26) {
            return super.toString()
        }
        return super.toString() + "{fragment=" + (value as MediaFragment) + "}"
    }
}

private fun createDefaultValue(kind: Int): Any? {
    return when (kind) {
        5 -> null
        // Ten bytes is exactly one ID3 header, as parseId3Metadata reads.
        13 -> ParsableByteArray(10)
        17 -> HashMap<Any?, Any?>()
        19 -> TaggedDelegate(14)
        else -> CopyOnWriteArrayList<Any?>()
    }
}

private fun createContextValue(context: Context, kind: Int): Any? {
    return when (kind) {
        21 -> com.facebook.appevents.k_2(context, null)
        else -> FooterBinding(context)
    }
}
