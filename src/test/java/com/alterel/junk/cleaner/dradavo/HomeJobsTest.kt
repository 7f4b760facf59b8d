package com.alterel.junk.cleaner.dradavo

import android.view.View
import app.ui.binding.FragmentNewHomeBinding
import com.alterel.junk.cleaner.dradavo.home.MainFragment
import com.alterel.junk.cleaner.dradavo.home.home.NewHomeFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Each job of the home screen opens its own screen from the item a user taps (the jobs that other tests run whole are left to them). */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {
    private fun openFromHome(item: (FragmentNewHomeBinding) -> View): String {
        // The user has allowed all-files access, which the storage jobs need.
        val run = AppRun().apply { allowAllFilesAccess() }
        run.startToHome()
        val home = (run.shownFragment() as MainFragment).homeFragment as NewHomeFragment
        run.tap(item(home.binding!!))
        run.runFor(3_000)
        return run.shownFragment()?.javaClass?.simpleName ?: run.current!!.javaClass.simpleName
    }

    @Test
    fun deepCleanOpensTheDeepScan() =
        assertEquals("AlsaLorScanFragment", openFromHome { it.deepCleanItem.binding.root })

    @Test
    fun similarPhotosScanEndsOnTheResultWhenThereAreNone() =
        assertEquals("ResultFragment", openFromHome { it.similarItem.binding.root })

    @Test
    fun liveWallpaperOpensTheWallpaperScreen() =
        assertEquals("WalllPaperActivity", openFromHome { it.wallpaperItem.binding.root })

    @Test
    fun notificationCleanerAsksForListenerAccessFirst() =
        assertEquals("NotifyGuideFragment", openFromHome { it.secondaryView.binding.clickArea })
}
