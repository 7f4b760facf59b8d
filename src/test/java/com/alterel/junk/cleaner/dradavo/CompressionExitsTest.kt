package com.alterel.junk.cleaner.dradavo

import com.alterel.junk.cleaner.dradavo.home.MainFragment
import com.alterel.junk.cleaner.dradavo.home.home.NewHomeFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The photo-compression screens can be left to the screen they name. */
@RunWith(RobolectricTestRunner::class)
class CompressionExitsTest {
    @Test
    fun scanWithNoPhotosLeavesToHome() {
        val run = AppRun().apply { allowAllFilesAccess() }
        run.startToHome()
        val home = (run.shownFragment() as MainFragment).homeFragment as NewHomeFragment
        run.tap(home.binding!!.compressItem.binding.root)
        run.runFor(2_000)
        run.tap(R.id.btn_guide_start)
        // The scan's 4 s wait runs off the main looper, on the real clock.
        repeat(60) { run.runFor(100); Thread.sleep(100) }
        assertEquals("MainFragment", run.shownFragment()!!.javaClass.simpleName)
    }
}
