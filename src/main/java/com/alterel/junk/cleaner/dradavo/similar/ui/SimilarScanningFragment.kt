/*
 * Runs the similar-file scanning screen and decides where the user goes once the scan ends.
 * onCreateView binds the inflated layout into a ScanBinding. onViewCreated resets the shared scan
 * state, starts the permission-check job and the looping scan animation, and watches
 * SimilarScanner's scannedLive progress. It also wires the toolbar back button and a system
 * back-press callback. The companion's goToNextPage stops any unfinished scan, then routes to the
 * all-cleaned page, the wallpaper guide or the VIP page. It reads ViewFinder.fullScreenAdShown,
 * which onViewCreated clears first, so the reset has to happen before goToNextPage runs.
 */
package com.alterel.junk.cleaner.dradavo.similar.ui

import com.facebook.appevents.i_2
import com.facebook.appevents.g_2
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.dialogs.RateDialogFragment
import app.junk.scan.AllFilesAccessFragment
import app.junk.scan.JunkScanViewModel
import app.navigation.NavigationHelper
import app.notification.FragmentClickListener
import app.notification.scan.SimilarScanner
import app.dradavo.similar.ScanDelayHideJob
import app.dradavo.similar.ScanPermissionCheckJob
import app.dradavo.similar.SimilarScanFactory
import app.ui.binding.ScanBinding
import app.util.AnalyticsLogger
import app.util.AppUtils
import app.util.CallbackObserver
import app.util.navigateSafely
import app.util.playLottie
import com.airbnb.lottie.LottieAnimationView
import com.alterel.junk.cleaner.dradavo.AppToolbar
import com.alterel.junk.cleaner.dradavo.R
import com.alterel.junk.cleaner.dradavo.ad.AdLoadingView
import com.alterel.junk.cleaner.dradavo.view.ScanView
import com.alterel.junk.cleaner.dradavo.vip.VipActivity
import com.alterel.junk.cleaner.dradavo.wallpaper.WalllPaperGuideActivity
import com.facebook.appevents.ViewFinder
import kotlinx.coroutines.launch
import ui.ActionLambda

class SimilarScanningFragment : AllFilesAccessFragment() {

    @JvmField
    var binding: ScanBinding? = null
    val viewModel by activityViewModels<JunkScanViewModel>()
    @JvmField
    val exitDialog = lazy { SimilarScanFactory(this, 0).invoke() as RateDialogFragment }

    @JvmField
    var scanStarted = true
    @JvmField
    var firstAnimPending = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            // A missing "from" argument gives -1, so the notification-click event is logged only
            // when the caller explicitly passed 3.
            val from = bundle.getInt("from", -1)
            if (from == 3) {
                AnalyticsLogger.logEvent2("DUP_NOTI_CLK")
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The root of this layout must be a LinearLayout, because the cast further down assumes
        // it.
        val inflate = inflater.inflate(2131559019, container, false)
        // Each required child is looked up in turn; the first missing one is reported by its id.
        var id = 2131363802
        if (i_2.g(2131363802, inflate) as AdLoadingView? != null) {
            id = 2131364041
            if (i_2.g(2131364041, inflate) as ConstraintLayout? != null) {
                id = 2131364522
                val lottieView = i_2.g(2131364522, inflate) as LottieAnimationView?
                if (lottieView != null) {
                    id = 2131365016
                    val scanView = i_2.g(2131365016, inflate) as ScanView?
                    if (scanView != null) {
                        id = 2131365215
                        val toolbar = i_2.g(2131365215, inflate) as AppToolbar?
                        if (toolbar != null) {
                            val root = inflate as LinearLayout
                            // binding is assigned only when all five children were found, so the
                            // binding?.let blocks in onViewCreated run only after a complete bind.
                            binding = ScanBinding(root, lottieView, scanView, toolbar, 1)
                            return root
                        }
                    }
                }
            }
        }
        // Only reached when a lookup returned null; id still holds the resource id of the child
        // that failed.
        val resourceName = inflate.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This state is reset on every view creation. A value of ViewFinder.fullScreenAdShown left over from an earlier
        // visit would otherwise send goToNextPage straight to the all-cleaned page.
        ViewFinder.fullScreenAdShown = false
        // Zeroing timeStamp and the shared scannedLive count means the observer below starts from
        // zero rather than showing the previous scan's total.
        viewModel.timeStamp = 0
        SimilarScanner.lazyInstance.value.scannedLive.value = 0
        AnalyticsLogger.logEvent2("DUP_SCAN_PAGE")
        // Launched in lifecycleScope, so the permission check is cancelled automatically if the
        // fragment is destroyed first.
        lifecycleScope.launch { ScanPermissionCheckJob(this@SimilarScanningFragment).run() }

        binding?.let { ui ->
            ui.scanner.tipsTv.setText(getString(R.string.similar_scan_progress_tips2))
            val scanAnim = ui.icHome
            scanAnim.playLottie("similar_scan.json", -1)
        }

        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed, and a recreated
        // view does not end up with two observers.
        SimilarScanner.lazyInstance.value.scannedLive.observe(viewLifecycleOwner, CallbackObserver(17) { ActionLambda(this, 17).invoke(it) })

        binding?.let {
            val backBtn = it.topBar.backBtn
            backBtn.setOnClickListener(FragmentClickListener(this, 9))
        }

        val lazyBackCallback = lazy(SimilarScanFactory(this, 1))
        // Reading value here creates the callback at once. Tying it to viewLifecycleOwner removes
        // it together with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, lazyBackCallback.value as OnBackPressedCallback)
    }

