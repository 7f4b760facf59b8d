/*
 * Creates uniquely named JPEG files under the external cache "Compress" folder and writes bitmaps
 * into them at quality 45. compressImages runs ImageCompressCoroutine on the IO dispatcher and
 * returns its channel of source/compressed pairs. createCompressFile is synchronized, so
 * concurrent callers share the one date formatter in turn and cannot both claim the same free
 * name.
 */
package app.compress

import android.content.Context
import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.produce
import photo.picker.PhotoInfo
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date

object ImageCompressUtils {
    /**
     * The timestamp has one-second resolution, so a name repeated within a second gets a numbered
     * suffix.
     */
    val timestampFormat = SimpleDateFormat("yyyyMMddHHmmss")

    @Synchronized
    fun createCompressFile(context: Context, name: String): File {
        val timestamp = timestampFormat.format(Date(System.currentTimeMillis()))
        var fileName = "${name}_${timestamp}.jpg"
        // Keep the file name within 255 characters
        if (fileName.length > 255) {
            // This keeps the last 255 characters, so an overlong name loses its start but keeps
            // the timestamp and ".jpg".
            fileName = fileName.substring(fileName.length - 255)
        }
        var targetFile = File(File(context.externalCacheDir, "Compress"), fileName)
        var index = 1
        // If the plain name exists, the loop tries suffixes _1, _2 and so on until a free name is
        // found, trimming each to its last 255 characters.
        while (targetFile.exists()) {
            targetFile = File(targetFile.parentFile, "${name}_${timestamp}_${index++}.jpg".takeLast(255))
        }
        try {
            // The empty file is created here so the name stays taken. If mkdirs fails, nothing is
            // created, exists() stays false and ImageCompressCoroutine skips the image.
            if (!targetFile.parentFile!!.exists()) {
                if (targetFile.parentFile!!.mkdirs() && !targetFile.exists()) {
                    targetFile.createNewFile()
                }
            } else if (!targetFile.exists()) {
                targetFile.createNewFile()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return targetFile
    }

    /**
     * The whole JPEG is encoded in memory first, then written in one go, replacing any earlier
     * content of the file.
     */
    fun saveBitmap(bitmap: Bitmap, targetFile: File) {
        val baos = ByteArrayOutputStream()
        bitmap.compress(
            Bitmap.CompressFormat.JPEG,
            45,
            baos
        )
        FileOutputStream(targetFile).use { bos ->
            bos.write(baos.toByteArray())
            bos.flush()
        }
    }

    fun CoroutineScope.compressImages(
        context: Context,
        list: ArrayList<PhotoInfo>,
    ): ReceiveChannel<Pair<PhotoInfo, PhotoInfo>> = produce(Dispatchers.IO) {
        with(ImageCompressCoroutine(context, list)) { run() }
    }
}
