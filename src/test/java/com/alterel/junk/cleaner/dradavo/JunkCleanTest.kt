package com.alterel.junk.cleaner.dradavo

import com.alterel.junk.cleaner.dradavo.home.MainFragment
import com.alterel.junk.cleaner.dradavo.home.home.NewHomeFragment
import com.alterel.junk.cleaner.dradavo.junk.junk.JunkScanFragment
import com.alterel.junk.cleaner.dradavo.wallpaper.WalllPaperGuideActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The junk job from the home screen: scan, clean, then home with the live-wallpaper guide on top (as JunkCleanFragment.navigateNext does). */
@RunWith(RobolectricTestRunner::class)
class JunkCleanTest {
    @Test
    fun scanThenCleanEndsHomeWithTheWallpaperGuide() {
        val run = AppRun().apply { allowAllFilesAccess() }
        run.startToHome()
        val home = (run.shownFragment() as MainFragment).homeFragment as NewHomeFragment
        run.tap(home.binding!!.junkCleanView.binding.clickArea)
        run.runFor(20_000)
        val scan = run.shownFragment() as JunkScanFragment
        run.tap(scan.binding!!.bottomBtn)
        run.runFor(5_000)
        assertTrue(run.current is WalllPaperGuideActivity)
        run.current!!.onBackPressed()
        run.runFor(2_000)
        assertEquals("MainFragment", run.shownFragment()!!.javaClass.simpleName)
    }
}
