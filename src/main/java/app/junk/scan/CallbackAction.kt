/*
 * Wraps a callback whose behaviour is chosen by index. 0 marks a full-screen ad shown, logs
 * INT_SHOWN, calls the callback and returns Unit. 1 returns the callback's File only if its
 * extension is preferences_pb. Other indexes return the callback's List, or an empty list on
 * SSLPeerUnverifiedException.
 */
package app.junk.scan

import com.facebook.appevents.ViewFinder
import app.util.AnalyticsLogger
import java.io.File
import javax.net.ssl.SSLPeerUnverifiedException

class CallbackAction(
    private val callback: (() -> Any?)?,
    private val index: Int
) : () -> Any? {
    override fun invoke(): Any? =
        when (index) {
            0 -> { ViewFinder.fullScreenAdShown = true
                AnalyticsLogger.logEvent2("INT_SHOWN")
                run { callback?.invoke() }
                Unit }
            1 -> { val file: File = run { callback?.invoke() as File; }
                check(file.extension == "preferences_pb") { "File extension for file: $file does not match required extension for Preferences file: preferences_pb" }
                file }
            else -> try { run { callback?.invoke() as List<*>; } } catch (_: SSLPeerUnverifiedException) { emptyList<Any>() }
        }
}
