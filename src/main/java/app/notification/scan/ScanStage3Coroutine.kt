package app.notification.scan

// dispatches scan stage 3 to SimilarScanner.scanGroupAt
class ScanStage3Coroutine(private val service: SimilarScanner, private val step: Int, private val items: List<Any>) {
    suspend operator fun invoke() {
        // Only the last argument differs from the other stage classes.
        service.scanGroupAt(step, items, 3)
    }
}
