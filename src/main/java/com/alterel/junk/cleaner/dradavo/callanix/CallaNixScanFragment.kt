/*
 * Plays a scan animation, waits a fixed three seconds, waits on a dialog from scanFlow, then
 * navigates to the battery result destination. onCreateView builds a two-view binding.
 * onViewCreated wires the toolbar back button and system back, then starts the scan sequence in
 * the view's lifecycle scope. onDestroyView stops the animation view and drops the binding.
 */
package com.alterel.junk.cleaner.dradavo.callanix

import com.facebook.appevents.i_2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import app.callanix.ui.BatteryScanFactoryLambda
import app.callanix.ui.BatteryScanRunCoroutine
import app.ads.ClickDispatcher
import com.alterel.junk.cleaner.dradavo.AppToolbar
import com.alterel.junk.cleaner.dradavo.R
import com.opensource.svgaplayer.SVGAImageView
import app.dialogs.RateDialogFragment
import kotlinx.coroutines.delay
import app.navigation.NavigationHelper
import app.util.navigateSafely
import app.util.playSvga
import app.ui.binding.CallaNixScanBinding
import kotlinx.coroutines.launch

class CallaNixScanFragment : Fragment() {
    var binding: CallaNixScanBinding? = null
    /**
     * Created on first access in playScanSequence and then kept for the fragment's lifetime.
     */
    val scanFlow: Lazy<RateDialogFragment> = lazy { BatteryScanFactoryLambda(this, 0).invoke() as RateDialogFragment }

    /**
     * The animation starts only when the binding and view exist, but the delay, dialog wait and
     * navigation run either way.
     */
    suspend fun playScanSequence() {
        val binding = this.binding
        if (binding != null) {
            val svgaView = binding.svgaView as SVGAImageView?
            if (svgaView != null) {
                svgaView.playSvga("battery_analysis_scan.svga", 0, true)
            }
        }
        // The wait is fixed at three seconds, whatever the length of the animation.
        delay(3000L)
        (scanFlow.value as RateDialogFragment).awaitShow()
        // Navigation is skipped when no controller is found.
        val navController = NavigationHelper.findNavController(this)
        if (navController != null) {
            navController.navigateSafely(R.id.action_from_batteryDetection_to_batteryResult)
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        val view = inflater.inflate(2131558959, group, false)
        // id follows the lookup in progress, so the exception below can name the missing resource.
        var id = 2131365149
        val svgaView = i_2.g(2131365149, view) as SVGAImageView?
        if (svgaView != null) {
            id = 2131365215
            val toolbar = i_2.g(2131365215, view) as AppToolbar?
            if (toolbar != null) {
                val root = view as RelativeLayout
                binding = CallaNixScanBinding(root, svgaView, toolbar, 21)
                return root
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val binding = this.binding
        if (binding != null) {
            val svgaView = binding.svgaView as SVGAImageView?
            svgaView?.f(true)
        }
        // Cleared after the animation view has been handled above, so later code sees null and
        // skips view work.
        this.binding = null
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val binding = this.binding
        if (binding != null) {
            val toolbar = binding.toolbar as AppToolbar?
            if (toolbar != null) {
                val backBtn: View? = toolbar.backBtn
                backBtn?.setOnClickListener(ClickDispatcher(this, 4))
            }
        }
        // Registered with viewLifecycleOwner, so the callback goes away with the view.
        val backCallback = lazy(BatteryScanFactoryLambda(this, 1))
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backCallback.value as OnBackPressedCallback
        )
        // Using the view's lifecycle scope cancels the scan sequence, including its three-second
        // delay, when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { BatteryScanRunCoroutine(this@CallaNixScanFragment).run() }
    }
}
