/*
 * Runs the large-file scan screen. onCreateView inflates and keeps the binding, and onViewCreated
 * prepares the screen: it clears the video selection in the activity-wide view model, wires the
 * toolbar back button and a back-press callback, logs the page event and starts the scan
 * animation. The scan is launched from a coroutine that waits until the fragment is started, and
 * the binding is released again in onDestroyView.
 */
package com.alterel.junk.cleaner.dradavo.junk.large

import com.facebook.appevents.ViewFinder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.ads.ClickDispatcher
import app.ads.DispatchingLambda
import com.alterel.junk.cleaner.dradavo.databinding.FragmentLargeFilesScanBinding
import consent.ConsentMappings
import app.largefiles.ProviderFactory
import app.largefiles.scanStartCoroutine3
import app.junk.scan.AllFilesAccessFragment
import app.junk.scan.JunkScanViewModel
import app.util.AnalyticsLogger
import app.util.playLottie

class LargeFilesScanFragment : AllFilesAccessFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView. Every use goes through safe calls, so
     * code running outside that window does nothing.
     */
    var binding: FragmentLargeFilesScanBinding? = null
    val scanBinding get() = binding?.scanPage
    @JvmField
    var scanStarted = false

    /**
     * activityViewModels shares one instance with the host activity and its other fragments, so
     * the selection cleared below is shared state.
     */
    val viewModel: JunkScanViewModel by activityViewModels()

    val backCallback = ConsentMappings.newRateDialog(true).apply {
        onResultCallback = DispatchingLambda(this@LargeFilesScanFragment, 16)
    }
    val showAds = true
    var backEnabled = true
    var trackingEnabled = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentLargeFilesScanBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root

    }

    override fun onStart() {
        super.onStart()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Clearing here means each new visit to the scan screen starts with no videos carried over
        // from an earlier selection.
        viewModel.selectedVideos.clear()

        binding?.toolbar?.backBtn?.setOnClickListener(ClickDispatcher(this, 28))

        val backCallback = lazy(ProviderFactory(this, 0))
        val onBackPressedDispatcher = requireActivity().onBackPressedDispatcher
        // Tying the callback to viewLifecycleOwner removes it when the view is destroyed, so
        // recreated views do not stack callbacks. The cast throws if the lazily built value is not
        // an OnBackPressedCallback.
        onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback.value as OnBackPressedCallback)
        ViewFinder.fullScreenAdShown = false

        AnalyticsLogger.logEvent2("LAR_SCAN_PAGE")
        binding?.loadingLottie?.let { it.playLottie("large_files_scan.json", -1) }

        // Starts the large files scan
        lifecycleScope.launchWhenStarted {
            // launchWhenStarted holds the block until the fragment reaches STARTED and pauses it
            // while below. It runs in the fragment's lifecycleScope rather than the view's, so it
            // is cancelled only when the fragment itself is destroyed.
            scanStartCoroutine3(this@LargeFilesScanFragment)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so dropping the reference lets the destroyed view
        // hierarchy be released.
        this.binding = null

    }

}
