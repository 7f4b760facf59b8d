/*
 * Shows the clock settings screen, which needs two ClockSettingItem rows and an AppToolbar from
 * the inflated layout; otherwise onCreateView throws with the missing ID. onViewCreated seeds the
 * sound and date switches from the clockPlaySound2 and clockShowDate2 preferences, which
 * ClockFragment reads in loadSound and onViewCreated. It also wires each row's checked-change and
 * row-click listeners and the toolbar back button.
 */
package com.alterel.junk.cleaner.dradavo.clock

import com.facebook.appevents.AppEventsSettings
import com.facebook.appevents.ViewFinder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.ads.ClickDispatcher
import app.junk.scan.AllFilesAccessFragment
import clock.ui.CheckedChangeListener
import clock.ui.ClockSettingClickListener
import com.alterel.junk.cleaner.dradavo.AppToolbar
import com.alterel.junk.cleaner.dradavo.R
import app.ui.binding.ClockSettingBinding

class ClockSettingFragment : AllFilesAccessFragment() {

    var _binding: ClockSettingBinding? = null
    private val binding get() = _binding


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.clock_setting_fragment, container, false)
        // Tracks the current lookup ID so the throw after the chain names the first absent view.
        var missingId = 2131364063
        val item = ViewFinder.findChildViewById(2131364063, view) as ClockSettingItem?
        if (item != null) {
            missingId = 2131364064
            val item1 = ViewFinder.findChildViewById(2131364064, view) as ClockSettingItem?
            if (item1 != null) {
                missingId = 2131365215
                val toolbar = ViewFinder.findChildViewById(2131365215, view) as AppToolbar?
                if (toolbar != null) {
                    val layout = view as LinearLayout
                    _binding = ClockSettingBinding(layout, item, item1, toolbar, 3)
                    return layout
                }
            }
        }
        val s = "Missing required view with ID: ".plus(view.resources.getResourceName(missingId))
        throw NullPointerException(s)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            soundItem.run {
                // 设置声音
                switchMaterial.isChecked = AppEventsSettings.prefs.clockPlaySound2;
                setOnCheckedChangeListener(CheckedChangeListener(0))

                // Clicks on the row's container go to ClockSettingClickListener, which receives
                // the row itself. The sound row passes 0 and the date row passes 1.
                llSwitchMaterial.setOnClickListener(
                    ClockSettingClickListener(this@run, 0)
                )
            }

            dateItem.run {
                switchMaterial.isChecked = AppEventsSettings.prefs.clockShowDate2
                setOnCheckedChangeListener(CheckedChangeListener(1))

                llSwitchMaterial.setOnClickListener(
                    ClockSettingClickListener(
                        this@run,
                        1
                    )
                )
            }

            toolbar.backBtn.setOnClickListener(
                ClickDispatcher(this@ClockSettingFragment, 5)
            )
        }
    }
}
