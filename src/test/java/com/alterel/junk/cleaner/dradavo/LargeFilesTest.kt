/*
 * Drives the large-files job end to end: it sizes files on shared storage with setLength, opens
 * the job from home, checks the header total, expands the first group, checks and confirms
 * deletion of one file, then polls until the result page while watching for the success title. The
 * shared AppRun has all-files access granted before any screen opens.
 */
package com.alterel.junk.cleaner.dradavo

import android.os.Environment
import app.largefiles.ConstraintViewHolder
import app.largefiles.RelativeViewHolder
import app.util.AppUtils
import com.alterel.junk.cleaner.dradavo.home.MainFragment
import com.alterel.junk.cleaner.dradavo.home.home.NewHomeFragment
import com.alterel.junk.cleaner.dradavo.junk.large.LargeFilesDeleteFragment
import com.alterel.junk.cleaner.dradavo.junk.large.LargeFilesFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.io.RandomAccessFile

/**
 * The large-files job from the home screen: the list's header shows the large files' total, the
 * first tap on a group opens it, and the chosen file is deleted with the success state shown
 * before the result page.
 */
@RunWith(RobolectricTestRunner::class)
class LargeFilesTest {
    private val run = AppRun().apply { allowAllFilesAccess() }

    private fun place(path: String, size: Long) = File(Environment.getExternalStorageDirectory(), path).apply {
        parentFile!!.mkdirs()
        RandomAccessFile(this, "rw").use { it.setLength(size) }
    }

    @Test
    fun headerShowsTheTotalAndTheChosenFileIsDeleted() {
        val video = place("Movies/trip.mp4", 11_000_000)
        val rest = listOf(place("Music/live.mp3", 12_000_000), place("Download/backup.zip", 20_000_000), place("Documents/note.txt", 1_000))
        run.startToHome()
        val home = (run.shownFragment() as MainFragment).homeFragment as NewHomeFragment
        run.tap(home.binding!!.largeFilesItem.binding.root)
        run.runUntil { run.shownFragment() is LargeFilesFragment }
        val list = run.shownFragment() as LargeFilesFragment
        // 11 MB + 12 MB + 20 MB = 43 MB; the 1,000-byte note is left out of the expected total, so
        // the header must not count it.
        val total = AppUtils.formatSize(43_000_000)
        assertEquals(total.size.toString() + total.unit, "${list.binding!!.countText.text}${list.binding!!.totalText.text}")

        val recycler = list.binding!!.recycler
        // Adapter position 0 is the first group; once its row is tapped, position 1 holds the
        // group's first file, which must be the video.
        val firstGroup = recycler.findViewHolderForAdapterPosition(0) as ConstraintViewHolder
        run.tap(firstGroup.binding.expandRow)
        run.runFor(500)
        val file = recycler.findViewHolderForAdapterPosition(1) as RelativeViewHolder
        assertEquals(video.name, file.binding.view5.text.toString())
        run.tap(file.binding.view1)
        run.tap(list.binding!!.cleanButton)
        // The confirm button is tapped only if the dialog's view exists; otherwise the test goes
        // on without it.
        list.loaderLazy.value.view?.let { run.tap(it.findViewById<android.view.View>(R.id.delete_dialog_delete)!!) }

        // The success title shows on the deleting screen only until the result page replaces it,
        // so it is sampled on every poll rather than after the loop.
        var successShown = false
        run.runUntil {
            val deleting = run.shownFragment() as? LargeFilesDeleteFragment
            if (deleting?.binding?.titleText?.text == run.app.getString(R.string.clean_success)) successShown = true
            run.shownFragment()?.javaClass?.simpleName == "ResultFragment"
        }
        assertTrue(successShown)
        assertEquals("ResultFragment", run.shownFragment()!!.javaClass.simpleName)
        assertFalse(video.exists())
        // Only the chosen file goes; the unchosen large files and the small note stay.
        for (f in rest) assertTrue(f.path, f.exists())
    }
}
