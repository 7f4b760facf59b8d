/*
 * Builds its view by looking up five required children by id, and the result throws if any of them
 * is absent. It then waits in openResultPage for the dialog from ConsentMappings.newRateDialog to
 * finish before navigating to the device result destination with from_type 3. That method is
 * started both from onViewCreated and from the dialog's result callback. The toolbar back button
 * and system back both run backPressed. onDestroyView hides the animation, dismisses the dialog
 * and drops the binding.
 */
package com.alterel.junk.cleaner.dradavo.device

import com.facebook.appevents.AppEventsSettings
import com.facebook.appevents.ViewFinder
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.alterel.junk.cleaner.dradavo.AppToolbar
import com.alterel.junk.cleaner.dradavo.R
import com.alterel.junk.cleaner.dradavo.ad.AdLoadingView
import com.alterel.junk.cleaner.dradavo.vip.VipActivity
import com.alterel.junk.cleaner.dradavo.wallpaper.WalllPaperGuideActivity
import consent.ConsentMappings
import app.encoding.SplashViews
import app.util.AppUtils
import app.util.canNavigate
import app.util.navigateSafely
import kotlinx.coroutines.launch
import app.navigation.NavigationHelper
import app.junk.scan.AllFilesAccessFragment
import app.junk.scan.JunkScanViewModel

class DeviceCleanFragment :
    AllFilesAccessFragment() {

    init {
        DeviceCleanFragment::class.simpleName
    }

    var binding: SplashViews? = null
    private var isNavigated = false
    private val viewModel by activityViewModels<JunkScanViewModel>()
    /**
     * Created once per fragment instance, so it outlives each view. The callback checks isDetached
     * and then uses viewLifecycleOwner, which exists only while a view is present.
     */
    val adLoader = ConsentMappings.newRateDialog(
        true
    ).apply {
        onResultCallback = { _, _ ->
            if (isDetached.not()) {
                viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                    openResultPage()
                }
            }
        }
    }
    /**
     * Evaluated on its first read and then cached, so later changes to isEnabled are not seen.
     * With the initial true it yields false.
     */
    val isPendingStart by lazy {
        !isEnabled
    }
    var isEnabled = true


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getInt("FROM", -1)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558970, container, false)
        // missingId is set before each lookup, so the exception names the first id whose lookup
        // returned null. For example, if the lottie lookup fails, the message names the third id.
        var missingId = 2131363802
        val adLoadingView = ViewFinder.findChildViewById(2131363802, view) as AdLoadingView?
        if (adLoadingView != null) {
            missingId = 2131364053
            val descriptionView = ViewFinder.findChildViewById(2131364053, view) as TextView?
            if (descriptionView != null) {
                missingId = 2131364522
                val lottieView = ViewFinder.findChildViewById(2131364522, view) as LottieAnimationView?
                if (lottieView != null) {
                    missingId = 2131365213
                    val toolbar = ViewFinder.findChildViewById(2131365213, view) as AppToolbar?
                    if (toolbar != null) {
                        missingId = 2131365273
                        val titleView = ViewFinder.findChildViewById(2131365273, view) as TextView?
                        if (titleView != null) {
                            // The cast requires the inflated layout's root to be a RelativeLayout.
                            val root = view as RelativeLayout
                            binding = SplashViews(root, adLoadingView, descriptionView, lottieView, toolbar, titleView, 6)
                            return root
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The animation is hidden before the binding is cleared. adLoader is dismissed here
        // because it lives longer than the view.
        binding?.run {
            (lottieView as LottieAnimationView?)?.visibility = View.GONE
        }
        adLoader.dismissSafely()

        // Cleared so the fragment keeps no destroyed views; every use goes through binding?.
        binding = null
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            (toolbar as AppToolbar?)?.backBtn?.setOnClickListener {
                backPressed()
            }
        }
        // Registered against viewLifecycleOwner, so it is removed when this view is destroyed and
        // added again for each new view.
        val callback by lazy {
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    backPressed()
                }
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
        // This is the fragment's lifecycleScope, not the view's, so the wait can continue past
        // view destruction until the fragment itself is destroyed.
        lifecycleScope.launchWhenCreated {
            openResultPage()
        }
    }

    // Leaves the screen, showing the wallpaper guide or the VIP offer when they apply.
    fun backPressed() {
        // Only the first matching check applies, and every branch navigates with the same id. The
        // banner branch also counts a wallpaper showing and opens the guide, and the promo branch
        // first opens VipActivity with from_pop true.
        if (AppEventsSettings.promoDisabled) {
            NavigationHelper.findNavController(this)?.let {
                it.canNavigate(2131363609)
            }
        } else if (AppUtils.shouldShowBanner()) {
            NavigationHelper.findNavController(this)?.let {
                it.canNavigate(2131363609)
            }
            activity?.let {
                // Incremented just before the guide starts, and skipped when the fragment has no
                // activity.
                AppEventsSettings.prefs.wallPaperShowTimes = AppEventsSettings.prefs.wallPaperShowTimes + 1
                startActivity(Intent(it, WalllPaperGuideActivity::class.java))
            }
        } else if (AppUtils.shouldShowPromo()) {
            activity?.let {
                val intent = Intent(it, VipActivity::class.java)
                intent.putExtra("from_pop", true)
                startActivity(intent)
                // Navigation runs in a coroutine started after startActivity, so the VIP screen is
                // requested first.
                lifecycleScope.launch {
                    NavigationHelper.findNavController(this@DeviceCleanFragment)?.let { navController ->
                        navController.canNavigate(2131363609)
                    }
                }
            }
        } else {
            NavigationHelper.findNavController(this)?.let {
                it.canNavigate(2131363609)
            }
        }
    }

    suspend fun openResultPage() {
        // Suspends until awaitShow returns, so navigation always comes after the dialog's flow.
        // Nothing navigates if no NavController is found.
        adLoader.awaitShow()
        NavigationHelper.findNavController(this)?.let {
            it.navigateSafely(
                R.id.action_toDeviceResult,
                bundleOf("from_type" to 3)
            )
        }
    }
}
