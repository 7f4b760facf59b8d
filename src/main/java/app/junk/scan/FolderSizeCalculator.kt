/*
 * Sums the byte sizes of files under external storage, stores the total in the view model and
 * posts it through deleteLiveData; calculate blocks until the walk ends.
 */
package app.junk.scan

import android.annotation.SuppressLint
import android.os.Build
import android.os.Environment
import app.notification.CancelFlags
import app.util.FileScanVisitor
import app.util.PlatformHelper
import java.nio.file.Paths
import kotlin.jvm.internal.Ref

class FolderSizeCalculator(private val viewModel: JunkScanViewModel) {

    @SuppressLint("NewApi")
    fun calculate() {
        // The field is reset first, so readers see zero rather than the previous total while the
        // walk runs.
        viewModel.bytesTotalA = 0
        // A mutable holder lets the visitor and the lambda below add to the same total.
        val totalBytes = Ref.LongRef()
        try {
            val externalStorageDir = Environment.getExternalStorageDirectory()
            // 统计外部存储目录
            if (Build.VERSION.SDK_INT >= 26) {
                val path = Paths.get(externalStorageDir.absolutePath, *arrayOfNulls<String>(0))
                PlatformHelper.walkFiles(path, FileScanVisitor(0, totalBytes))
            } else {
                // [注意]
                // File.walk方法是Kotlin扩展的方法。它能非常方便地遍历目录树。其依次返回给我们的是 File 类型对象，同File.walkTopDown()。它能依次返回当前目录树下的一个文件或目录
                // 无法读取的目录直接跳过
                externalStorageDir.walk().onFail { _, _ -> }.forEach {
                    // Only regular files that still exist are added, and only when
                    // CancelFlags.isCounted accepts their length.
                    if (it.exists() && it.isFile && CancelFlags.isCounted(it.length())) {
                        totalBytes.element += it.length()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The total is stored even after a failure, so it may cover only part of the tree.
        viewModel.bytesTotalA = totalBytes.element
        viewModel.deleteLiveData.postValue(viewModel.bytesTotalA)
    }
}
