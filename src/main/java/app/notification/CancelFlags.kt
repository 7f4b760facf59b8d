package app.notification

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Shared stop flag of the storage walks, and the small file helpers the scans share. */
object CancelFlags {
    /** Set by a scan screen when the user leaves; every walk checks it and stops. */
    @JvmField
    @Volatile
    var cancelled: Boolean = false

    /** Files at least this big count as "large". */
    const val LARGE_FILE_BYTES = 10L * 1024 * 1024

    @JvmStatic
    fun isCounted(size: Long): Boolean = size >= LARGE_FILE_BYTES

    @JvmStatic
    fun formatDate(millis: Long): String =
        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(millis))
}
