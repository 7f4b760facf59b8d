/*
 * Runs a network scan screen gated on usage access. onViewCreated reads the access state once and
 * either starts the scan, shows a lazily built permission dialog or pops back. onResume repeats
 * the check only while scanRequested is true. Starting the scan launches NetworkScanLauncher once
 * the lifecycle reaches CREATED, loops a Lottie animation and drives a 0 to 100 value animator.
 * Every view creation also records the current time in boostHomeTime and registers a back-press
 * callback tied to the view lifecycle.
 */
package com.alterel.junk.cleaner.dradavo.network

import com.facebook.appevents.i_2
import com.facebook.appevents.g_2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.junk.scan.AllFilesAccessFragment
import app.navigation.NavigationHelper
import bindings.ClockGuideBinding
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.alterel.junk.cleaner.dradavo.AppToolbar
import app.ads.MultiCaseFunction
import app.dialogs.FragmentScope
import kotlinx.coroutines.CoroutineScope
import network.stats.NetworkScanLambda
import network.stats.NetworkScanLauncher
import app.util.createIntAnimator
import app.util.getUsageAccessState
import app.util.playLottie

/**
 * Branches on the usage access state: 1 starts the scan, 2 shows the permission dialog, 3 returns
 * to the screen below.
 */
class NetworkScanFragment : AllFilesAccessFragment() {
    var binding: ClockGuideBinding? = null
    /**
     * Starts false, and onResume ignores the access state until it is true.
     */
    var scanRequested = false
    val scanCompleteCallback =
        lazy(NetworkScanLambda(this, 2))

    /**
     * Built on the first state 2 result and then reused, so one fragment instance never creates
     * more than one dialog object.
     */
    val permissionDialog =
        lazy(NetworkScanLambda(this, 1))

    /**
     * The coroutine is launched even when the binding is null; only the animations depend on the
     * binding.
     */
    fun startScanAnimation() {
        lifecycleScope.launchWhenCreated(NetworkScanLauncher(this, null) as suspend CoroutineScope.() -> Unit)
        val b = this.binding
        if (b != null) {
            val lottieView = b.primaryView as LottieAnimationView
            lottieView.playLottie("home_network_scan.json", LottieDrawable.INFINITE)

            // The animated value runs from 0 to 100 over 3000 ms, and each update is passed to
            // MultiCaseFunction together with the binding and this fragment.
            createIntAnimator(this, 0, 100, 3000L, true, onUpdate = MultiCaseFunction(14, b, this)::invoke)
        }
    }

    /**
     * The views are checked in this order, and the first missing one throws with its resource
     * name.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(com.alterel.junk.cleaner.dradavo.R.layout.activity_network_scan, container, false)
        var id = com.alterel.junk.cleaner.dradavo.R.id.background
        val bg = i_2.g(id, view) as ConstraintLayout?
        if (bg == null) {
            val resourceName = view.getResources().getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        id = com.alterel.junk.cleaner.dradavo.R.id.lottie_scanner_advice_guide
        val lottie = i_2.g(id, view) as LottieAnimationView?
        if (lottie == null) {
            val resourceName = view.getResources().getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // The background and the toolbar are only checked for presence; they are not passed to the
        // binding.
        id = 2131365215
        val toolbar = i_2.g(id, view) as AppToolbar?
        if (toolbar == null) {
            val resourceName = view.getResources().getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        id = com.alterel.junk.cleaner.dradavo.R.id.scanner_title_tx
        val titleTx = i_2.g(id, view) as TextView?
        if (titleTx == null) {
            val resourceName = view.getResources().getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val rootView = view as LinearLayout
        this.binding = ClockGuideBinding(rootView, lottie, titleTx, 24)
        return rootView
    }

    /**
     * Usage access is checked again here. Only state 1 starts the scan; any other state returns to
     * the screen below, including 2, which shows the dialog in onViewCreated.
     */
    override fun onResume() {
        super.onResume()
        // While scanRequested is false, the choice made in onViewCreated stands and nothing
        // happens on resume.
        if (this.scanRequested) {
            val ctx = this.requireContext()
            if (getUsageAccessState(ctx) == 1) {
                this.startScanAnimation()
            } else {
                NavigationHelper.findNavController(this)?.popBackStack()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ctx = this.requireContext()
        val state = getUsageAccessState(ctx)

        // A state other than 1, 2 or 3 takes no branch, so the screen stays open with no scan
        // running.
        when (state) {
            1 -> {
                this.startScanAnimation()
            }

            2 -> {
                val binding = this.permissionDialog.value as FragmentScope
                binding.show(parentFragmentManager)
            }

            3 -> {
                NavigationHelper.findNavController(this)?.popBackStack()
            }
        }

        // This runs on every view creation, whichever branch was taken above.
        val prefs = g_2.o()
        prefs.boostHomeTime = System.currentTimeMillis()

        // Registered against the view lifecycle owner, so the callback is removed when the view is
        // destroyed.
        lazy(NetworkScanLambda(this, 0)).also { lazyBack ->
            val dispatcher = this.requireActivity().onBackPressedDispatcher
            val viewLifecycleOwner = this.getViewLifecycleOwner()
            dispatcher.addCallback(viewLifecycleOwner, lazyBack.value as OnBackPressedCallback)
        }
    }
}
