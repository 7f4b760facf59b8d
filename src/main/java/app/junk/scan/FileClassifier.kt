/*
 * Sorts one File per call into APK, small-image, screenshot and empty-directory lists, and adds
 * each matched file's size to the view model's running byte total. It implements Function1<File,
 * Unit> so it can be passed wherever a per-file callback is expected. The caller owns the four
 * lists and the shared state, and each call only appends to them. A regular file is tested against
 * all three file categories one after another, so it can land in more than one list. A directory
 * is only tested for emptiness.
 */
package app.junk.scan

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import app.util.AppUtils
import app.util.FileTypes
import com.alterel.junk.cleaner.dradavo.App
import java.io.File

class FileClassifier(
    private val state: JunkScanViewModel,
    private val apkFiles: MutableList<FileItem>,
    private val blurFiles: MutableList<FileItem>,
    private val screenshotFiles: MutableList<FileItem>,
    private val emptyDirs: MutableList<FileItem>,
) : Function1<File, Unit> {

    /**
     * The FileItem is built before the file-or-directory branch, so directories also get an
     * extension-based MIME lookup and their File.length().
     */
    override fun invoke(file: File) {
        val fileItem: FileItem = FileItem(
            path = file.absolutePath, name = file.name,
            lastModified = file.lastModified(), size = file.length(),
            mimeType = file.extension.let(FileTypes::lookup)
        )
        val mimeType: String = fileItem.mimeType
        val path: String = fileItem.path
        val size: Long = fileItem.size
        when {
            file.isFile -> {
                // Every regular file records its parent directory in packageNames, whether or not
                // it matches any category.
                file.parent?.let { state.packageNames.add(it) }
                // The run block lets return@run abandon only the APK handling, so the small-image
                // and screenshot checks below still run for that file.
                run {
                    when {
                        FileTypes.isApk(mimeType) -> {
                            // The size is counted as soon as the MIME type says APK, before
                            // parsing or the installed check, so APKs that are skipped below are
                            // still included in bytesTotalC.
                            state.bytesTotalC += size
                            val pm: PackageManager = App.instance.packageManager
                            val info: PackageInfo? =
                                pm.getPackageArchiveInfo(path, 1)
                            // getPackageArchiveInfo gives null for a file that cannot be parsed as
                            // a package, and such a file is not listed.
                            if (info != null) {
                                val applicationInfo: ApplicationInfo = info.applicationInfo ?: return@run
                                val packageName = applicationInfo.packageName
                                // Only APKs whose package is installed on the device are listed
                                try {
                                    pm.getPackageInfo(packageName, 1)
                                } catch (e: PackageManager.NameNotFoundException) {
                                    // Leaving run here skips only the APK listing; the checks
                                    // below still see this file.
                                    return@run
                                }
                                fileItem.apkVersion = AppUtils.getApkVersionName(path)
                                fileItem.apkIcon = AppUtils.getApkIcon(path)
                                fileItem.fileType = PreviewType.APK
                                apkFiles.add(fileItem)
                            }
                        }
                    }
                }
                when {
                    // Only images strictly below 10000 bytes count. For example, a 9,999-byte
                    // image matches and a 10,000-byte image does not.
                    FileTypes.isImage(mimeType) && size < 10000L -> {
                        state.bytesTotalC += size
                        fileItem.fileType = PreviewType.BLUR
                        blurFiles.add(fileItem)
                    }
                }
                when {
                    // The same FileItem object goes into every list it matches, and each match
                    // overwrites fileType. A 5,000-byte screenshot therefore sits in both
                    // blurFiles and screenshotFiles, and its type is SCREENSHOTS in both.
                    state.isScreenshot(fileItem) -> {
                        state.bytesTotalC += size
                        fileItem.fileType = PreviewType.SCREENSHOTS
                        screenshotFiles.add(fileItem)
                    }
                }
            }
        }
        when {
            // This check is separate from the isFile branch above and uses the FileItem built at
            // the top of invoke.
            file.isDirectory -> {
                when {
                    // A new FileItem with the directory MIME type and EMPTY type is listed, and
                    // the directory's own path is recorded in packageNames.
                    JunkScanViewModel.isEmptyDirectory(fileItem) -> {
                        state.packageNames.add(file.path)
                        emptyDirs.add(
                            FileItem(
                                path = file.absolutePath, name = file.name,
                                lastModified = file.lastModified(), size = file.length(),
                                mimeType = FileTypes.directoryMimeType,
                                fileType = PreviewType.EMPTY
                            )
                        )
                    }
                }
            }
        }
    }
}
