/*
 * Decodes base64 into a string after removing newlines and trimming leading and trailing
 * characters up to space. Any decode failure is logged and gives an empty string.
 */
package app.ads

import android.util.Base64
import app.util.ExceptionLogger

object Base64Decoder {

    fun String.cleanBase64(): String =
        replace("\n", "").trim { it <= ' ' }

    fun decodeBase64(encodedString: String): String {
        return try {
            val input = encodedString.cleanBase64()

            val decodedBytes = Base64.decode(input, Base64.NO_WRAP)

            // Bytes become text in the platform default charset.
            String(decodedBytes)
        } catch (e: Exception) {
            ExceptionLogger.log(e, "Cannot decode base64 string ", "msg")
            ""
        }
    }
}
