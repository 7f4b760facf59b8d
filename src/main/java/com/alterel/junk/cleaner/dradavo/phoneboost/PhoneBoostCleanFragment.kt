/*
 * Runs the boost cleaning screen. It binds an ad-loading layout by hand, hooks back handling to
 * the view lifecycle, and starts its start routine in the fragment's lifecycleScope once the view
 * exists. The companion's static helpers decide what follows: runCleanProcess either offers an
 * interstitial or runs the given callback at once, handleNextAction picks a destination and any
 * extra activity, and openResultPage waits for the exit dialog before opening the result.
 * onDestroyView dismisses that dialog and clears the binding, so code that runs later has to
 * expect binding to be null.
 */
package com.alterel.junk.cleaner.dradavo.phoneboost

import com.facebook.appevents.i_2
import com.facebook.appevents.g_2
import app.ads.DispatchingLambda
import app.boost.scan.CleanFragmentStartLambda
import app.boost.scan.InterstitialShownLambda
import app.boost.scan.PhoneBoostCleanLazyLambda
import app.boost.scan.PhoneBoostClean_scheduleLottie
import app.boost.scan.PhoneBoostClean_startCleanAnimation
import app.boost.scan.PhoneBoostClean_toastAndNavigate
import app.dialogs.RateDialogFragment
import app.dialogs.createCancelableDialog
import app.junk.scan.AllFilesAccessFragment
import app.navigation.NavigationHelper
import app.notification.FragmentClickListener
import app.ui.binding.AdLoadingBinding
import app.util.AnalyticsLogger
import app.util.AppUtils
import app.util.navigateSafely

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope

import com.airbnb.lottie.LottieAnimationView
import com.alterel.junk.cleaner.dradavo.AppToolbar
import com.alterel.junk.cleaner.dradavo.ad.AdLoadingView
import com.alterel.junk.cleaner.dradavo.vip.VipActivity
import com.alterel.junk.cleaner.dradavo.wallpaper.WalllPaperGuideActivity
import com.facebook.appevents.ViewFinder
import com.opensource.svgaplayer.SVGAImageView

import kotlinx.coroutines.launch

class PhoneBoostCleanFragment : AllFilesAccessFragment() {

    var binding: AdLoadingBinding? = null
    var isFinished = false
    var isFirstStart = true
    /** Set when the cleaning starts. */
    var isCleaning = false
    /** Back shows the exit dialog until the cleaning is complete. */
    var exitDialogEnabled = true

    /**
     * Created once per fragment instance; openResultPage awaits this dialog before navigating.
     */
    val exitDialog: RateDialogFragment = createCancelableDialog(true).also {
        it.onResultCallback = DispatchingLambda(this, 22)
    }

