/*
 * Shows the reminder settings screen. onCreateView inflates the layout and requires three child
 * views, throwing with the name of the first one missing. onViewCreated wires the toolbar back
 * button and system back to the view lifecycle. It then loads a switch's checked state from a
 * stored flag and attaches the change listener.
 */
package com.alterel.junk.cleaner.dradavo.reminder

import com.facebook.appevents.i_2
import com.facebook.appevents.g_2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.bindings.ClockGuideBinding
import app.junk.scan.AllFilesAccessFragment
import app.largefiles.ProviderFactory
import app.listeners.CheckedChangeListener
import app.notification.FragmentClickListener
import com.alterel.junk.cleaner.dradavo.AppToolbar
import com.alterel.junk.cleaner.dradavo.R

class ReminderSettingFragment : AllFilesAccessFragment() {

    /**
     * Non-null only after a successful onCreateView; reads use safe calls.
     */
    private var binding : ClockGuideBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?

    ): View? {

        val rootView = inflater.inflate(
            R.layout.fragment_reminder_setting,
            container, false)

        // Id reported when a required child view is missing
        var missingId = R.id.item_frequency
        // Checked in order: item_frequency, then toolbar, then item_serve_time. missingId is
        // updated before each check so the message names the first absent view.
        val itemFrequency = i_2.g(R.id.item_frequency, rootView) as ReminderSettingItem?
        if (itemFrequency != null) {
            missingId = R.id.toolbar
            val toolbar = i_2.g(R.id.toolbar, rootView) as AppToolbar?
            if (toolbar != null) {
                missingId = R.id.item_serve_time
                if ((i_2.g(R.id.item_serve_time, rootView) as ReminderSettingItem?) != null) {
                    // Expects the layout root to be a RelativeLayout, and throws
                    // ClassCastException otherwise.
                    val layout = rootView as RelativeLayout
                    binding = ClockGuideBinding(
                        layout,
                        itemFrequency,
                        toolbar,
                        26
                    )
                    return layout
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar = binding?.toolbar?.backBtn
        toolbar?.setOnClickListener(
            FragmentClickListener(
                this,
                6
            )
        )

        val backPressedCallback by lazy(ProviderFactory(this, 10))

        // Tied to viewLifecycleOwner, so the callback is removed with the view and registered
        // again on each onViewCreated.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, backPressedCallback as androidx.activity.OnBackPressedCallback
        )

        binding?.item?.let {
            // The stored value is applied before the listener is attached, so setting the initial
            // state does not fire the listener.
            it.switchMaterial.isChecked = g_2.o().isUninstallReminderNotificationEnable
            it.setOnCheckedChangeListener(CheckedChangeListener (it) )

        }


    }

}
