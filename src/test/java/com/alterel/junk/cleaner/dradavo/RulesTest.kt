/*
 * Checks helper rules directly, without starting the app: size formatting, analytics size buckets,
 * recursive and single-file deletion, and the purchase page's restore button under the billing
 * stub that never connects.
 */
package com.alterel.junk.cleaner.dradavo

import app.junk.scan2.FileDeleteUtils
import app.util.AnalyticsLogger
import app.util.AppUtils
import com.alterel.junk.cleaner.dradavo.vip.VipActivity
import com.facebook.appevents.AppEventsSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.nio.file.Files

/** The rules the jobs rest on: sizes shown, event buckets, deleting, and the purchase check. */
@RunWith(RobolectricTestRunner::class)
class RulesTest {
    @Test
    fun sizesUseDecimalUnitsWithTwoDecimals() {
        // 12,345,678,901 / 1000³ = 12.345… GB, shown with two decimals as 12.35; 1,500,000 / 1000²
        // = 1.5 MB.
        val gb = AppUtils.formatSize(12_345_678_901L)
        assertEquals(12.35f, gb.size, 0.0001f)
        assertEquals("GB", gb.unit)
        val mb = AppUtils.formatSize(1_500_000L)
        assertEquals(1.5f, mb.size, 0.0001f)
        assertEquals("MB", mb.unit)
        // Exactly 1000 bytes stays in bytes: the KB step is strictly above 1000.
        val bytes = AppUtils.formatSize(1000L)
        assertEquals(1000f, bytes.size, 0.0001f)
        assertEquals("B", bytes.unit)
    }

    @Test
    fun sizeBucketsHaveInclusiveUpperBounds() {
        // 5,000 stays in bucket 0 and 5,001 moves to 1, so each upper bound belongs to the lower
        // bucket; 30,001 already lands in 5.
        assertEquals("0", AnalyticsLogger.smallSizeBucket(5_000))
        assertEquals("1", AnalyticsLogger.smallSizeBucket(5_001))
        assertEquals("5", AnalyticsLogger.smallSizeBucket(30_001))
        assertEquals("2", AnalyticsLogger.largeSizeBucket(150_000_000))
        // Just over 10⁹ falls in bucket 5, the same top label as the small scale reaches.
        assertEquals("5", AnalyticsLogger.largeSizeBucket(1_000_000_001))
    }

    @Test
    fun cleaningDeletesWholeFoldersAndMissingPathsAreHandled() {
        val dir = Files.createTempDirectory("junk").toFile()
        File(dir, "cache/thumbs").mkdirs()
        File(dir, "cache/thumbs/a.tmp").writeText("x")
        File(dir, "b.log").writeText("y")
        // The nested folder, its file, a top-level file and the temp folder itself must all go,
        // and the call reports true.
        assertTrue(FileDeleteUtils.deletePathRecursive(dir.path))
        assertFalse(dir.exists())
        // A missing file is no success for the recursive delete but counts as gone for the single one.
        assertFalse(FileDeleteUtils.deleteRecursive(File(dir, "gone")))
        assertTrue(FileDeleteUtils.deleteSingle(File(dir, "gone").path))
    }

    @Test
    fun restoreWithoutBillingLeavesTheUserUnpaid() {
        val vip = Robolectric.buildActivity(VipActivity::class.java).setup().get()
        // The stub posts BILLING_UNAVAILABLE for any connection and disconnected results for any
        // request, so the restore cannot find a purchase.
        vip.findViewById<android.view.View>(R.id.tv_method_3)!!.performClick()
        // The stub's replies are posted to the main looper, so idling it delivers them before the
        // checks.
        ShadowLooper.idleMainLooper()
        assertFalse(AppEventsSettings.prefs.vipStatus2)
        // Some toast must tell the user; its wording is not checked.
        assertNotNull(ShadowToast.getTextOfLatestToast())
    }
}
