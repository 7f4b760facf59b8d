/*
 * Writes three JPEGs into the camera folder and serves them through the media provider from
 * CompressionExitsTest. The test then walks from home to similar photos and on to delete. The two
 * look-alike photos must form the only group, and one is deleted through the confirm dialog. The
 * result page must report one cleaned, and the differently patterned third photo must survive.
 */
package com.alterel.junk.cleaner.dradavo

import android.os.Environment
import android.view.View
import app.dialogs.DeleteDialogFragment
import com.alterel.junk.cleaner.dradavo.home.MainFragment
import com.alterel.junk.cleaner.dradavo.home.home.NewHomeFragment
import com.alterel.junk.cleaner.dradavo.result.ResultFragment
import com.alterel.junk.cleaner.dradavo.similar.ui.SimilarInfoFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowContentResolver
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** The similar-photo job: a near-identical pair is found, the chosen copy deleted, and the result page counts it. */
@RunWith(RobolectricTestRunner::class)
// The scan reads the photos' pixels, as a device decodes them.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SimilarPhotosTest {
    private val run = AppRun().apply { allowAllFilesAccess() }

    /** A camera photo: bright opposite quarters or a bright corner triangle, with a mark of [mark] pixels that leaves its look alike. */
    private fun photo(name: String, quarters: Boolean, mark: Int) = File(Environment.getExternalStorageDirectory(), "DCIM/Camera/$name").also { file ->
        file.parentFile!!.mkdirs()
        val image = BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until 320) for (y in 0 until 240) {
            // With quarters, a pixel is bright where exactly one of x<160 and y<120 holds, giving
            // the top-right and bottom-left quarters. Otherwise it is bright where 3x+4y<960, the
            // triangle with corners (0,0), (320,0) and (0,240).
            val bright = if (quarters) (x < 160) != (y < 120) else x * 3 + y * 4 < 960
            image.setRGB(x, y, if (bright) 0xE0E0E0 else 0x202020)
        }
        // Red pixels at the start of the top row: 5 of 76,800 for IMG_2, too few to change how it
        // looks.
        for (x in 0 until mark) image.setRGB(x, 0, 0xFF0000)
        ImageIO.write(image, "jpg", file)
    }

    @Test
    fun deletingOneOfAPairSaysOneCleaned() {
        // IMG_1 and IMG_2 differ only by the mark; IMG_3 uses the triangle pattern, so it should
        // group with neither.
        val pair = listOf(photo("IMG_1.jpg", true, 0), photo("IMG_2.jpg", true, 5))
        val other = photo("IMG_3.jpg", false, 0)
        ShadowContentResolver.registerProviderInternal("media", CompressionExitsTest.DevicePhotos(pair + other))
        run.startToHome()
        val home = (run.shownFragment() as MainFragment).homeFragment as NewHomeFragment
        run.tap(home.binding!!.similarItem.binding.root)
        run.runUntil { run.shownFragment() is SimilarInfoFragment }
        val list = run.shownFragment() as SimilarInfoFragment
        // One group, the pair; IMG_3 must not appear.
        assertEquals(1, list.adapter!!.items.size)
        run.tap(list.binding!!.deleteButton)
        run.runFor(500)
        // The delete button only opens a confirm dialog held in cleanCallback; tapping that
        // dialog's delete button removes the file.
        run.tap((list.cleanCallback.value as DeleteDialogFragment).view!!.findViewById<View>(R.id.delete_dialog_delete)!!)
        run.runUntil { run.shownFragment() is ResultFragment }
        val result = run.shownFragment() as ResultFragment
        assertEquals(run.app.getString(R.string.ads2_result_cleaned_count, "1"), result.binding!!.autoCleanText.text.toString())
        // Exactly one of the pair is gone; which one the app keeps is not checked.
        assertEquals(1, pair.count { it.exists() })
        assertTrue(other.exists())
    }
}
