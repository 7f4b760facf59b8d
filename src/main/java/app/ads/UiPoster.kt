/*
 * Runs blocks later on the thread of the given handler by posting them.
 */
package app.ads

import android.os.Handler

internal class UiPoster(val uiHandler: Handler) {
    fun post(block: () -> Unit) {
        uiHandler.post { block() }
    }
}
