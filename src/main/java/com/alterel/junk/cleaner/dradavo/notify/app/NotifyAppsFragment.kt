/*
 * Shows a RecyclerView, backed by a NotifyAdapter in mode 0, that NotifyAppsLoader fills from a
 * coroutine on the IO dispatcher. onCreateView builds a ClockGuideBinding or throws, and
 * onViewCreated then wires the toolbar, back handling and the list. The binding is therefore
 * non-null only between onCreateView and onDestroyView. The toolbar back button and the system
 * back press both end in navigateToNotifySettings, which may navigate to notifyCenterFragment and
 * logs NC_TURNON or NC_TURNOFF.
 */
package com.alterel.junk.cleaner.dradavo.notify.app

import com.facebook.appevents.i_2
import com.facebook.appevents.g_2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.AnalyticsLogger
import app.util.navigateSafely
import checklist.NotifyAdapter
import checklist.NotifyAppsLoader
import com.alterel.junk.cleaner.dradavo.AppToolbar
import com.alterel.junk.cleaner.dradavo.R
import core.ClockGuideBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.navigation.NavigationHelper

class NotifyAppsFragment : Fragment() {
    var binding: ClockGuideBinding? = null

    /**
     * The canNavigate result decides whether navigateSafely is called toward notifyCenterFragment.
     * The event after it is logged whichever way that goes. An Exception from the controller
     * lookup, the navigation or the isTurnedOn check is printed and swallowed rather than
     * propagated to the back-press caller.
     */
    fun navigateToNotifySettings() {
        try {
            if (!NavigationHelper.canNavigate(NavigationHelper.findNavController(this), R.id.notifyCenterFragment)) {
                NavigationHelper.findNavController(this)?.let {
                    it.navigateSafely(R.id.notifyCenterFragment, null)
                }
            }
            if (g_2.o().isTurnedOn())
                AnalyticsLogger.logEvent2("NC_TURNON")
            else
                AnalyticsLogger.logEvent2("NC_TURNOFF")
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /** Back press through BackPressCallback type 7. */
    fun onBaseCreate() = navigateToNotifySettings()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView: View =
            inflater.inflate(R.layout.fragment_notify_apps, container, false)
        // Views are looked up one by one; the first missing id is reported
        var missingId = R.id.recyclerView
        val recyclerView = i_2.g(R.id.recyclerView, rootView) as RecyclerView?
        if (recyclerView != null) {
            missingId = R.id.toolbar
            val toolbar = i_2.g(R.id.toolbar, rootView) as AppToolbar?
            if (toolbar != null) {
                // The root is cast to LinearLayout, so a layout whose root is another type throws
                // ClassCastException here instead of the missing-view error below.
                val layout = rootView as LinearLayout
                binding = ClockGuideBinding(layout, recyclerView, toolbar, 25)
                return layout
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the destroyed view hierarchy be released while the fragment
        // itself lives on; later binding?. calls then do nothing.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsLogger.logEvent2("NC_SETTINGS_PAGE")
        // onBackPressed goes through the activity's back dispatcher, so the callback registered
        // below also handles this click.
        binding?.toolbar?.backBtn?.setOnClickListener { requireActivity().onBackPressed() }
        binding?.toolbar?.setColorResId(R.color.main_top_bg)
        val callback by lazy {
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    navigateToNotifySettings()
                }
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)

        val adapter = NotifyAdapter(this, 0)
        binding?.recyclerView?.let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = adapter
        }
        // The load runs in the view lifecycle scope on the background dispatcher.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO, block = NotifyAppsLoader(this, adapter, null))
    }
}
