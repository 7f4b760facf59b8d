// Moved aside from PurchaseCallback.kt (never compiled): first-commit code taken out of this class (cases or branches that serve only library/SDK internals left out of the build, or bodies replaced by calls to the real library); kept here verbatim, never compiled.
// ---- first commit lines 3-6
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import app.ads.UnsupportedCaseException
// ---- first commit lines 8-37
import app.analytics.AnalyticsCallback
import app.analytics.PlaybackEventTime
import app.billing.BillingResult
import app.billing.ProductDetails
import app.bundle.BundleCreator
import app.bundle.Bundleable
import app.bundle.ClippingState
import app.bundle.DrainEvent
import app.bundle.DrainEventBuilder
import app.bundle.MediaEntry
import app.bundle.RatingBase
import app.bundle.ResultCallbackHolder
import app.bundle.Status
import app.bundle.StreamRating
import app.bundle.TextTrackFacade
import app.bundle.TrackFormat
import app.bundle.TrackFormatBuilder
import app.bundle.TrackInfo
import app.bundle.TrackRating
import app.bundle.TrackSelection
import app.bundle.UnknownRatingParams
import app.bundle.VideoRating
import app.bundle.WindowParams
import app.decoder.DecoderReuseResult
import app.drm.DrmInitInfo
import app.media.ListenerEvent
import app.media.Util
import app.metadata.EntryMetadata
import app.storage.QueryFunction
import app.video.VideoColorInfo
// ---- first commit lines 42-324
// One shared implementation of several callbacks; the behaviour is selected by kind.
class PurchaseCallback(@JvmField val kind: Int) :
    OnPaidEventListener, QueryFunction<Cursor, Boolean>, ListenerEvent<Any>, BundleCreator<Bundleable> {

    /**
     * The event arguments are not stored. Only the fixed kind is kept, so these objects decode
     * WindowParams and, in invoke, only cast the listener.
     */
    constructor(eventTime: PlaybackEventTime) : this(28)

    constructor(eventTime: PlaybackEventTime, count: Int, totalDuration: Long, totalBytes: Long) : this(27)

    constructor(eventTime: PlaybackEventTime, timestamp: Long) : this(20)

    constructor(eventTime: PlaybackEventTime, format: TrackFormat, reuseResult: DecoderReuseResult?) : this(16)

    constructor(eventTime: PlaybackEventTime, name: String) : this(26)

    /**
     * This is the only secondary constructor that passes its kind through unchanged.
     */
    constructor(eventTime: PlaybackEventTime, name: String, initializedTimestamp: Long, initializationDuration: Long, kind: Int) : this(kind)

    override fun apply(cursor: Cursor): Boolean {
        // Returns true when the cursor has at least one row. The cursor is neither moved nor
        // closed.
        return cursor.count > 0
    }

    /**
     * Kinds 6 to 11 each decode one type. Every other kind, including those set by the secondary
     * constructors, falls to the WindowParams branch.
     */
    override fun fromBundle(bundle: Bundle): Bundleable {
        return when (kind) {
            6 -> {
                val builder = TrackFormatBuilder()
                // The class loader is set before any value is read so the parcelables under
                // KEY_METADATA and KEY_DRM_INIT_DATA can be unmarshalled.
                bundle.classLoader = Util::class.java.classLoader
                // Every key read with a fallback takes the matching field of DEFAULT, so a bundle
                // with missing keys still yields a complete format.
                val defaults = TrackFormat.DEFAULT
                builder.id = bundle.getString(TrackFormat.KEY_ID) ?: defaults.id
                builder.label = bundle.getString(TrackFormat.KEY_LABEL) ?: defaults.label
                builder.language = bundle.getString(TrackFormat.KEY_LANGUAGE) ?: defaults.language
                builder.selectionFlags = bundle.getInt(TrackFormat.KEY_SELECTION_FLAGS, defaults.selectionFlags)
                builder.roleFlags = bundle.getInt(TrackFormat.KEY_ROLE_FLAGS, defaults.roleFlags)
                builder.averageBitrate = bundle.getInt(TrackFormat.KEY_AVERAGE_BITRATE, defaults.averageBitrate)
                builder.peakBitrate = bundle.getInt(TrackFormat.KEY_PEAK_BITRATE, defaults.peakBitrate)
                builder.codecs = bundle.getString(TrackFormat.KEY_CODECS) ?: defaults.codecs
                builder.metadata = bundle.getParcelable<EntryMetadata>(TrackFormat.KEY_METADATA) ?: defaults.metadata
                builder.containerMimeType = bundle.getString(TrackFormat.KEY_CONTAINER_MIME_TYPE) ?: defaults.containerMimeType
                builder.sampleMimeType = bundle.getString(TrackFormat.KEY_SAMPLE_MIME_TYPE) ?: defaults.sampleMimeType
                builder.maxInputSize = bundle.getInt(TrackFormat.KEY_MAX_INPUT_SIZE, defaults.maxInputSize)
                val initializationData = ArrayList<ByteArray>()
                var index = 0
                // Initialization data is stored as one entry per index, with a base-36 suffix
                while (true) {
                    // Initialization data is stored as one entry per index, with the index written
                    // in base 36 (index 10 gives suffix "_a", 36 gives "_10"). Reading stops at
                    // the first missing index, so a gap drops every later entry, and a missing
                    // index 0 gives an empty list.
                    val byteArray = bundle.getByteArray(TrackFormat.KEY_INITIALIZATION_DATA + "_" + index.toString(36)) ?: break
                    initializationData.add(byteArray)
                    index++
                }
                builder.initializationData = initializationData
                // These fields have no DEFAULT fallback. An absent key leaves them null.
                builder.drmInitData = bundle.getParcelable<DrmInitInfo>(TrackFormat.KEY_DRM_INIT_DATA)
                builder.subsampleOffsetUs = bundle.getLong(TrackFormat.KEY_SUBSAMPLE_OFFSET_US, defaults.subsampleOffsetUs)
                builder.width = bundle.getInt(TrackFormat.KEY_WIDTH, defaults.width)
                builder.height = bundle.getInt(TrackFormat.KEY_HEIGHT, defaults.height)
                builder.frameRate = bundle.getFloat(TrackFormat.KEY_FRAME_RATE, defaults.frameRate)
                builder.rotationDegrees = bundle.getInt(TrackFormat.KEY_ROTATION_DEGREES, defaults.rotationDegrees)
                builder.pixelWidthHeightRatio = bundle.getFloat(TrackFormat.KEY_PIXEL_WIDTH_HEIGHT_RATIO, defaults.pixelWidthHeightRatio)
                builder.projectionData = bundle.getByteArray(TrackFormat.KEY_PROJECTION_DATA)
                builder.stereoMode = bundle.getInt(TrackFormat.KEY_STEREO_MODE, defaults.stereoMode)
                val colorBundle = bundle.getBundle(TrackFormat.KEY_COLOR_INFO)
                // Color info is set only when its nested bundle exists. Otherwise the builder
                // keeps its own value.
                if (colorBundle != null) {
                    builder.colorInfo = VideoColorInfo.CREATOR.fromBundle(colorBundle) as VideoColorInfo
                }
                builder.channelCount = bundle.getInt(TrackFormat.KEY_CHANNEL_COUNT, defaults.channelCount)
                builder.sampleRate = bundle.getInt(TrackFormat.KEY_SAMPLE_RATE, defaults.sampleRate)
                builder.pcmEncoding = bundle.getInt(TrackFormat.KEY_PCM_ENCODING, defaults.pcmEncoding)
                builder.encoderDelay = bundle.getInt(TrackFormat.KEY_ENCODER_DELAY, defaults.encoderDelay)
                builder.encoderPadding = bundle.getInt(TrackFormat.KEY_ENCODER_PADDING, defaults.encoderPadding)
                builder.accessibilityChannel = bundle.getInt(TrackFormat.KEY_ACCESSIBILITY_CHANNEL, defaults.accessibilityChannel)
                builder.tileCountHorizontal = bundle.getInt(TrackFormat.KEY_TILE_COUNT_HORIZONTAL, defaults.tileCountHorizontal)
                builder.tileCountVertical = bundle.getInt(TrackFormat.KEY_TILE_COUNT_VERTICAL, defaults.tileCountVertical)
                builder.cryptoType = bundle.getInt(TrackFormat.KEY_CRYPTO_TYPE, defaults.cryptoType)
                TrackFormat(builder)
            }
            7 -> {
                // getString with a default returns that default when the key is absent or maps to
                // null, so the !! cannot fail.
                val mediaId = bundle.getString(MediaEntry.KEY_MEDIA_ID, "")!!
                val liveBundle = bundle.getBundle(MediaEntry.KEY_LIVE_CONFIGURATION)
                // Each missing nested bundle becomes a shared constant instead of null.
                val liveConfiguration = if (liveBundle == null) TrackInfo.UNSET else TrackInfo.CREATOR.fromBundle(liveBundle) as TrackInfo
                val metadataBundle = bundle.getBundle(MediaEntry.KEY_MEDIA_METADATA)
                val mediaMetadata = if (metadataBundle == null) DrainEvent.EMPTY else DrainEvent.CREATOR.fromBundle(metadataBundle) as DrainEvent
                val clippingBundle = bundle.getBundle(MediaEntry.KEY_CLIPPING_PROPERTIES)
                val clipping = if (clippingBundle == null) ClippingState.UNSET else TrackSelection.CREATOR.fromBundle(clippingBundle) as ClippingState
                val requestBundle = bundle.getBundle(MediaEntry.KEY_REQUEST_METADATA)
                val requestMetadata = if (requestBundle == null) TextTrackFacade.EMPTY else TextTrackFacade.CREATOR.fromBundle(requestBundle) as TextTrackFacade
                // The third argument is always null, so that value is never restored from a
                // bundle.
                MediaEntry(mediaId, clipping, null, liveConfiguration, mediaMetadata, requestMetadata)
            }
            8 -> {
                // Absent keys become -9223372036854775807 (Long.MIN_VALUE + 1) and
                // -Float.MAX_VALUE. These are the same long values the window branch uses, and
                // they differ from a stored 0.
                TrackInfo(
                    bundle.getLong(TrackInfo.KEY_TARGET_OFFSET_MS, -9223372036854775807L),
                    bundle.getLong(TrackInfo.KEY_MIN_OFFSET_MS, -9223372036854775807L),
                    bundle.getLong(TrackInfo.KEY_MAX_OFFSET_MS, -9223372036854775807L),
                    bundle.getFloat(TrackInfo.KEY_MIN_PLAYBACK_SPEED, -3.4028235E38f),
                    bundle.getFloat(TrackInfo.KEY_MAX_PLAYBACK_SPEED, -3.4028235E38f),
                )
            }
            9 -> {
                val builder = DrainEventBuilder()
                builder.title = bundle.getCharSequence(DrainEvent.KEY_TITLE)
                builder.artist = bundle.getCharSequence(DrainEvent.KEY_ARTIST)
                builder.albumTitle = bundle.getCharSequence(DrainEvent.KEY_ALBUM_TITLE)
                builder.albumArtist = bundle.getCharSequence(DrainEvent.KEY_ALBUM_ARTIST)
                builder.displayTitle = bundle.getCharSequence(DrainEvent.KEY_DISPLAY_TITLE)
                builder.subtitle = bundle.getCharSequence(DrainEvent.KEY_SUBTITLE)
                builder.description = bundle.getCharSequence(DrainEvent.KEY_DESCRIPTION)
                val artworkData = bundle.getByteArray(DrainEvent.KEY_ARTWORK_DATA)
                // Null means the key is absent. Reading with getInt alone would turn a missing
                // type into 0.
                val artworkDataType = if (bundle.containsKey(DrainEvent.KEY_ARTWORK_DATA_TYPE)) bundle.getInt(DrainEvent.KEY_ARTWORK_DATA_TYPE) else null
                // The array is cloned so the built object does not share its bytes with the
                // bundle.
                builder.artworkData = artworkData?.clone()
                builder.artworkDataType = artworkDataType
                builder.artworkUri = bundle.getParcelable<Uri>(DrainEvent.KEY_ARTWORK_URI)
                builder.writer = bundle.getCharSequence(DrainEvent.KEY_WRITER)
                builder.composer = bundle.getCharSequence(DrainEvent.KEY_COMPOSER)
                builder.conductor = bundle.getCharSequence(DrainEvent.KEY_CONDUCTOR)
                builder.genre = bundle.getCharSequence(DrainEvent.KEY_GENRE)
                builder.compilation = bundle.getCharSequence(DrainEvent.KEY_COMPILATION)
                builder.station = bundle.getCharSequence(DrainEvent.KEY_STATION)
                builder.extras = bundle.getBundle(DrainEvent.KEY_EXTRAS)
                if (bundle.containsKey(DrainEvent.KEY_USER_RATING)) {
                    val ratingBundle = bundle.getBundle(DrainEvent.KEY_USER_RATING)
                    if (ratingBundle != null) {
                        builder.userRating = RatingBase.CREATOR.fromBundle(ratingBundle) as RatingBase
                    }
                }
                if (bundle.containsKey(DrainEvent.KEY_OVERALL_RATING)) {
                    val ratingBundle = bundle.getBundle(DrainEvent.KEY_OVERALL_RATING)
                    if (ratingBundle != null) {
                        builder.overallRating = RatingBase.CREATOR.fromBundle(ratingBundle) as RatingBase
                    }
                }
                // Optional ints and booleans are read only when their key is present, because
                // getInt and getBoolean return 0 or false for a missing key. That would be
                // indistinguishable from a stored value, so absent keys leave the builder's own
                // value.
                if (bundle.containsKey(DrainEvent.KEY_TRACK_NUMBER)) {
                    builder.trackNumber = bundle.getInt(DrainEvent.KEY_TRACK_NUMBER)
                }
                if (bundle.containsKey(DrainEvent.KEY_TOTAL_TRACK_COUNT)) {
                    builder.totalTrackCount = bundle.getInt(DrainEvent.KEY_TOTAL_TRACK_COUNT)
                }
                if (bundle.containsKey(DrainEvent.KEY_FOLDER_TYPE)) {
                    builder.folderType = bundle.getInt(DrainEvent.KEY_FOLDER_TYPE)
                }
                if (bundle.containsKey(DrainEvent.KEY_IS_BROWSABLE)) {
                    builder.isBrowsable = bundle.getBoolean(DrainEvent.KEY_IS_BROWSABLE)
                }
                if (bundle.containsKey(DrainEvent.KEY_IS_PLAYABLE)) {
                    builder.isPlayable = bundle.getBoolean(DrainEvent.KEY_IS_PLAYABLE)
                }
                if (bundle.containsKey(DrainEvent.KEY_RECORDING_YEAR)) {
                    builder.recordingYear = bundle.getInt(DrainEvent.KEY_RECORDING_YEAR)
                }
                if (bundle.containsKey(DrainEvent.KEY_RECORDING_MONTH)) {
                    builder.recordingMonth = bundle.getInt(DrainEvent.KEY_RECORDING_MONTH)
                }
                if (bundle.containsKey(DrainEvent.KEY_RECORDING_DAY)) {
                    builder.recordingDay = bundle.getInt(DrainEvent.KEY_RECORDING_DAY)
                }
                if (bundle.containsKey(DrainEvent.KEY_RELEASE_YEAR)) {
                    builder.releaseYear = bundle.getInt(DrainEvent.KEY_RELEASE_YEAR)
                }
                if (bundle.containsKey(DrainEvent.KEY_RELEASE_MONTH)) {
                    builder.releaseMonth = bundle.getInt(DrainEvent.KEY_RELEASE_MONTH)
                }
                if (bundle.containsKey(DrainEvent.KEY_RELEASE_DAY)) {
                    builder.releaseDay = bundle.getInt(DrainEvent.KEY_RELEASE_DAY)
                }
                if (bundle.containsKey(DrainEvent.KEY_DISC_NUMBER)) {
                    builder.discNumber = bundle.getInt(DrainEvent.KEY_DISC_NUMBER)
                }
                if (bundle.containsKey(DrainEvent.KEY_TOTAL_DISC_COUNT)) {
                    builder.totalDiscCount = bundle.getInt(DrainEvent.KEY_TOTAL_DISC_COUNT)
                }
                if (bundle.containsKey(DrainEvent.KEY_MEDIA_TYPE)) {
                    builder.mediaType = bundle.getInt(DrainEvent.KEY_MEDIA_TYPE)
                }
                DrainEvent(builder)
            }
            10 -> {
                // A missing type key reads as -1 and ends in the exception below. The whole
                // bundle, not a nested one, goes to the chosen creator.
                val type = bundle.getInt(RatingBase.KEY_RATING_TYPE, -1)
                val rating: RatingBase
                if (type != 0) {
                    if (type != 1) {
                        if (type != 2) {
                            if (type != 3) {
                                throw IllegalArgumentException(com.mbridge.msdk.video.signal.communication.b_2.m(type, "Unknown RatingType: "))
                            }
                            rating = TrackRating.CREATOR.fromBundle(bundle) as RatingBase
                        } else {
                            rating = StreamRating.CREATOR.fromBundle(bundle) as RatingBase
                        }
                    } else {
                        rating = VideoRating.CREATOR.fromBundle(bundle) as RatingBase
                    }
                } else {
                    rating = UnknownRatingParams.CREATOR.fromBundle(bundle) as RatingBase
                }
                rating
            }
            11 -> {
                // This branch accepts only rating type 3, the same type that the branch for kind
                // 10 routes to TrackRating.
                Util.checkArgument(bundle.getInt(RatingBase.KEY_RATING_TYPE, -1) == 3)
                // The thumbs-up flag is read only when KEY_RATED is true. An unrated bundle gives
                // the no-argument TrackRating.
                if (bundle.getBoolean(TrackRating.KEY_RATED, false)) TrackRating(bundle.getBoolean(TrackRating.KEY_IS_THUMBS_UP, false)) else TrackRating()
            }
            else -> {
                val itemBundle = bundle.getBundle(WindowParams.KEY_MEDIA_ITEM)
                val mediaItem = if (itemBundle != null) MediaEntry.CREATOR.fromBundle(itemBundle) as MediaEntry else MediaEntry.EMPTY
                val presentationStartTimeMs = bundle.getLong(WindowParams.KEY_PRESENTATION_START_TIME_MS, -9223372036854775807L)
                val windowStartTimeMs = bundle.getLong(WindowParams.KEY_WINDOW_START_TIME_MS, -9223372036854775807L)
                val elapsedRealtimeEpochOffsetMs = bundle.getLong(WindowParams.KEY_ELAPSED_REALTIME_EPOCH_OFFSET_MS, -9223372036854775807L)
                val isSeekable = bundle.getBoolean(WindowParams.KEY_IS_SEEKABLE, false)
                val isDynamic = bundle.getBoolean(WindowParams.KEY_IS_DYNAMIC, false)
                val liveBundle = bundle.getBundle(WindowParams.KEY_LIVE_CONFIGURATION)
                val liveConfiguration = if (liveBundle != null) TrackInfo.CREATOR.fromBundle(liveBundle) as TrackInfo else null
                val isPlaceholder = bundle.getBoolean(WindowParams.KEY_IS_PLACEHOLDER, false)
                // Unlike the time fields, the position and period indices default to 0 rather than
                // to the long sentinel.
                val defaultPositionUs = bundle.getLong(WindowParams.KEY_DEFAULT_POSITION_US, 0L)
                val durationUs = bundle.getLong(WindowParams.KEY_DURATION_US, -9223372036854775807L)
                val firstPeriodIndex = bundle.getInt(WindowParams.KEY_FIRST_PERIOD_INDEX, 0)
                val lastPeriodIndex = bundle.getInt(WindowParams.KEY_LAST_PERIOD_INDEX, 0)
                val positionInFirstPeriodUs = bundle.getLong(WindowParams.KEY_POSITION_IN_FIRST_PERIOD_US, 0L)
                val window = WindowParams()
                // The uid is always SINGLE_WINDOW_UID and the third argument null, so neither
                // comes from the bundle.
                window.set(
                    WindowParams.SINGLE_WINDOW_UID,
                    mediaItem,
                    null,
                    presentationStartTimeMs,
                    windowStartTimeMs,
                    elapsedRealtimeEpochOffsetMs,
                    isSeekable,
                    isDynamic,
                    liveConfiguration,
                    defaultPositionUs,
                    durationUs,
                    firstPeriodIndex,
                    lastPeriodIndex,
                    positionInFirstPeriodUs,
                )
                // set() has no placeholder parameter, so this flag is applied on its own.
                window.isPlaceholder = isPlaceholder
                window
            }
        }
    }
// ---- first commit lines 347-362
        }
    }

    override fun invoke(listener: Any) {
        when (kind) {
            5 -> {
                // Kind 5 requires a ResultCallbackHolder. Any other listener throws
                // ClassCastException here.
                val callbackHolder = listener as ResultCallbackHolder
                val cause = UnsupportedCaseException(1)
                callbackHolder.onPlayerError(Status(2, cause, 1003))
            }
            else -> {
                // Every other kind only casts the listener and calls nothing on it.
                listener as AnalyticsCallback
            }
