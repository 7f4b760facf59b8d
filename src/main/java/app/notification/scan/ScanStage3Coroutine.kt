/*
 * Captures the service, step and media groups so that scanGroupAt can later run with them in one
 * suspend call.
 */
package app.notification.scan

import media.MediaFile

// dispatches scan stage 3 to SimilarScanner.scanGroupAt
class ScanStage3Coroutine(private val service: SimilarScanner, private val step: Int, private val items: List<List<MediaFile>>) {
    suspend operator fun invoke() {
        SimilarScanner.scanGroupAt(service, step, items, 3)
    }
}
