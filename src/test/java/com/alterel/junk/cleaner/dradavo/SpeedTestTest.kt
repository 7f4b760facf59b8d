package com.alterel.junk.cleaner.dradavo

import android.net.ConnectivityManager
import android.view.View
import app.battery.GeneralHolder
import app.dialogs.ResultDialogFragment
import app.network.NetworkStateListener
import com.alterel.junk.cleaner.dradavo.home.MainFragment
import com.alterel.junk.cleaner.dradavo.home.home.NewHomeFragment
import com.alterel.junk.cleaner.dradavo.result.ResultFragment
import com.alterel.junk.cleaner.dradavo.speedtest.SpeedTestFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import speedtest.server.SpeedTestServer

/** The speed test measures the link to the stand-in server and shows its figures; without a network it says so. */
@RunWith(RobolectricTestRunner::class)
// Real graphics: the windows are visible, as on a device, so the page's animations run to their end.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SpeedTestTest {
    private fun openSpeedTest(run: AppRun): SpeedTestFragment {
        val home = (run.shownFragment() as MainFragment).homeFragment as NewHomeFragment
        run.tap(home.binding!!.speedTestItem.binding.root)
        run.runFor(3_000)
        return run.shownFragment() as SpeedTestFragment
    }

    @Test
    fun theResultPageShowsThePingAndSpeedsMeasuredOnTheLink() {
        val run = AppRun()
        // An 80 Mbit/s link with 50 ms to the server.
        val server = SpeedTestServer(mbps = 80.0, latencyMs = 50)
        System.setProperty("speedtest.servers", server.listUrl)
        run.startToHome()
        openSpeedTest(run)
        // The device answers the page's network request: a network is available.
        val connectivity = run.app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).networkCallbacks.filterIsInstance<NetworkStateListener>()
            .forEach { it.onAvailable(connectivity.activeNetwork!!) }
        val end = System.currentTimeMillis() + 90_000
        while (run.shownFragment() !is ResultFragment && System.currentTimeMillis() < end) run.runFor(100)
        val text = (run.shownFragment() as ResultFragment).binding!!.autoCleanText.text.toString()
        fun figure(name: String) = Regex("$name ([0-9.]+)").find(text)!!.groupValues[1].toDouble()
        assertTrue(text, figure("Ping") in 50.0..100.0)
        assertEquals(text, 80.0, figure("Download"), 16.0)
        // The socket buffers take the upload's first bytes at once, which can only raise its figure.
        assertTrue(text, figure("Upload") in 64.0..130.0)
    }

    @Test
    fun aConnectionDroppedDuringTheDownloadEndsTheTest() {
        val run = AppRun()
        System.setProperty("speedtest.servers", SpeedTestServer(mbps = 8.0, latencyMs = 50).listUrl)
        run.startToHome()
        val page = openSpeedTest(run)
        val connectivity = run.app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).networkCallbacks.filterIsInstance<NetworkStateListener>()
            .forEach { it.onAvailable(connectivity.activeNetwork!!) }
        val http = GeneralHolder.getInstance().factory.dispatcher
        val end = System.currentTimeMillis() + 60_000
        while (http.runningCalls().none { it.request().url.encodedPath == "/download" } && System.currentTimeMillis() < end) run.runFor(100)
        // The link goes down mid-download: the device has no network and the read fails.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        http.cancelAll()
        run.runFor(2_000)
        assertTrue((page.errorDialog.value as ResultDialogFragment).isAdded)
    }

    @Test
    fun withoutNetworkThePageSaysSo() {
        val run = AppRun()
        run.startToHome()
        shadowOf(run.app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val page = openSpeedTest(run)
        assertEquals(View.VISIBLE, page.binding!!.failureCard.visibility)
        assertEquals("No network connection", ShadowToast.getTextOfLatestToast())
    }
}
