/*
 * Inflates a test notification layout, checks that the toolbar and every button in a fixed,
 * contiguous range of view ids are present, and keeps only the root and toolbar in a
 * GeneralHolder. onViewCreated then makes the toolbar's back button pop the parent back stack; the
 * buttons are checked but get no listeners here.
 */
package com.alterel.junk.cleaner.dradavo.testnotification

import com.facebook.appevents.i_2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import app.battery.GeneralHolder
import app.junk.scan.AllFilesAccessFragment
import com.alterel.junk.cleaner.dradavo.AppToolbar
import com.alterel.junk.cleaner.dradavo.R

class TestNotificationFragment : AllFilesAccessFragment() {

    var binding: GeneralHolder? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.item_test_notification_fragment, container, false)
        // Every test button of the layout has to be present, checked in id order
        var missingId = 2131365053
        // The range includes both ends and is walked upward, so the exception names the lowest id
        // whose result is null and skips the rest.
        for (buttonId in 2131365053..2131365074) {
            missingId = buttonId
            if (i_2.g(buttonId, view) as Button? == null) {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
        }
        missingId = 2131365215
        val toolbar = i_2.g(2131365215, view) as AppToolbar?
        if (toolbar != null) {
            // The cast assumes the layout's root is a LinearLayout.
            val layout = view as LinearLayout
            val binding = GeneralHolder(8, layout, toolbar)
            this.binding = binding
            return layout
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the binding is null, for example because onCreateView threw, the back button is left
        // unwired.
        binding?.let {
            (it.toolbar as AppToolbar?)?.backBtn?.setOnClickListener {
                parentFragmentManager.popBackStack()
            }
        }
    }
}
