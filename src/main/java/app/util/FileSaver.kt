/*
 * Writes a copy of a file into a Pictures subfolder of shared storage, choosing the route by API
 * level. From API 29 on it creates a MediaStore image entry under that relative path and streams
 * the bytes into it; below that it writes straight into the public Pictures directory.
 */
package app.util

import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.io.IOException

/** Copies a picture into Pictures/<dir> of shared storage (through MediaStore from Android 10 on). */
object FileSaver {
    fun save(file: File, context: Context, name: String, dir: String) {
        if (Build.VERSION.SDK_INT >= 29) {
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, name)
                put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + dir)
            }
            val resolver = context.contentResolver
            // A null insert means no entry was created, so it fails with IOException rather than
            // copying nowhere.
            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: throw IOException("The media store did not take $name")
            resolver.openOutputStream(uri)?.use { out -> file.inputStream().use { it.copyTo(out) } }
        } else {
            val target = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "$dir/$name")
            target.parentFile?.mkdirs()
            // An existing file of the same name is replaced.
            file.copyTo(target, overwrite = true)
        }
    }
}
