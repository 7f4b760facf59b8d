package app.junk.scan2

import com.alterel.junk.cleaner.dradavo.junk.junk.JunkCleanFragment

/**
 * Coroutine body that hands over to the fragment's result navigation.
 */
suspend fun runJunkClean(fragment: JunkCleanFragment) {
    // Navigation is delegated entirely to the fragment.
    fragment.showCleanResult()
}
