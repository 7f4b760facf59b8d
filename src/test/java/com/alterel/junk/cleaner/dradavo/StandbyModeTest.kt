/*
 * Starts the app, moves straight to the standby home destination, opens the details of its super
 * mode item, and checks that the row with id standby_mode_item_4 is titled Wi-Fi.
 */
package com.alterel.junk.cleaner.dradavo

import app.navigation.NavigationHelper
import com.alterel.junk.cleaner.dradavo.standby.StandbyHomeItem
import com.alterel.junk.cleaner.dradavo.standby.StandbyItemView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A power-saving mode's details name the setting of each row. */
@RunWith(RobolectricTestRunner::class)
class StandbyModeTest {
    @Test
    fun detailRowsShowTheirSettingsTitle() {
        val run = AppRun()
        run.startToHome()
        // The result page's power-saving suggestion opens the modes.
        NavigationHelper.findNavController(run.shownFragment()!!)!!.navigate(R.id.standbyHomeFragment)
        run.runFor(1_000)
        run.tap(run.current!!.findViewById<StandbyHomeItem>(R.id.standby_super_item)!!.viewDetailViewTv)
        run.runFor(1_000)
        val row = run.current!!.findViewById<StandbyItemView>(R.id.standby_mode_item_4)!!
        assertEquals("Wi-Fi", row.titleTv.text.toString())
    }
}
