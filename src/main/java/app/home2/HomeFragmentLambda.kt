package app.home2

import app.junk.scan2.JunkInfo
import java.io.File
import java.util.Locale

/**
 * kind 4: sorts a file found by the junk walk into the APK (first), temporary (second) and log
 * (third) lists as a JunkInfo.
 */
class HomeFragmentLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int,
) : Function1<Any?, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (kind) {
            4 -> {
                val file = p1 as File
                val info = JunkInfo(name = file.name, path = file.absolutePath, size = file.length())
                when (file.extension.lowercase(Locale.ROOT)) {
                    "apk" -> (first as MutableList<JunkInfo>).add(info)
                    "tmp", "temp" -> (second as MutableList<JunkInfo>).add(info)
                    "log" -> (third as MutableList<JunkInfo>).add(info)
                }
            }
        }
    }
}
