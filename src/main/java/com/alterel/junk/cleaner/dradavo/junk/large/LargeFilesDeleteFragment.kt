/*
 * Runs the cleaning screen for selected large files, then picks where to go once cleaning ends.
 * onViewCreated reads the "FROM" argument: 1 hands the work to deleteLargeFilesTask once the
 * fragment is resumed. Any other value plays an svga animation, adds the selected files' total
 * size to the stored cleaned size, counts that size down on screen, and starts the clearing and
 * delay coroutines. showCleanSuccess swaps the view to the finished state and clears inProgress.
 * In the companion, showInterstitialThenNavigate waits on backCallback before its clean action,
 * and navigateAfterClean takes exactly one exit route. binding exists only between onCreateView
 * and onDestroyView, so code that runs later reaches it through safe calls.
 */
package com.alterel.junk.cleaner.dradavo.junk.large

import com.facebook.appevents.g_2
import com.facebook.appevents.ViewFinder
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.ads.ClickDispatcher
import app.ads.DispatchingLambda
import app.ads.MultiCaseFunction
import app.dialogs.createCancelableDialog
import app.junk.scan.AllFilesAccessFragment
import app.junk.scan.JunkScanViewModel
import app.largefiles.AdLoadingCoroutine
import app.largefiles.DeleteDelayCoroutine
import app.largefiles.ClearSelectionCoroutine
import app.largefiles.deleteLargeFilesTask
import app.largefiles.DeleteProgressCoroutine
import app.largefiles.InterstitialShownLogger
import app.largefiles.LargeFilesAction
import app.largefiles.ToastDelayCoroutine
import app.navigation.navController
import app.ui.binding.AdLoadingBinding
import app.util.AnalyticsLogger
import app.util.AppUtils
import app.util.canNavigate
import app.util.playLottie
import app.util.playSvga
import app.util.runFloatAnimation
import com.alterel.junk.cleaner.dradavo.R
import com.alterel.junk.cleaner.dradavo.vip.VipActivity
import com.alterel.junk.cleaner.dradavo.wallpaper.WalllPaperGuideActivity
import com.facebook.appevents.AppEventsSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LargeFilesDeleteFragment : AllFilesAccessFragment() {

    /**
     * Non-null only while the view exists, so methods that run later use safe calls and do nothing
     * after onDestroyView.
     */
    @JvmField
    var binding: AdLoadingBinding? = null
    /**
     * Scoped to the host activity, so a selection made on other screens of that activity is
     * visible here.
     */
    val viewModel: JunkScanViewModel by activityViewModels()
    var inProgress = true
    private var from = 0

    /**
     * Created once per fragment instance, and showInterstitialThenNavigate suspends on its
     * awaitShow before running the clean action.
     */
    val backCallback =
        createCancelableDialog(true).apply { onResultCallback = DispatchingLambda(this@LargeFilesDeleteFragment, 15) }

    companion object {
        @JvmStatic
        fun navigateAfterClean(fragment: LargeFilesDeleteFragment) {
            // Conditions are checked in order and only the first true one runs; for example, when
            // ViewFinder.fullScreenAdShown is true, shouldShowBanner and shouldShowPromo are never
            // called.
            when {
                ViewFinder.fullScreenAdShown -> {
                    fragment.navController()?.canNavigate(R.id.mainFragment)
                }
                AppUtils.shouldShowBanner() -> {
                    val navController = fragment.navController()
                    navController?.canNavigate(R.id.mainFragment)
                    // Navigation has already been requested at this point, so a missing activity
                    // only skips the counter increment and the guide activity.
                    val act = fragment.activity ?: return
                    g_2.o().wallPaperShowTimes += 1
                    fragment.startActivity(Intent(act, WalllPaperGuideActivity::class.java))
                }
                // This branch does not navigate to the main screen itself; it starts VipActivity
                // with from_pop set and launches ToastDelayCoroutine in the fragment's
                // lifecycleScope.
                AppUtils.shouldShowPromo() -> {
                    val context = fragment.activity ?: return
                    val intent = Intent(context, VipActivity::class.java)
                    intent.putExtra("from_pop", true)
                    fragment.startActivity(intent)
                    fragment.lifecycleScope.launch(block = ToastDelayCoroutine(fragment))
                }
                else -> {
                    fragment.navController()?.canNavigate(R.id.mainFragment)
                }
            }
        }

        /**
         * Waits for the back-press gate, then shows an interstitial (unless VIP) before running the clean action.
         */
        @JvmStatic
        suspend fun showInterstitialThenNavigate(fragment: LargeFilesDeleteFragment) {
            fragment.backCallback.awaitShow()
            val cleanAction = LargeFilesAction(fragment, 1)
            // When ViewFinder.fullScreenAdShown is set or the user is VIP, no interstitial is attempted and the same
            // action runs at once.
            if (!ViewFinder.fullScreenAdShown && !AppEventsSettings.prefs.vipStatus) {
                AnalyticsLogger.logEvent2("LAR_INT_TIMEOK")
                // cleanAction is passed as two separate callbacks, so both of those outcomes end
                // in the same action.
                fragment.checkAndShowInterstitial(
                    AdLoadingCoroutine(fragment),
                    DeleteProgressCoroutine(fragment, null) as suspend () -> Unit,
                    { cleanAction.invoke() }, InterstitialShownLogger.primaryLogger, { cleanAction.invoke() }
                )
            } else {
                cleanAction.invoke()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AdLoadingBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The svga view is told to stop and release before the binding reference is dropped.
        binding?.svgaView?.f(true)
        binding?.svgaView?.d()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.toolbar?.backBtn?.setOnClickListener(ClickDispatcher(this, 27))

        val gift by lazy(LargeFilesAction(this, 0))
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, gift as OnBackPressedCallback)

        g_2.o().adImpressionTimestamp = System.currentTimeMillis()

        AnalyticsLogger.logEvent2("LAR_CLEAN_PAGE")

        // A missing arguments bundle or a missing key leaves from at 0, which takes the animated
        // path.
        arguments?.let { args -> from = args.getInt("FROM", 0) }

        if (from == 1) {
            // launchWhenResumed suspends the block while the fragment is not resumed, so the task
            // runs only in the foreground.
            lifecycleScope.launchWhenResumed { deleteLargeFilesTask(this@LargeFilesDeleteFragment) }
        } else {
            binding?.svgaView?.visibility = View.VISIBLE
            binding?.svgaView?.playSvga("storage_clean.svga", 0, true)
            var bytesTotalA = 0L
            // For example, selected files of 100 and 250 bytes give bytesTotalA = 350, and the
            // next line adds that to the running cleanedSize.
            viewModel.selectedVideos.forEach { file -> bytesTotalA += file.size }
            g_2.o().cleanedSize += bytesTotalA
            val sz = AppUtils.formatSize(bytesTotalA)
            // The displayed number runs from sz.size down to 0 over 3500 ms, and each frame value
            // is handed, together with the unit, to MultiCaseFunction(13, ...).
            binding?.let { runFloatAnimation(this, sz.size, 0f, 3500L) { v -> MultiCaseFunction(13, it, sz.unit)(v) } }
            // The selected files go while the animation plays.
            lifecycleScope.launch(Dispatchers.IO, block = ClearSelectionCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
            lifecycleScope.launchWhenResumed(DeleteDelayCoroutine(this))
        }
    }

    /** Shows the completion screen. */
    fun showCleanSuccess() {
        binding?.apply {
            svgaView.visibility = View.GONE
            animationView.visibility = View.VISIBLE
            animationView.playLottie("ok.json", 1)
            toolbar.visibility = View.INVISIBLE
            subtitleText.visibility = View.INVISIBLE
            // This is set inside binding?.apply, so inProgress stays true if the view is already
            // gone.
            inProgress = false
            // getString needs the fragment to be attached to a context.
            titleText.text = getString(R.string.clean_success)
            AnalyticsLogger.logEvent2("LAR_CLEAN_SUC")
        }
    }
}
