package app.junk.scan

import android.os.Bundle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import app.svga.SvgaCallback
import app.svga.SvgaLoader
import app.util.FileTypes
import app.util.MimeTypes
import java.io.File
import java.io.InputStream
import java.net.URL
import kotlin.jvm.internal.Ref

/**
 * Behaviour is picked by kind: 0 sorts a File into lists, 1 passes a stream to SvgaLoader.load, 2
 * reports a download error, and any other value adds a back stack entry. Each kind casts owner,
 * target, callback and extra to different types.
 */
class ScanLambda(
    private val owner: Any?,
    private val target: Any?,
    private val callback: Any?,
    private val extra: Any?,
    private val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val file = p1 as File
                val mimeType: String = file.extension.let(MimeTypes::lookup)
                val fileItem = FileItem(
                    path = file.absolutePath,
                    name = file.name,
                    dateAdded = file.lastModified(),
                    size = file.length(),
                    mimeType = mimeType
                )
                val size: Long = fileItem.size
                val mimeType2: String = fileItem.mimeType
                // Directories fall through here, and only regular files are counted.
                if (file.isFile) {
                    val state = owner as JunkScanViewModel
                    // Throws if screenshotsDir is null. A file under it goes to target and to
                    // exactly one category list, with the first match in the order below winning.
                    if (fileItem.path.contains(state.screenshotsDir!!)) {
                        state.bytesTotalD += size
                        (target as MutableList<FileItem>).add(fileItem)
                        when {
                            FileTypes.isVideo(mimeType2) -> state.videoItems.add(fileItem)
                            FileTypes.isAudio(mimeType2) -> state.audioItems.add(fileItem)
                            FileTypes.isImage(mimeType2) -> state.imageItems.add(fileItem)
                            FileTypes.isApk(mimeType2) -> state.apkItems.add(fileItem)
                            FileTypes.isDocument(mimeType2) -> state.documentItems.add(fileItem)
                            else -> state.otherItems.add(fileItem)
                        }
                    }
                    // The audio and video checks run whether or not the screenshots check matched.
                    if (FileTypes.isAudio(mimeType2)) {
                        state.bytesTotalD += size
                        (callback as MutableList<FileItem>).add(fileItem)
                    }
                    if (FileTypes.isVideo(mimeType2)) {
                        state.bytesTotalD += size
                        (extra as MutableList<FileItem>).add(fileItem)
                    }
                }
            }
            1 -> {
                val stream = p1 as InputStream
                (owner as SvgaLoader).load(stream, target as String, callback as SvgaCallback, false, extra as String)
            }
            2 -> {
                val error = p1 as Exception
                val message = "================ svga file: ${target as URL} download fail ================"
                (owner as SvgaLoader).onError(error, callback as SvgaCallback, extra as String)
            }
            else -> {
                // The flag is set before the entry is added to the back stack.
                val entry = p1 as NavBackStackEntry
                (owner as Ref.BooleanRef).element = true
                (target as NavController).addEntryToBackStack(
                    callback as NavDestination,
                    extra as Bundle?,
                    entry,
                    emptyList()
                )
            }
        }
    }
}
