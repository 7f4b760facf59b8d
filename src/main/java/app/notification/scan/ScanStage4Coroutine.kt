/*
 * Runs SimilarScanner.scanGroupAt for the captured service, step and groups with stage index 4.
 */
package app.notification.scan

import media.MediaFile

class ScanStage4Coroutine(private val service: SimilarScanner, private val step: Int, private val items: List<List<MediaFile>>) {
    suspend operator fun invoke() {
        SimilarScanner.scanGroupAt(service, step, items, 4)
    }
}
