/*
 * Tracks video assets by filename and completion callbacks by URL, and steers a download manager
 * from them. addDownload2 registers the callback, creates an asset under the storage directory,
 * queues it with reason 2, then calls startDownload2. startDownload2 either puts one asset first
 * with stop reason 4 on the others, or passes reason 3 when the policy asks to delay (and
 * schedules a later startDownload2) or reason 1 otherwise. initialize must run first, since it
 * sets storage, registers this listener and prunes old downloads.
 */
package app.ads

import android.content.Context
import errors.DownloadError
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class DownloadCache(
    val policy: DownloadPolicy,
    val downloadManager: VideoDownloadManager,
) : VideoRepository, DownloadEventListener {
    /**
     * Turns a Context into the storage; only initialize calls it.
     */
    val state: (Context) -> CacheStorage = CacheStorages.fromContext

    /**
     * Stays null until initialize; while it is null, addDownload2 creates no asset.
     */
    var storage: CacheStorage? = null

    val dispatcher: CoroutineDispatcher = c9.N_2.b

    /**
     * Once set, later delays reuse this job instead of launching another one.
     */
    var downloadJob: Job? = null

    val assets: Lazy<ConcurrentHashMap<String, VideoAsset>> = lazy { ConcurrentHashMap<String, VideoAsset>() }

    /**
     * Holds at most one callback per URL; a new registration replaces the old one.
     */
    val callbacks: Lazy<ConcurrentHashMap<String, DownloadCallback>> = lazy { ConcurrentHashMap<String, DownloadCallback>() }

    override fun removeCallback(uri: String, assetId: String?) {
        callbacks.value.remove(uri)
        // Re-runs startDownload2 with its default arguments after the callback is dropped.
        startDownload2()
    }

    override fun getAsset(filename: String): VideoAsset? {
        return assets.value[filename]
    }

    override fun notifyCallback(
        url: String,
        filename: String?,
        downloadedFileSize: Long,
        downloadCallback: DownloadCallback?,
    ) {
        // Uses only the callback registered under url; if none is registered, nothing happens.
        callbacks.value[url]?.onComplete(url)
    }

    override fun clearCallback(
        uri: String,
        filename: String?,
        error: DownloadError?,
    ) {
        error.toString()
        callbacks.value.remove(uri)
    }

    fun stopDownload(asset: VideoAsset, stopReason: Int) {
        asset.toString()
        if (stopReason == 1) {
            policy.onDownloadStarted()
        }
        // Despite its name, this method queues the asset; only reason 1 also calls
        // policy.onDownloadStarted, so reason 2 from addDownload2 skips it.
        downloadManager.addDownload(asset, stopReason)
    }

    override fun addDownload2(
        url: String,
        filename: String,
        enableOptimizedDownload: Boolean,
        downloadCallback: DownloadCallback?,
    ) {
        downloadCallback.toString()
        // A null callback leaves any earlier registration for this URL in place.
        if (downloadCallback != null) {
            callbacks.value[url] = downloadCallback
        }
        // Before initialize, no asset is recorded, so the startDownload2 call below finds none and
        // acts on the first current download.
        storage?.let {
            val file = File(it.directory, filename)
            VideoAsset(url, file.name, file, file.parentFile)?.also { asset ->
                file.setLastModified(asset.createdAt)
                assets.value.put(asset.filename, asset)
                asset.toString()
                stopDownload(asset, 2)
            }
        }
        startDownload2(filename, vast = enableOptimizedDownload)
    }

    override fun startDownload2(assetId: String?, stopReason: Int, vast: Boolean) {
        // A null assetId or an unknown filename takes the else branch.
        val asset = assetId?.let { assets.value[it] }
        if (asset != null) {
            asset.toString()
            // Puts this asset first: it records the URL, sets reason 4 on every download whose id
            // differs, then adds this asset with reason 1.
            if (vast) {
                asset.toString()
                policy.onDownloadStarted()
                downloadManager.assetUrls = F8.y_2.z(downloadManager.assetUrls, asset.url)
                for (download in fetchDownloads(downloadManager.getDownloadManager())) {
                    if (download.id != asset.filename) {
                        downloadManager.setStopReason(download, 4)
                    }
                }
                downloadManager.addDownload(asset, 1)
            } else {
                // Reason 3 means delay; reason 1 makes stopDownload call policy.onDownloadStarted.
                val stateReason = if (policy.shouldDelayDownload()) {
                    downloadJob ?: CoroutineScope(dispatcher).launch { startDownload2() }.also { downloadJob = it }
                    3
                } else {
                    1
                }
                stopDownload(asset, stateReason)
            }
        } else {
            val reason =
                if (policy.shouldDelayDownload()) {
                    downloadJob ?: CoroutineScope(dispatcher).launch { startDownload2() }.also { downloadJob = it }
                    3
                } else {
                    1
                }
            if (reason == 1) {
                policy.onDownloadStarted()
            }
            // The reason goes to the manager's first current download; if there is none, only the
            // policy call above happens.
            val currentAsset = downloadManager.getDownloadManager().currentDownloads.firstOrNull()
            if (currentAsset != null) {
                downloadManager.setStopReason(toAssetDownload(currentAsset), reason)
            }
        }
    }

    override fun initialize(context: Context) {
        storage = state(context)
        downloadManager.initialize()
        downloadManager.listeners = downloadManager.listeners + this
        // For example, with maxAgeSeconds 86400, downloads last updated more than 86,400,000 ms
        // ago are removed.
        val list: List<AssetDownload> = fetchDownloads(downloadManager.getDownloadManager())
        // Removes downloads that were not updated within the policy's maximum age
        list
            .filter { it.download.updateTimeMs < System.currentTimeMillis() - (downloadManager.settings.policy.maxAgeSeconds * 1000) }
            .forEach { i ->
                downloadManager.removeDownload(i)
            }
    }

    override fun isCached(videoFilename: String): Boolean {
        val downloadState = downloadManager.findDownload(videoFilename)?.download?.state
        // Only states 2 and 3 count; if no download is found, the state is null and the result is
        // false.
        return downloadState == 3 || downloadState == 2
    }

    override fun getProgress(asset: VideoAsset): Int {
        // Scales percentDownloaded to a fraction (for example 45.0 becomes 0.45); a missing
        // download gives 0.0.
        return progressValue(
            downloadManager.findDownload(asset.filename)?.download?.percentDownloaded?.div(100.0f) ?: 0.0f,
        )
    }
}
