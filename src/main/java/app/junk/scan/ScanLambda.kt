/*
 * When kind is 0, sorts a File into media lists held by the caller and the view model; any other
 * kind does nothing. The untyped constructor arguments are cast only when used. owner becomes the
 * JunkScanViewModel. target, callback and extra become mutable FileItem lists for files under the
 * screenshots directory, audio files and video files.
 */
package app.junk.scan

import app.util.FileTypes
import java.io.File

/**
 * Behaviour is picked by kind: 0 sorts a File into lists. (Kinds 1, 2 and the rest served SVGA and
 * navigation library internals and are taken out.)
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
                // p1 must be a File; any other value throws a ClassCastException.
                val file = p1 as File
                val mimeType: String = file.extension.let(FileTypes::lookup)
                val fileItem = FileItem(
                    path = file.absolutePath,
                    name = file.name,
                    lastModified = file.lastModified(),
                    size = file.length(),
                    mimeType = mimeType
                )
                val size: Long = fileItem.size
                val mimeType2: String = fileItem.mimeType
                // Directories are ignored entirely.
                if (file.isFile) {
                    val state = owner as JunkScanViewModel
                    // screenshotsDir must be set before a file is seen, or the !! throws. The
                    // match is plain substring containment: a path such as /a/Shots/x.png matches
                    // a screenshotsDir of /a/Shots.
                    if (fileItem.path.contains(state.screenshotsDir!!)) {
                        // Each file under the screenshots directory is counted once in
                        // bytesTotalD, even though it is also added to a type list below.
                        state.bytesTotalD += size
                        (target as MutableList<FileItem>).add(fileItem)
                        // The first matching test wins, in the order video, audio, image, APK,
                        // document; anything else goes to otherItems.
                        when {
                            FileTypes.isVideo(mimeType2) -> state.videoItems.add(fileItem)
                            FileTypes.isAudio(mimeType2) -> state.audioItems.add(fileItem)
                            FileTypes.isImage(mimeType2) -> state.imageItems.add(fileItem)
                            FileTypes.isApk(mimeType2) -> state.apkItems.add(fileItem)
                            FileTypes.isDocument(mimeType2) -> state.documentItems.add(fileItem)
                            else -> state.otherItems.add(fileItem)
                        }
                    } else if (FileTypes.isAudio(mimeType2)) {
                        // The audio and video checks run only when the screenshots check did not match.
                        state.bytesTotalD += size
                        (callback as MutableList<FileItem>).add(fileItem)
                    } else if (FileTypes.isVideo(mimeType2)) {
                        // A file that is outside the screenshots directory and is neither audio
                        // nor video is neither counted nor listed.
                        state.bytesTotalD += size
                        (extra as MutableList<FileItem>).add(fileItem)
                    }
                }
            }
        }
    }
}
