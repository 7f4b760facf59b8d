package com.alterel.junk.cleaner.dradavo

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.view.View
import app.dialogs.DeleteDialogFragment
import com.alterel.junk.cleaner.dradavo.home.MainFragment
import com.alterel.junk.cleaner.dradavo.home.home.NewHomeFragment
import com.alterel.junk.cleaner.dradavo.image.ImageCompressionGuideFragment
import com.alterel.junk.cleaner.dradavo.image.ImageCompressionPairFragment
import com.alterel.junk.cleaner.dradavo.image.ImageCompressionPreviewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowContentResolver
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import kotlin.random.Random

/** The photo-compression screens can be left to the screen they name; replacing keeps a photo whose copy is not saved. */
@RunWith(RobolectricTestRunner::class)
class CompressionExitsTest {
    /** The device's media store: it lists the photos on shared storage. */
    class DevicePhotos(private val files: List<File>) : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            MatrixCursor(projection).apply { for (f in files) addRow(arrayOf(f.path, f.length(), f.lastModified() / 1000)) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        // As on a device, deleting a photo's row (by its path) deletes the photo.
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = args.orEmpty().count { File(it).delete() }
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    /** From home, through the compression guide on first use, to the scan. */
    private fun startScan(): AppRun {
        val run = AppRun().apply { allowAllFilesAccess() }
        run.startToHome()
        val home = (run.shownFragment() as MainFragment).homeFragment as NewHomeFragment
        run.tap(home.binding!!.compressItem.binding.root)
        run.runFor(2_000)
        // The guide shows on the first use.
        assertTrue(run.shownFragment() is ImageCompressionGuideFragment)
        run.tap(R.id.btn_guide_start)
        // The scan's 4 s wait runs off the main looper, on the real clock.
        repeat(60) { run.runFor(100); Thread.sleep(100) }
        return run
    }

    @Test
    fun scanWithNoPhotosLeavesToHome() =
        assertEquals("MainFragment", startScan().shownFragment()!!.javaClass.simpleName)

    /** Two camera photos on shared storage, listed by the media store; the first is chosen and compressed, up to the pair screen. */
    private fun compressAPhoto(): Pair<AppRun, List<File>> {
        val dir = File(Environment.getExternalStorageDirectory(), "DCIM/Camera").apply { mkdirs() }
        val photos = (1..2).map { n ->
            val image = BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB)
            for (x in 0 until 640) for (y in 0 until 480) image.setRGB(x, y, Random(n * 1000 + x).nextInt())
            File(dir, "IMG_$n.jpg").also { ImageIO.write(image, "jpg", it) }
        }
        ShadowContentResolver.registerProviderInternal("media", DevicePhotos(photos))
        val run = startScan()
        run.tap(R.id.iv_lock)
        run.tap(R.id.rl_action)
        repeat(60) { run.runFor(100); Thread.sleep(100) }
        return run to photos
    }

    @Test
    fun replacingAPhotoWhoseCopyCannotBeSavedKeepsTheOriginal() {
        val (run, photos) = compressAPhoto()
        // The user replaces the originals and confirms; the media store takes no new picture (insert gives null).
        val pair = run.shownFragment() as ImageCompressionPairFragment
        run.tap(pair.binding!!.actionLayout)
        run.tap((pair.thumbnails.value as DeleteDialogFragment).view!!.findViewById<View>(R.id.delete_dialog_delete)!!)
        repeat(30) { run.runFor(100); Thread.sleep(100) }
        assertTrue(photos.all { it.exists() })
    }

    @Test
    fun backOnThePreviewReturnsToThePairScreen() {
        val (run) = compressAPhoto()
        // The pair's preview (the demo first, then the user's pair) shows its photos, and back, by
        // the toolbar's button or the back key, returns to the pair screen.
        val backs = listOf<(ImageCompressionPreviewFragment) -> Unit>({ run.tap(it.binding!!.toolbar.backBtn) }, { run.current!!.onBackPressed() })
        for (back in backs) {
            run.tap(R.id.u7)
            run.runFor(1_000)
            val preview = run.shownFragment() as ImageCompressionPreviewFragment
            assertEquals(View.GONE, preview.binding!!.firstPlaceholder.visibility)
            back(preview)
            run.runFor(1_000)
            assertEquals("ImageCompressionPairFragment", run.shownFragment()!!.javaClass.simpleName)
        }
    }
}
