/*
 * Maps file name extensions to MIME types and sorts MIME types into the categories the scans group
 * files by; every category test takes a nullable type and answers false for null.
 */
package app.util

import android.webkit.MimeTypeMap
import java.util.Locale

/** MIME type of a file name extension, and the category tests the scans sort by. */
object FileTypes {
    const val directoryMimeType = "inode/directory"
    const val APK = "application/vnd.android.package-archive"
    /** The type given to group header rows. */
    const val sectionType = "section"

    private val documents = setOf(
        "application/pdf", "application/msword", "application/vnd.ms-excel", "application/vnd.ms-powerpoint",
        "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
        "application/vnd.openxmlformats-officedocument.presentationml.presentation", "application/rtf"
    )

    @JvmStatic
    fun lookup(extension: String): String {
        // Lowercased first, so "APK" or "Apk" also hits the APK case below.
        val ext = extension.lowercase(Locale.ROOT)
        if (ext == "apk") return APK
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext) ?: "*/*"
    }

    @JvmStatic
    fun isApk(mimeType: String?): Boolean = mimeType == APK

    @JvmStatic
    fun isVideo(mimeType: String?): Boolean = mimeType?.startsWith("video/") == true

    @JvmStatic
    fun isAudio(mimeType: String?): Boolean = mimeType?.startsWith("audio/") == true

    @JvmStatic
    fun isImage(mimeType: String?): Boolean = mimeType?.startsWith("image/") == true

    /**
     * Any text/ type counts, plus the office and PDF types listed in documents.
     */
    @JvmStatic
    fun isDocument(mimeType: String?): Boolean =
        mimeType != null && (mimeType.startsWith("text/") || mimeType in documents)
}
