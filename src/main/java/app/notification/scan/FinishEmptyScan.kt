package app.notification.scan

/** Ends a scan that found no photos: nothing to group, totals zero, progress at its end. */
suspend fun finishEmptyScan(scanner: SimilarScanner) {
    scanner.finished = true
    scanner.totalBytesLive.value = 0L
    scanner.duplicateBytesLive.value = 0L
    scanner.duplicateCountLive.value = 0
    ProgressNotificationCoroutine(scanner, 1000).run()
}
