/*
 * Shows the clock guide screen. onCreateView requires an ok TextView and a ClockGuideToolbar in
 * the inflated layout, builds ClockGuideBinding from them, and throws if either is absent.
 * onViewCreated logs the page event and gives the toolbar's close icon and the ok view each a
 * ClockGuideClickListener, with 0 and 1 as the integer argument.
 */
package com.alterel.junk.cleaner.dradavo.clock

import com.facebook.appevents.ViewFinder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.junk.scan.AllFilesAccessFragment
import app.util.AnalyticsLogger
import clock.ui.ClockGuideClickListener
import com.alterel.junk.cleaner.dradavo.R
import app.ui.binding.ClockGuideBinding

class ClockGuideFragment : AllFilesAccessFragment() {

    var _binding: ClockGuideBinding? = null
    private val binding get() = _binding


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.clock_guide_fragment, container, false)
        // Tracks the ID being looked up, so the throw names the first view that was not found.
        var missingId = 2131364061
        val ok = ViewFinder.findChildViewById(2131364061, view) as TextView?
        if (ok != null) {
            missingId = 2131365215
            val toolbar = ViewFinder.findChildViewById(2131365215, view) as ClockGuideToolbar?
            if (toolbar != null) {
                // The inflated root must be a LinearLayout; it is both the returned view and the
                // binding's root.
                val layout = view as LinearLayout
                _binding = ClockGuideBinding(layout, ok, toolbar, 22)
                return layout
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsLogger.logEvent2("CS_GUIDE_PAGE")
        binding?.run {
            toolbar.close.setOnClickListener(
                ClockGuideClickListener(this@ClockGuideFragment, 0)
            )


            ok.setOnClickListener(
                ClockGuideClickListener(this@ClockGuideFragment, 1)
            )
        }
    }
}
