/*
 * Resolves url with a limit argument of 10 and logs the outcome. It then always sends a
 * RedirectRequest, carrying the caller's timeout, to whichever URL was chosen below.
 */
package app.ads

suspend fun Redirector.redirectCoroutine(url: String, callback: RedirectLogger, timeoutMillis: Int) {
    var finalUrl = url
    val result = this.resolver.resolve(10, finalUrl)

    val error = result.exceptionOrNull()
    if (error == null) {
        callback.info("Redirection successful from $finalUrl to ${result.getOrNull()}")
    } else {
        callback.error("Redirection failed for $finalUrl: $error")
    }

    val failure = result.exceptionOrNull()
    // The chosen URL is the resolved URL, else the URL carried by an UncontrolledException, else
    // the original.
    finalUrl = if (failure == null) {
        result.getOrThrow()
    } else if (failure is UncontrolledException) {
        failure.url
    } else finalUrl
    this.send(
        RedirectRequest(finalUrl, timeoutMillis),
        callback
    )
}
