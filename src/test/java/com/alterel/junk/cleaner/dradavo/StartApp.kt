package com.alterel.junk.cleaner.dradavo

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command (not a test): starts the app from its launcher activity, lets it run
 * for a minute of app time and saves a PNG of each screen under target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
class StartApp {
    @Test
    fun start() {
        val run = AppRun(File("target/screens"))
        run.launch()
        run.shoot()
        run.runFor(20_000)
        // On the first start the storage-permission guide asks; the user answers "No".
        if (run.current is com.alterel.junk.cleaner.dradavo.splash.FirstOpenActivity) {
            run.tap(R.id.first_open_no)
        }
        run.runFor(40_000)
        run.shoot()
        println("activities started: ${run.started}")
    }
}
