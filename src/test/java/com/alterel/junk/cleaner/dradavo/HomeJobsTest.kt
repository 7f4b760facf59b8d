package com.alterel.junk.cleaner.dradavo

import android.content.Intent
import android.os.Environment
import android.view.View
import app.ui.binding.FragmentNewHomeBinding
import app.util.AppUtils
import com.alterel.junk.cleaner.dradavo.home.MainFragment
import com.alterel.junk.cleaner.dradavo.home.home.NewHomeFragment
import com.alterel.junk.cleaner.dradavo.junk.alsalor.AlsaLorScanFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.io.RandomAccessFile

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

    /** Runs the finished deep scan's "more" scan (downloads, audio, video) over a 5 MB video placed at [path]. */
    private fun moreModeScan(path: String): Triple<AppRun, AlsaLorScanFragment, File> {
        val run = AppRun().apply { allowAllFilesAccess() }
        // A device keeps its public folders (Download, ...) on the shared storage; Robolectric keeps them apart.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
        val clip = File(Environment.getExternalStorageDirectory(), path)
        clip.parentFile!!.mkdirs()
        RandomAccessFile(clip, "rw").use { it.setLength(5_000_000) }
        run.startToHome()
        val home = (run.shownFragment() as MainFragment).homeFragment as NewHomeFragment
        run.tap(home.binding!!.deepCleanItem.binding.root)
        run.runUntil { (run.shownFragment() as? AlsaLorScanFragment)?.permissionGranted == true }
        val scan = run.shownFragment() as AlsaLorScanFragment
        // The second tab runs the "more" scan.
        run.tap(scan.binding!!.summarySection.tabTwoView)
        run.runUntil { scan.isCompleted }
        return Triple(run, scan, clip)
    }

    @Test
    fun deepScanMoreModeCountsADownloadedVideoOnce() {
        // A video in the public Download folder is both a download and a video.
        val (_, scan, clip) = moreModeScan("Download/clip.mp4")
        val once = AppUtils.formatSize(clip.length())
        val summary = scan.binding!!.summarySection
        assertEquals(once.size.toString() + once.unit, "${summary.sizeText.text}${summary.unitText.text}")
    }

    @Test
    fun deepScanMoreModePlaysAVideoThroughTheFileProvider() {
        val (run, scan) = moreModeScan("Movies/clip.mp4")
        // The play mark on the video's cell hands it to a player app, which may only get a content URI.
        run.tap(scan.binding!!.junkBinding.extra.getChildAt(0).findViewById<View>(R.id.grid_play)!!)
        val play = shadowOf(run.app).nextStartedActivity
        assertEquals("content", play.data!!.scheme)
        assertTrue(play.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }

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
