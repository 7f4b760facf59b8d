/*
 * Handles uncaught exceptions by walking the throwable's cause chain. If any frame of any cause
 * satisfies e_2.t, it passes the original throwable to c_2.i and d_2.b. It then delegates to the
 * previously installed handler, if there is one, whether or not a report was made.
 */
package app.crash

import c4.b_2
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.bumptech.glide.e_2

class CrashReportHandler(val previousHandler: Thread.UncaughtExceptionHandler?) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(t: Thread, e: Throwable) {
        var current: Throwable? = e
        var last: Throwable? = null
        // Recorre la cadena de causas; se reporta solo si algun frame cumple e_2.t
        while (current != null && current !== last) {
            if (current.stackTrace.any { e_2.t(it) }) {
                c_2.i(e)
                d_2.b(e, b_2.CrashReport).b()
                break
            }
            last = current
            current = current.cause
        }
        previousHandler?.uncaughtException(t, e)
    }

    companion object {
        @JvmField
        var instance: CrashReportHandler? = null
    }
}
