package com.alterel.junk.cleaner.dradavo

import app.navigation.NavigationHelper
import app.ui.binding.FragmentNewHomeBinding
import app.util.canNavigate
import com.alterel.junk.cleaner.dradavo.home.MainFragment
import com.alterel.junk.cleaner.dradavo.home.home.HomeItemView2
import com.alterel.junk.cleaner.dradavo.home.home.NewHomeFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The home grid's usage tiles open app usage, network usage and recent app usage. */
@RunWith(RobolectricTestRunner::class)
class UsageTilesTest {
    @Test
    fun usageTilesOpenTheirScreens() {
        val run = AppRun()
        run.startToHome()
        fun open(item: (FragmentNewHomeBinding) -> HomeItemView2): String {
            val home = (run.shownFragment() as MainFragment).homeFragment as NewHomeFragment
            run.tap(item(home.binding!!).binding.root)
            run.runFor(1_000)
            val shown = run.shownFragment()
            val name = shown?.javaClass?.simpleName ?: run.current!!.javaClass.simpleName
            // Back to the home screen, as the app's own "leave" does.
            shown?.let { NavigationHelper.findNavController(it)?.canNavigate(R.id.mainFragment) }
            run.runFor(500)
            return name
        }
        assertEquals("CallaNixScanFragment", open { it.appUsageItem })
        assertEquals("NetworkScanFragment", open { it.networkItem })
        assertEquals("BrineLiaActivity", open { it.recentUsageItem })
    }
}
