/*
 * Shows the charge report screen. It inflates its binding, feeds the activity-scoped scan view
 * model's chargeReports into a callback that draws them, and starts a result collector. Both the
 * toolbar back button and system back leave through finishSafely. The binding is valid only while
 * the view exists.
 */
package com.alterel.junk.cleaner.dradavo.battery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.ui.binding.ChargeReportBinding
import app.ads.BatteryUiCallback
import app.battery.coroutines.ChargeResultCollector
import app.navigation.NavigationHelper
import app.junk.scan.AllFilesAccessFragment
import app.junk.scan.JunkScanViewModel

class ChargeReportFragment : AllFilesAccessFragment() {

    companion object {
        /**
         * Another screen can post a result under this key. The payload is ignored; a result only
         * sets reportShown.
         */
        const val CHARGE_REPORT_KEY = "charge_report_key"
    }

    /**
     * Non-null only between onCreateView and onDestroyView, so code running outside that window
     * must use safe calls.
     */
    var binding: ChargeReportBinding? = null

    /**
     * Scoped to the activity, so other fragments of the same activity see the same chargeReports
     * data.
     */
    val viewModel by activityViewModels<JunkScanViewModel>()
    var reportShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getInt("from", -1)
        // The listener is registered in onCreate and cleared in onDestroy, so it spans the
        // fragment's whole life rather than just its view.
        setFragmentResultListener(CHARGE_REPORT_KEY) { _, _ ->
            reportShown = true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = ChargeReportBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        clearFragmentResultListener(CHARGE_REPORT_KEY)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The status animation view is handled before the binding is dropped, while it can still
        // be reached.
        binding?.statusSvga?.apply {
            f(true)
            d()
        }
        // Dropping the reference lets the destroyed view tree be freed while the fragment itself
        // stays alive.
        binding = null
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        binding?.toolbar?.backBtn?.setOnClickListener {
            finishSafely()
        }
        
        // Created enabled, so the dispatcher hands back presses to this callback while the view
        // exists.
        val onBackPressedCallback by lazy {
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    finishSafely()
                }
            }
        }
        // Because the callback is tied to viewLifecycleOwner, it is removed when the view is
        // destroyed, and a recreated view registers a fresh one.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressedCallback
        )
        // The loaded reports are drawn by BatteryUiCallback's charge report case.
        val observer = Observer<Any?> { BatteryUiCallback(this, 9).invoke(it) }
        // viewLifecycleOwner stops the observer along with the view, so it never runs after
        // onDestroyView has nulled the binding.
        viewModel.chargeReports.observe(viewLifecycleOwner, observer)

        // This block is tied to the fragment's lifecycle, not the view's. A new launch happens on
        // each view creation, but it is cancelled only when the fragment is destroyed.
        lifecycleScope.launchWhenCreated {
            ChargeResultCollector(this@ChargeReportFragment)
        }
    }

    /** Leaves the report: back through the navigation stack, else by closing the activity. */
    fun finishSafely() {
        val navController = NavigationHelper.findNavController(this)
        // popBackStack returns false when nothing is left to pop, for example on the graph's start
        // screen, and the activity is then finished. A null controller leads there too.
        if (navController == null || !navController.popBackStack()) {
            activity?.finish()
        }
    }
}
