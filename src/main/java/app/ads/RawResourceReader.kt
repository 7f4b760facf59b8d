/*
 * Reads the whole locations raw resource as UTF-8 text and returns it. Both the stream and the
 * reader are closed by use. Any failure, such as a missing resource, is logged and yields null.
 */
package app.ads

import android.content.res.Resources
import app.util.ExceptionLogger
import java.io.BufferedReader
import java.io.InputStreamReader

class RawResourceReader(
    private val resources: Resources
) {
    fun readRawResource(): String? {
        return try {
            resources.openRawResource(R.raw.locations)
                .use { inputStream ->
                    BufferedReader(InputStreamReader(inputStream, Charsets.UTF_8)).use { reader ->
                        reader.readText()
                    }
                }
        } catch (e: Exception) {
            ExceptionLogger.log(e, "Raw resource file exception: ", "msg")
            null
        }
    }
}
