/*
 * Shows three standby mode rows, each with a remaining-time estimate, and lets the user pick one
 * of them. onViewCreated fills `items` in a fixed order and writes each row's estimate, built from
 * the tracker's discharge rates and the current battery level. selectMode highlights one row,
 * records its index in selectedMode, calls the system-setting helpers with that mode's values and
 * sets the inPowerSave flag. onResume asks for write-settings access when it is missing and then
 * reapplies the stored powerSaveMode. onActivityResult stores selectedMode once that access is
 * granted.
 */
package com.alterel.junk.cleaner.dradavo.standby

import com.facebook.appevents.AppEventsSettings
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.Intent
import android.provider.Settings
import androidx.activity.OnBackPressedCallback
import app.ads.BatteryUiCallback
import app.ads.LazyValueFactory
import app.battery.BatteryTracker
import app.dialogs.StoragePermissionDialogFragment
import app.junk.scan.AllFilesAccessFragment
import app.ui.handlers.ActionClickListener
import app.ui.handlers.StandbyClickListener
import app.util.BatteryLevelReader
import app.util.formatTwoDigits
import app.util.setScreenBrightness
import app.util.setScreenTimeout
import app.util.setSilentMode
import app.util.splitDuration
import com.alterel.junk.cleaner.dradavo.App
import com.alterel.junk.cleaner.dradavo.R
import app.ui.binding.StandbyHomeBinding

class StandbyHomeFragment : AllFilesAccessFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the view tree is not held after the
     * view is destroyed; every later use goes through a safe call.
     */
    private var binding: StandbyHomeBinding? = null
    /**
     * Index order is the mode number used by selectMode and by the stored powerSaveMode: 0 is
     * superPowerSaveItem, 1 is powerSaveItem and 2 is defaultSaveItem.
     */
    private val items = arrayListOf<StandbyHomeItem>()


    val permissionHelper: Lazy<StoragePermissionDialogFragment> =
        lazy { StoragePermissionDialogFragment() }


    /**
     * Read from prefs once, when the fragment is constructed; selectMode changes it, but it is
     * written back to prefs only in onActivityResult.
     */
    var selectedMode = AppEventsSettings.prefs.powerSaveMode



    /**
     * Does nothing while the rows have not been added yet, or when position is outside
     * 0..lastIndex; for example, -1 or 3 leave every row and setting unchanged.
     */
    fun selectMode(position: Int) {
        if (items.isNotEmpty()) {
            if (position >= 0 && position <= items.lastIndex) {
                items[position].viewDetailViewTv.visibility = View.VISIBLE
                items[position].checkIv.setImageResource(R.drawable.radio_select)

                // Resets every other row, so exactly one row shows its detail text and the
                // selected radio image.
                for (index in items.indices) {
                    if (index != position) {
                        items[index].viewDetailViewTv.visibility = View.GONE
                        items[index].checkIv.setImageResource(R.drawable.radio_unselect)
                    }
                }
                // Recorded before the settings are applied, so the index is kept even when the
                // context is null and the helpers below are skipped.
                selectedMode = position
                when (position) {
                    0 -> {
                        // With no context the system helpers are skipped, but the inPowerSave flag
                        // below is still written.
                        context?.let {
                            setSilentMode(it)
                            setScreenBrightness(64, it)
                            setScreenTimeout(15000, it)
                        }
                        AppEventsSettings.prefs.inPowerSave = true
                    }
                    1 -> {
                        context?.let {
                            setSilentMode(it)
                            setScreenBrightness(77, it)
                            setScreenTimeout(25000, it)
                        }
                        AppEventsSettings.prefs.inPowerSave = true
                    }
                    // Unlike modes 0 and 1, this mode does not call setSilentMode, and it clears
                    // the inPowerSave flag.
                    2 -> {
                        context?.let {
                            setScreenBrightness(191, it)
                            setScreenTimeout(60000, it)
                        }
                        AppEventsSettings.prefs.inPowerSave = false
                    }
                }
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = StandbyHomeBinding.inflate(inflater, container, false);
        this.binding = binding
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so the dialog can appear again each time the user returns
        // without granting access; the lazy holder reuses one dialog instance.
        if (!Settings.System.canWrite(requireContext())) {
            val dialog = permissionHelper.value
            dialog.onGrantedCallback = BatteryUiCallback(this, 4)
            dialog.showSafely(parentFragmentManager)
        }
        // Runs whether or not access was granted, and calls the system helpers again on each
        // resume.
        selectMode(AppEventsSettings.prefs.powerSaveMode)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.toolbar?.backBtn?.setOnClickListener(StandbyClickListener(this))
        // The lazy value is read at once and cast to OnBackPressedCallback, which throws if the
        // factory returns another type; the callback is tied to viewLifecycleOwner, so it is
        // removed when the view is destroyed.
        val backCallbackLazy = lazy(LazyValueFactory(this, 8))
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backCallbackLazy.value as OnBackPressedCallback
        )

        this.binding?.run {
            val batteryStatus = BatteryTracker.currentStatus()
            titleText.text = context?.getString(R.string.battery_saver_set_up_title)
            hoursText.text = batteryStatus.hour.toLong().formatTwoDigits()
            minutesText.text = batteryStatus.minute.toLong().formatTwoDigits()
            // onViewCreated runs again each time the view is recreated, so clearing first keeps
            // the list at exactly three rows.
            items.clear()
            items.add(superPowerSaveItem)
            items.add(powerSaveItem)
            items.add(defaultSaveItem)
            items.forEachIndexed() { index, item ->
                val type = when (index) {
                    0 -> 0
                    1 -> 1
                    else -> 2
                }
                // The average of an empty list is NaN, which the next line turns into 0, so every
                // row then shows zero hours and zero minutes.
                val average = BatteryTracker.instance.dischargeRates.average()

                val currentPower = BatteryLevelReader.read()
                // Example: an average of 60000 and a level of 50 give 3,000,000. Type 0 multiplies
                // this by 2.5, giving 7,500,000, and type 1 multiplies it by 1.5, giving
                // 4,500,000.
                val finishMilli = ((if (average.isInfinite() || average.isNaN()) 0.0 else average) * currentPower).toLong()
                // The stronger saving modes get a proportionally longer estimate
                val finishDuration = when (type) {
                    0 -> {
                        (finishMilli * 2.5f).toLong().splitDuration()
                    }
                    1 -> {
                        (finishMilli * 1.5f).toLong().splitDuration()
                    }
                    else -> {
                        finishMilli.splitDuration()
                    }
                }
                // The formatted string resource is parsed as HTML, so any markup it contains is
                // rendered instead of shown as text.
                item.contentTv.text = Html.fromHtml(
                    getString(
                        R.string.standby_screen_time_info,
                        finishDuration.hours.toString(),
                        finishDuration.minutes.toString()
                    )
                )
                val clickIndex = index
                item.setOnClickListener(ActionClickListener(type, 0, this@StandbyHomeFragment))
                item.viewDetailViewTv.setOnClickListener(StandbyClickListener(clickIndex, this@StandbyHomeFragment))
            }
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request code 1002 is handled here; if write access is still missing, nothing is
        // stored and the rows stay as they were.
        if (requestCode == 1002) {
            if (Settings.System.canWrite(requireContext())) {
                AppEventsSettings.prefs.powerSaveMode = selectedMode
                selectMode(selectedMode)
            }
        }
    }

}
