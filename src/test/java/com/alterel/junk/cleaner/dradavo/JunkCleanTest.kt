package com.alterel.junk.cleaner.dradavo

import android.app.NotificationManager
import android.os.Environment
import androidx.fragment.app.Fragment
import com.alterel.junk.cleaner.dradavo.home.MainFragment
import com.alterel.junk.cleaner.dradavo.home.home.NewHomeFragment
import com.alterel.junk.cleaner.dradavo.junk.junk.JunkScanFragment
import com.alterel.junk.cleaner.dradavo.wallpaper.WalllPaperGuideActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The junk job from the home screen: the scan lists the junk placed on the device with its sizes,
 * clean deletes the checked rows, then home with the live-wallpaper guide on top (as
 * JunkCleanFragment.navigateNext does).
 */
@RunWith(RobolectricTestRunner::class)
class JunkCleanTest {
    private val run = AppRun().apply { allowAllFilesAccess() }
    private val sdcard: File = Environment.getExternalStorageDirectory()

    private fun place(path: String, size: Int) = File(sdcard, path).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(size)) }

    /** Opens the junk job from home and lets the scan finish. */
    private fun scan(): Fragment {
        run.startToHome()
        val home = (run.shownFragment() as MainFragment).homeFragment as NewHomeFragment
        run.tap(home.binding!!.junkCleanView.binding.clickArea)
        // The scanners pace themselves in real time.
        run.runUntil { (run.shownFragment() as? JunkScanFragment)?.junkAdapter?.currentList?.isEmpty() == false || run.shownFragment() !is JunkScanFragment }
        return run.shownFragment()!!
    }

    private fun clean(scan: JunkScanFragment) {
        run.tap(scan.binding!!.bottomBtn)
        run.runUntil { run.current is WalllPaperGuideActivity }
    }

    @Test
    fun scanListsTheJunkAndCleanDeletesTheCheckedRows() {
        val (notes, maps) = AppRun.otherApps
        val junk = listOf(
            place("Android/data/$notes/cache/img.bin", 3_000), place("Android/data/$maps/cache/tiles.bin", 5_000),
            place("Android/data/$notes/files/vungle_cache/ad.bin", 7_000),
            place("Android/data/$maps/files/vast_rtb_cache/ad.bin", 11_000),
            place(".DataStorage/a.bin", 13_000), place("GridMapV3/b.bin", 17_000),
            place("Download/app.log", 19_000), place("Download/part.tmp", 23_000),
        )
        val apks = listOf(place("Download/a.apk", 29_000), place("Download/b.apk", 31_000))
        val kept = place("Documents/letter.txt", 37_000)
        val scan = scan() as JunkScanFragment
        val rows = scan.junkAdapter!!.currentList.filter { it.name.isNotEmpty() }
        // Each placed item is listed once, in a row of its own size (a combined row may carry two folders).
        for (f in junk + apks) {
            val row = rows.single { it.path.split(File.pathSeparator).any { p -> f.path == p || f.path.startsWith("$p/") } }
            assertEquals(f.path, f.length(), row.size)
        }
        assertTrue(scan.binding!!.rvJunk.childCount > 0)
        clean(scan)
        for (f in junk) assertFalse(f.path, f.exists())
        for (f in apks + kept) assertTrue(f.path, f.exists())
        assertTrue(run.current is WalllPaperGuideActivity)
        run.current!!.onBackPressed()
        run.runFor(2_000)
        assertEquals("MainFragment", run.shownFragment()!!.javaClass.simpleName)
    }

    @Test
    fun combinedAdCacheRowsDeleteBothOfTheirFolders() {
        val folders = listOf(".SystemConfig", ".DataStorage", "setup", "GridMapV3").map { place("$it/x.bin", 2_000).parentFile!! }
        clean(scan() as JunkScanFragment)
        for (f in folders) assertFalse(f.path, f.exists())
    }

    @Test
    fun junkNotificationOpensTheJunkScan() {
        // With notifications and usage access allowed, the app posts the junk notification a while after it goes to the background.
        shadowOf(run.app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        run.allowUsageAccess()
        place("Android/data/${AppRun.otherApps.first()}/cache/img.bin", 3_000)
        run.startToHome()
        run.leaveFor(5_000)
        val notifications = shadowOf(run.app.getSystemService(NotificationManager::class.java))
        run.runUntil { notifications.getNotification(2008) != null }
        val notification = notifications.getNotification(2008)
        // Storage can be read, so the reminder gives the junk's size rather than the clean-zero text.
        assertEquals(R.layout.layout_noti_notification_2005_big_pic_content, notification.bigContentView.layoutId)
        notification.contentIntent.send()
        run.runFor(5_000)
        assertEquals("JunkScanFragment", run.shownFragment()!!.javaClass.simpleName)
    }

    @Test
    fun anEmptyScanEndsOnTheResult() = assertEquals("ResultFragment", scan().javaClass.simpleName)
}
