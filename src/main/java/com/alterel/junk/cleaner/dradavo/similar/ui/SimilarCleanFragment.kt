/*
 * Runs the duplicate-clean screen. onCreateView inflates fragment_duplicate_clean and collects its
 * required children into an AdLoadingBinding. onViewCreated logs the page event, starts
 * loadStorageSizeCoroutine on the main dispatcher with that binding, and installs handlers for the
 * toolbar back button and the system back key. The binding exists only from onCreateView to
 * onDestroyView, so work that keeps it must cope with the view going away. navigateAfterClean in
 * the companion moves on by a safe navigation action to the result page, by starting another
 * activity, or by both.
 */
package com.alterel.junk.cleaner.dradavo.similar.ui

import com.facebook.appevents.i_2
import com.facebook.appevents.g_2
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.ads.DispatchingLambda
import app.ui.binding.AdLoadingBinding
import com.airbnb.lottie.LottieAnimationView
import com.alterel.junk.cleaner.dradavo.AppToolbar
import com.alterel.junk.cleaner.dradavo.R
import com.alterel.junk.cleaner.dradavo.ad.AdLoadingView
import com.alterel.junk.cleaner.dradavo.vip.VipActivity
import com.alterel.junk.cleaner.dradavo.wallpaper.WalllPaperGuideActivity
import com.facebook.appevents.ViewFinder
import com.opensource.svgaplayer.SVGAImageView
import consent.ConsentMappings
import app.junk.scan.AllFilesAccessFragment
import app.junk.scan.JunkScanViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.navigation.NavigationHelper
import app.notification.FragmentClickListener
import app.dradavo.similar.CleanViewToggle
import app.dradavo.similar.CleanDelayHideJob
import app.dradavo.similar.loadStorageSizeCoroutine
import app.util.AnalyticsLogger
import app.util.AppUtils
import app.util.navigateSafely
import app.viewmodel.CleanViewModel

class SimilarCleanFragment : AllFilesAccessFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null outside the view's lifetime;
     * onViewCreated reads it through let for that reason.
     */
    var binding: AdLoadingBinding? = null
    var hasPendingNavigation: Boolean = false

    /**
     * Both view models are scoped to the host activity, so other fragments of that activity get
     * the same instances.
     */
    val cleanViewModel by activityViewModels<CleanViewModel>()

    val scanViewModel by activityViewModels<JunkScanViewModel>()

    var showAnimation = true

    /**
     * Built when the fragment object is constructed, not when its view is. Each result callback
     * creates a new DispatchingLambda from this fragment and the number 24 and passes it both
     * callback arguments unchanged.
     */
    val exitDialog = ConsentMappings.newRateDialog(true).apply {
        this.onResultCallback = { d, which -> DispatchingLambda(this@SimilarCleanFragment, 24).invoke(d, which) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        val view = inflater.inflate(R.layout.fragment_duplicate_clean, group, false)

        // Every child of the layout is required; a missing one is reported by its resource name
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup is cast to a nullable view type, so an absent view falls through to
        // missing() and throws; a view of another type fails the cast instead.
        val adLoadingView = i_2.g(R.id.ad_loading_view, view) as AdLoadingView? ?: missing(R.id.ad_loading_view)
        val sizeText = i_2.g(R.id.tv_size, view) as TextView? ?: missing(R.id.tv_size)
        val lottieView = i_2.g(R.id.lottie_clean, view) as LottieAnimationView? ?: missing(R.id.lottie_clean)
        val svgaView = i_2.g(R.id.svga_clean, view) as SVGAImageView? ?: missing(R.id.svga_clean)
        val toolbar = i_2.g(R.id.toolbar, view) as AppToolbar? ?: missing(R.id.toolbar)
        val tipText = i_2.g(R.id.tv_tip, view) as TextView? ?: missing(R.id.tv_tip)
        // The layout's root must itself be a RelativeLayout, or this cast throws.
        val root = view as RelativeLayout
        binding = AdLoadingBinding(root, adLoadingView, sizeText, lottieView, svgaView, toolbar, tipText, 2)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment object can outlive its view, so dropping the binding here stops it from
        // holding views that are already destroyed.
        binding = null
    }

    override fun onViewCreated(
        view: View,
        bundle: Bundle?
    ) {
        super.onViewCreated(view, bundle)
        AnalyticsLogger.logEvent2("DUP_CLEAN_PAGE")
        // If the binding is null, nothing below runs, including registration of the back callback.
        binding?.let { binding ->
            lifecycleScope.launch(Dispatchers.Main) {
                loadStorageSizeCoroutine(this@SimilarCleanFragment, binding)
            }
            binding.toolbar.backBtn.setOnClickListener(FragmentClickListener(this@SimilarCleanFragment, 8))
            // The lazy is read on the next line, so the callback is created at once; the cast
            // throws if the provider returns anything other than an OnBackPressedCallback.
            val backCallback = lazy(CleanViewToggle(this@SimilarCleanFragment, 1))
            // Registering with viewLifecycleOwner removes the callback when the view is destroyed,
            // so a recreated view adds a fresh one without stacking old ones.
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                backCallback.value as OnBackPressedCallback
            )
        }
    }

    companion object {
        // Leaves the clean page: straight to the result, or first through the wallpaper guide or the VIP offer
        @JvmStatic
        fun navigateAfterClean(fragment: SimilarCleanFragment) {
            // When ViewFinder.fullScreenAdShown is set, both offers are skipped and only the result page is opened.
            if (ViewFinder.fullScreenAdShown) {
                NavigationHelper.findNavController(fragment)
                    ?.navigateSafely(R.id.action_cleanDuplicateFragment_to_cleanResultDupFragment)
            } else if (AppUtils.shouldShowBanner()) {
                // Banner branch: the result action is issued first, and the wallpaper guide is
                // then started on top, but only while the fragment still has an activity.
                NavigationHelper.findNavController(fragment)
                    ?.navigateSafely(R.id.action_cleanDuplicateFragment_to_cleanResultDupFragment)
                fragment.activity?.let {
                    g_2.o().x(g_2.o().p() + 1)
                    fragment.startActivity(Intent(it, WalllPaperGuideActivity::class.java))
                }
            } else if (AppUtils.shouldShowPromo()) {
                // Promo branch does not navigate from here: it starts VipActivity with from_pop
                // set to true and then runs CleanDelayHideJob in the fragment's lifecycleScope.
                // With no activity attached, this branch does nothing.
                fragment.activity?.let {
                    fragment.startActivity(
                        Intent(it, VipActivity::class.java).apply {
                            putExtra("from_pop", true)
                        })
                    fragment.lifecycleScope.launch { CleanDelayHideJob(fragment).run() }
                }
            } else {
                // Fallback when neither offer applies: the same result action as the first branch.
                NavigationHelper.findNavController(fragment)
                    ?.navigateSafely(R.id.action_cleanDuplicateFragment_to_cleanResultDupFragment)
            }
        }
    }
}
