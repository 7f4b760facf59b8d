package app.ads

import kotlin.jvm.internal.Lambda

class ListenerNotifier(
    val event: DownloadWrapper,
    val kind: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    // kind 0 reports a finished download, any other kind reports a failed one
    override fun invoke(value: Any?): Any? {
        // Failures always pass 0L and null as the last two arguments.
        when (kind) {
            0 -> (value as DownloadListener).onDownloadSuccess(event.getUrl(), event.getId())
            else -> (value as DownloadListener).onDownloadFailure(event.getUrl(), event.getId(), 0L, null)
        }
        // Function1 needs a result, so Unit is returned whatever the listener does.
        return Unit
    }
}