    companion object {
        @JvmStatic
        fun goToNextPage(fragment: SimilarScanningFragment) {
            val mathUtils = SimilarScanner.lazyInstance.value
            val isDoneSimilar = mathUtils.finished
            val isNotDone = !isDoneSimilar
            val shouldCancelScan = isNotDone
            // An unfinished scan is marked inactive and its job cancelled. A finished scan is left
            // untouched.
            if (shouldCancelScan) {
                val mathUtils2 = SimilarScanner.lazyInstance.value
                mathUtils2.active = false
                val scanJob = mathUtils2.scanJob
                if (scanJob != null) {
                    scanJob.cancel()
                }
            }
            if (ViewFinder.fullScreenAdShown) {
                val nav = NavigationHelper.findNavController(fragment)
                if (nav != null) {
                    nav.navigateSafely(R.id.action_similarScanning_to_similarAllCleanedFragment)
                }
                return
            }
            // This branch both navigates and starts the wallpaper guide activity. It also
            // increments wallPaperShowTimes on every pass, for example 2 becomes 3.
            val hasCriticalIssue = AppUtils.shouldShowBanner()
            if (hasCriticalIssue) {
                val nav = NavigationHelper.findNavController(fragment)
                if (nav != null) {
                    nav.navigateSafely(R.id.action_similarScanning_to_similarAllCleanedFragment)
                }
                val activity = fragment.activity
                if (activity != null) {
                    val settings = g_2.o()
                    val showTimes = settings.wallPaperShowTimes
                    settings.wallPaperShowTimes = showTimes + 1

                    val intent = Intent(activity, WalllPaperGuideActivity::class.java)
                    fragment.startActivity(intent)
                }
                return
            }
            // The promo branch does not navigate. It opens VipActivity with from_pop=true and
            // starts ScanDelayHideJob, and it returns even when the activity is null.
            val shouldShowPromo = AppUtils.shouldShowPromo()
            if (shouldShowPromo) {
                val context2 = fragment.activity
                if (context2 != null) {
                    val intent = Intent(context2, VipActivity::class.java).apply {
                        putExtra("from_pop", true)
                    }
                    fragment.startActivity(intent)
                    fragment.lifecycleScope.launch { ScanDelayHideJob(fragment).run() }
                }
                return
            }
            val navController = NavigationHelper.findNavController(fragment)
            if (navController != null) {
                navController.navigateSafely(R.id.action_similarScanning_to_similarAllCleanedFragment)
            }
        }
    }
}
