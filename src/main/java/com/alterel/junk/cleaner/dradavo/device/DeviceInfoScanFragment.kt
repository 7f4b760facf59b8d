/*
 * Runs a timed device-info scan screen. It inflates the scan layout, checks that each required
 * view exists, and keeps a ScanBinding over them until the view is destroyed. onViewCreated stamps
 * a time on the object from g_2.o(), sets ViewFinder flags, and wires the back button and system
 * back to handlers from ClickDispatcher and DeviceInfoLazyFactory. It then logs page events and
 * launches deviceInfoStartScan in the view's lifecycle scope. runScanSequence plays the
 * animations, waits three seconds, suspends on the lazily built cfg's awaitShow, then records a
 * time and navigates to the device info screen.
 */
package com.alterel.junk.cleaner.dradavo.device

import com.facebook.appevents.i_2
import com.facebook.appevents.g_2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.alterel.junk.cleaner.dradavo.App
import com.alterel.junk.cleaner.dradavo.AppToolbar
import com.alterel.junk.cleaner.dradavo.R
import com.alterel.junk.cleaner.dradavo.view.ScanView
import com.facebook.appevents.AppEventsSettings
import com.facebook.appevents.ViewFinder
import com.opensource.svgaplayer.SVGAImageView
import kotlinx.coroutines.delay
import app.ads.BatteryUiCallback
import app.ads.ClickDispatcher
import app.ui.binding.ScanBinding
import app.device.battery.DeviceInfoLazyFactory
import app.device.battery.deviceInfoStartScan
import app.dialogs.RateDialogFragment
import app.navigation.NavigationHelper
import app.junk.scan.AllFilesAccessFragment
import app.junk.scan.JunkScanViewModel
import app.util.AnalyticsLogger
import app.util.createIntAnimator
import app.util.navigateSafely
import app.util.playLottie

class DeviceInfoScanFragment : AllFilesAccessFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView. Every later access uses ?., so calls
     * after the view is gone, from runScanSequence for example, skip the UI work instead of
     * crashing.
     */
    var _b: ScanBinding? = null

    private val scanVm: JunkScanViewModel by activityViewModels()

    /**
     * Built on first use by DeviceInfoLazyFactory with selector 0. runScanSequence casts it to
     * RateDialogFragment, so any other type returned here fails there with ClassCastException.
     */
    val cfg by lazy(DeviceInfoLazyFactory(this, 0))

    @Override
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    @Override
    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_device_scan, container, false)
        var id = R.id.mask_layer
        // id is overwritten before every lookup. When a lookup yields null and the nesting stops,
        // id still holds the missing view's resource for the exception below. Lookups run in the
        // order mask layer, phone SVGA, desktop content, animation, scan view, toolbar.
        val maskLayer = i_2.g(id, view) as RelativeLayout?
        if (maskLayer != null) {
            id = R.id.phone_svga
            val phoneStatusView = i_2.g(id, view) as SVGAImageView?
            if (phoneStatusView != null) {
                id = R.id.cl_desktop_content
                val homeScreenView = i_2.g(id, view) as ConstraintLayout?
                if (homeScreenView != null) {
                    id = R.id.animation_view
                    val animationView = i_2.g(id, view) as LottieAnimationView?
                    if (animationView != null) {
                        id = R.id.scan_view
                        val scanView = i_2.g(id, view) as ScanView?
                        if (scanView != null) {
                            id = R.id.toolbar
                            val toolbar = i_2.g(id, view) as AppToolbar?
                            if (toolbar != null) {
                                // Only the root, animation view, scan view and toolbar go into the
                                // binding; the first three looked-up views are only required to
                                // exist. The root cast needs the layout's root to be a
                                // LinearLayout.
                                _b = ScanBinding(view as LinearLayout, animationView, scanView, toolbar, 0)
                                return view
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested null checks fails. getResourceName turns the stored
        // id into its resource name for the message.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
    }

    @Override
    public override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here keeps the fragment from holding the destroyed view tree while
        // the fragment object itself lives on.
        _b = null
    }

    @Override
    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        App.instance
        g_2.o().batteryOptTime = System.currentTimeMillis()
        ViewFinder.backgroundPopupPending = true
        ViewFinder.homePopupType = 2

        _b?.topBar?.backBtn?.setOnClickListener(ClickDispatcher(this, 7))

        // The callback object comes from DeviceInfoLazyFactory with selector 1 and must be an
        // OnBackPressedCallback. Registering it with viewLifecycleOwner makes the dispatcher
        // remove it when the view is destroyed, so recreated views do not stack duplicate
        // callbacks.
        val backPressedCallback = lazy(DeviceInfoLazyFactory(this, 1))
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressedCallback.value as OnBackPressedCallback
        )

        AnalyticsLogger.logEvent2("BAT_SCAN_PAGE")
        AnalyticsLogger.logEvent2("INT_CHANCE")
        AnalyticsLogger.logEvent2("NAT_CHANCE")
        ViewFinder.fullScreenAdShown = false
        // launchWhenCreated ties the coroutine to the view lifecycle, so it is cancelled together
        // with the view.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated { deviceInfoStartScan() }
    }

    /**
     * The scanner tip text and an animator driven by BatteryUiCallback start first, then the
     * function suspends. It must run in a coroutine, and if that coroutine is cancelled during the
     * delay or awaitShow, the timestamp and navigation below never run.
     */
    suspend fun runScanSequence() {
        _b?.icHome?.let { it.playLottie("battery_info_scan.json", -1) }

        _b?.scanner?.let {
            it.tipsTv.text = getString(R.string.battery_info_enable)
            val anim = createIntAnimator(this, 0, 1000, 3000L, false, onUpdate = BatteryUiCallback(it, 12)::invoke)
            anim.start()
        }

        // The pause matches the 3000L given to createIntAnimator above. After it, cfg is cast and
        // awaitShow must return before the timestamp and navigation.
        delay(3000L)
        (cfg as RateDialogFragment).awaitShow()
        AppEventsSettings.prefs.boostRedItemTime = System.currentTimeMillis()
        // navigateSafely is called through a nullable controller, so when findNavController yields
        // null no navigation happens.
        NavigationHelper.findNavController(this)?.navigateSafely(R.id.action_deviceScanFragment_to_deviceInfoFragment)
    }
}
