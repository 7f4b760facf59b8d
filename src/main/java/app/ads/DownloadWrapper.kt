/*
 * Wraps a media download and exposes its request id and URI string. Equality and hashing come from
 * the wrapped download alone, so wrappers of equal downloads act as the same key in sets and maps.
 */
package app.ads

import app.media.MediaDownload

class DownloadWrapper(val download: MediaDownload) {
    val id: String
        get() = download.request.id
    val url: String
        get() = download.request.uri.toString()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DownloadWrapper) return false

        if (download != other.download) return false

        return true
    }

    override fun hashCode(): Int {
        return download.hashCode()
    }

    override fun toString(): String {
        return "DownloadWrapper(download=$download)"
    }
}
