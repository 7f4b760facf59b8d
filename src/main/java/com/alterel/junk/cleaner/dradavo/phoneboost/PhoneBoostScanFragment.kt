/*
 * Runs a timed scan screen on top of AllFilesAccessFragment. onCreate logs three analytics events
 * and sets a flag before any view exists. onCreateView inflates the layout and builds a binding
 * only when every required child view is found, and throws otherwise. onViewCreated ties the
 * toolbar back button and system back to the view lifecycle, then starts a setup coroutine.
 * onDestroyView cancels the animator, dismisses the exit dialog and clears the binding, so the
 * binding is non-null only between a successful onCreateView and onDestroyView.
 */
package com.alterel.junk.cleaner.dradavo.phoneboost

import com.facebook.appevents.i_2
import com.facebook.appevents.g_2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.activity.OnBackPressedCallback
import android.animation.ValueAnimator
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.ads.DispatchingLambda
import app.boost.scan.ItemInfo
import app.boost.scan.PhoneBoostScanAnimatorLambda
import app.boost.scan.ScanFragmentSetupLambda
import app.dialogs.RateDialogFragment
import app.junk.scan.AllFilesAccessFragment
import app.junk.scan.JunkScanViewModel
import app.notification.FragmentClickListener
import app.util.AnalyticsLogger
import app.util.isStatusCacheExpired
import app.ui.binding.PhoneBoostScanBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.airbnb.lottie.LottieAnimationView
import com.alterel.junk.cleaner.dradavo.AppToolbar
import com.alterel.junk.cleaner.dradavo.R
import com.alterel.junk.cleaner.dradavo.view.ScanView
import com.facebook.appevents.ViewFinder
import com.lihang.ShadowLayout
import com.opensource.svgaplayer.SVGAImageView

class PhoneBoostScanFragment : AllFilesAccessFragment() {

    /**
     * Null before onCreateView and after onDestroyView, so every read goes through a safe call.
     */
    var binding: PhoneBoostScanBinding? = null
    var shouldAnimate = true
    var isScanning = true

    /**
     * Built on first access. onDestroyView casts it to ValueAnimator and cancels it, so if nothing
     * used it earlier, teardown is what creates it.
     */
    private val animator by lazy(PhoneBoostScanAnimatorLambda(this, 1))

    val scanDurationMs = 4000L

    /** The apps the scan found; the scan sets it before reporting. */
    var scannedApps: List<ItemInfo> = ArrayList()

    /**
     * Scoped to the host activity, so fragments of the same activity share this instance and it
     * outlives this fragment's view.
     */
    val viewModel: JunkScanViewModel by activityViewModels()

    private val viewModel2: JunkScanViewModel by activityViewModels()

    /**
     * Runs once per fragment instance, not on each view recreation, so the events below are logged
     * once per screen entry.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsLogger.logEvent2("PM_SCAN_PAGE")
        AnalyticsLogger.logEvent2("INT_CHANCE")
        AnalyticsLogger.logEvent2("NAT_CHANCE")
        isStatusCacheExpired
        g_2.o().enterHomeFirst = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?

    ): View? {

        val view = inflater.inflate(
            R.layout.fragment_phone_boost_scan,

        container, false)

        // Id reported when a required child view is missing
        var missingId = R.id.ll_action
        // Lookups run in a fixed order, and missingId is set to each id just before it is checked,
        // so the exception names the first absent view. If ll_action and fl_ad_switch are found
        // but fl_native is not, the message names fl_native.
        val llAction = i_2.g(R.id.ll_action, view) as RelativeLayout?
        if (llAction != null) {
            missingId = R.id.fl_ad_switch
            val flAdSwitch = i_2.g(R.id.fl_ad_switch, view) as SVGAImageView?
            if (flAdSwitch != null) {
                missingId = R.id.fl_native
                val flNative = i_2.g(R.id.fl_native, view) as ConstraintLayout?
                if (flNative != null) {
                    missingId = R.id.iv_native_bg
                    val ivNativeBg = i_2.g(R.id.iv_native_bg, view) as ImageView?
                    if (ivNativeBg != null) {
                        missingId = R.id.iv_native_bg_lottie
                        val ivNativeBgLottie = i_2.g(R.id.iv_native_bg_lottie, view) as LottieAnimationView?
                        if (ivNativeBgLottie != null) {
                            missingId = R.id.mScanView
                            val mScanView = i_2.g(R.id.mScanView, view) as ScanView?
                            if (mScanView != null) {
                                missingId = R.id.tv_bottom_tips
                                val tvBottomTips = i_2.g(R.id.tv_bottom_tips, view) as ShadowLayout?
                                if (tvBottomTips != null) {
                                    missingId = R.id.toolbar
                                    val toolbar = i_2.g(R.id.toolbar, view) as AppToolbar?
                                    if (toolbar != null) {
                                        // Assumes the layout's root is a LinearLayout, and throws
                                        // ClassCastException otherwise.
                                        val layout = view as LinearLayout
                                        binding = PhoneBoostScanBinding(layout, ivNativeBg, ivNativeBgLottie, mScanView,
                                            toolbar, 9
                                        )
                                        return layout
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric id into its
        // resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (animator as ValueAnimator).cancel()
        // exitDialog belongs to the fragment, not the view, so it is dismissed on every view
        // teardown.
        exitDialog.dismissSafely()
        // Cleared last, after the animation and dialog have been stopped, so nothing touches a
        // stale binding during teardown.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewFinder.backgroundPopupPending = true
        val toolbar = binding?.toolbar
        val backBtn = toolbar?.backBtn
        backBtn?.setOnClickListener(
            FragmentClickListener(
                this,
                5
            )
        )

        // A lazy local whose initializer runs at the cast on the addCallback line below.
        val backPressedCallback by lazy(PhoneBoostScanAnimatorLambda(this, 0))

        // Registered with viewLifecycleOwner, so the callback is removed when the view is
        // destroyed, and a recreated view does not stack duplicates.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, backPressedCallback as OnBackPressedCallback
        )
        ViewFinder.fullScreenAdShown = false
        // Touch the view model so it is created here
        viewModel
        // lifecycleScope belongs to the fragment, not the view, so this coroutine can outlive
        // onDestroyView and must cope with binding being null.
        lifecycleScope.launch(block = ScanFragmentSetupLambda(this, null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Created once when the fragment is constructed and reused across view recreations; its result
     * callback is bound to this fragment.
     */
    val exitDialog = RateDialogFragment().apply {
        setCancelable(true)
        onResultCallback = DispatchingLambda(this@PhoneBoostScanFragment, 23)
    }
}
