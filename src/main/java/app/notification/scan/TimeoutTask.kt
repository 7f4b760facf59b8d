package app.notification.scan

import app.adapter.SimilarItemBean
import java.io.File

/** Orders the photos of a similar group from the oldest to the newest file. */
object TimeoutTask {
    @JvmField
    val comparator: Comparator<SimilarItemBean> = compareBy { File(it.path).lastModified() }
}