    init {
        lazy(PhoneBoostCleanLazyLambda(this, 1))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131559005, container, false)
        // Binds the views by hand and reports the first one that is missing
        var missingId = 2131363802
        val adLoadingView = i_2.g(2131363802, view) as AdLoadingView?
        if (adLoadingView != null) {
            missingId = 2131364053
            val infoText = i_2.g(2131364053, view) as TextView?
            if (infoText != null) {
                missingId = 2131364522
                val lottieView = i_2.g(2131364522, view) as LottieAnimationView?
                if (lottieView != null) {
                    missingId = 2131365077
                    val svgaView = i_2.g(2131365077, view) as SVGAImageView?
                    if (svgaView != null) {
                        missingId = 2131365213
                        val toolbar = i_2.g(2131365213, view) as AppToolbar?
                        if (toolbar != null) {
                            missingId = 2131365273
                            if (i_2.g(2131365273, view) as TextView? != null) {
                                // The root must be a RelativeLayout; the TextView checked just
                                // above is only required to exist and is not passed to the
                                // binding.
                                val root = view as RelativeLayout
                                binding = AdLoadingBinding(
                                    root, adLoadingView, infoText, lottieView, svgaView, toolbar, null, 7
                                )
                                return root
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The dialog is dismissed and the SVGA view is called through the binding before binding
        // is cleared, since these null-safe calls would be skipped afterwards.
        exitDialog.dismissSafely()
        binding?.svgaView?.f(true)
        binding?.svgaView?.d()
        binding = null
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.toolbar?.backBtn?.setOnClickListener(FragmentClickListener(this, 4))

        // Reading value at once creates the callback now; it must be an OnBackPressedCallback or
        // the cast fails, and it is removed with the view's lifecycle.
        val backPressedCallback = lazy(PhoneBoostCleanLazyLambda(this, 0))
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback.value as OnBackPressedCallback)

        // lifecycleScope here belongs to the fragment, not to its view, so the routine is
        // cancelled when the fragment is destroyed rather than when the view is.
        lifecycleScope.launch { (CleanFragmentStartLambda(this@PhoneBoostCleanFragment, null) as suspend () -> Unit)() }
    }

    companion object {

        /**
         * The checks run in order and the first match wins; every branch that navigates goes to
         * the same destination. Example: with no full-screen ad shown and shouldShowBanner true,
         * the fragment navigates first and then, if an activity is attached, opens
         * WalllPaperGuideActivity.
         */
        @JvmStatic
        fun handleNextAction(fragment: PhoneBoostCleanFragment) {
            if (ViewFinder.fullScreenAdShown) {
                NavigationHelper.findNavController(fragment)?.navigateSafely(2131363609)
            } else if (AppUtils.shouldShowBanner()) {
                NavigationHelper.findNavController(fragment)?.navigateSafely(2131363609)
                val activity = fragment.activity
                if (activity != null) {
                    // Counts how often the guide has been opened
                    g_2.o().x(g_2.o().p() + 1)
                    fragment.startActivity(Intent(activity, WalllPaperGuideActivity::class.java))
                }
            } else if (AppUtils.shouldShowPromo()) {
                // The promo branch navigates only through the launched coroutine; with no attached
                // activity it neither starts VipActivity nor navigates.
                val activity = fragment.activity
                if (activity != null) {
                    val intent = Intent(activity, VipActivity::class.java)
                    intent.putExtra("from_pop", true)
                    fragment.startActivity(intent)
                    fragment.lifecycleScope.launch { PhoneBoostClean_toastAndNavigate(fragment) }
                }
            } else {
                NavigationHelper.findNavController(fragment)?.navigateSafely(2131363609)
            }
        }

        /** Shows an interstitial when allowed and then runs callback; otherwise runs it at once. */
        @JvmStatic
        suspend fun runCleanProcess(fragment: PhoneBoostCleanFragment, callback: () -> Any?) {
            // The interstitial path is taken only when no full-screen ad has been shown and the
            // g_2.o().o() check returns false; in every other case callback runs right away.
            if (!ViewFinder.fullScreenAdShown) {
                if (!g_2.o().o()) {
                    AnalyticsLogger.logEvent2("PM_INT_TIMEOK")
                    // callback is passed in two slots of checkAndShowInterstitial, and this method
                    // returns without calling it, leaving that call to checkAndShowInterstitial.
                    fragment.checkAndShowInterstitial(
                        { PhoneBoostClean_startCleanAnimation(fragment) },
                        { PhoneBoostClean_scheduleLottie(fragment) },
                        { callback() },
                        { InterstitialShownLambda.secondShow() },
                        { callback() }
                    )
                    return
                }
            }
            callback()
        }

        @JvmStatic
        suspend fun openResultPage(fragment: PhoneBoostCleanFragment) {
            // Suspends until the exit dialog is closed; only then is the result opened with
            // "from_type" = 1.
            fragment.exitDialog.await()
            // If no NavController is found, nothing is opened even after the dialog has closed.
            NavigationHelper.findNavController(fragment)?.navigateSafely(2131363745, bundleOf("from_type" to 1))
        }
    }
}
