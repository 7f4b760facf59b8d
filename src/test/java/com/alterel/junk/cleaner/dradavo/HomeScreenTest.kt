package com.alterel.junk.cleaner.dradavo

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.os.Environment
import android.view.View
import com.alterel.junk.cleaner.dradavo.home.MainFragment
import com.alterel.junk.cleaner.dradavo.home.home.NewHomeFragment
import com.alterel.junk.cleaner.dradavo.result.ResultFragment
import com.alterel.junk.cleaner.dradavo.shortcut.CleanWidgetProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The home screen's junk estimate, and the way back home from a result page with its first prompt. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    private fun home(run: AppRun) = (run.shownFragment() as MainFragment).homeFragment as NewHomeFragment

    @Test
    fun junkRowShowsTheSizeOfThePlacedJunk() {
        val run = AppRun()
        File(Environment.getExternalStorageDirectory(), "Download/old.log").apply { parentFile!!.mkdirs() }
            .writeBytes(ByteArray(2_500_000))
        run.startToHome()
        assertEquals("2.5 MB", home(run).binding!!.junkCleanView.tipsTv.text.toString())
    }

    @Test
    fun leavingTheResultReturnsHomeAndTheFirstReturnOffersTheWidget() {
        val run = AppRun().apply { allowAllFilesAccess() }
        // The device's launcher can pin widgets; it adds the one the app offers.
        val widgets = AppWidgetManager.getInstance(run.app)
        shadowOf(widgets).setRequestPinAppWidgetSupported(true)
        run.startToHome()
        // With no screenshots, the screenshot scan ends on the result page, which offers a feature.
        run.tap(home(run).binding!!.screenshotItem.binding.root)
        run.runFor(3_000)
        val result = run.shownFragment() as ResultFragment
        run.tap(result.infoDialog.requireView().findViewById<View>(R.id.cancel_button)!!)
        run.runFor(1_000)
        assertTrue(run.shownFragment() is MainFragment)
        assertEquals(1, widgets.getAppWidgetIds(ComponentName(run.app, CleanWidgetProvider::class.java)).size)
    }
}
