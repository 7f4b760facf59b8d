package app.notification.scan

class ScanStage2Coroutine(private val service: SimilarScanner, private val step: Int, private val items: List<Any>) {
    suspend operator fun invoke() {
        // Passes step and items through unchanged, with stage index 2.
        service.scanGroupAt(step, items, 2)
    }
}
