/*
 * Checks that a cold launch, driven through AppRun, ends on MainActivity with its home fragment
 * resumed: 20 s of app time cover the start screens, the first-start guide is declined if it is
 * shown, and 10 s more let the main screen settle.
 */
package com.alterel.junk.cleaner.dradavo

import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.alterel.junk.cleaner.dradavo.home.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun launchReachesHomeScreen() {
        val run = AppRun()
        run.launch()
        run.runFor(20_000)
        // Without storage access the first start shows the permission guide; the user says "No".
        if (run.current is com.alterel.junk.cleaner.dradavo.splash.FirstOpenActivity) {
            run.tap(R.id.first_open_no)
        }
        run.runFor(10_000)
        val main = run.current as FragmentActivity
        assertEquals(MainActivity::class.java, main.javaClass)
        // single() fails the test when the activity holds no navigation host or more than one.
        val host = main.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        val home = host.childFragmentManager.primaryNavigationFragment as MainFragment
        assertTrue(home.homeFragment.isResumed)
    }
}
