/*
 * Shows the scan screen for image compression. onCreateView inflates the layout, checks that each
 * required child exists and bundles them into a ScanBinding, which onDestroyView clears again.
 * Once the view exists, onViewCreated runs ScanStartCoroutine within the view's lifecycle. It also
 * lets the toolbar back button open a lazily built dialog, and registers a back callback bound to
 * that same view lifecycle.
 */
package com.alterel.junk.cleaner.dradavo.image

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.alterel.junk.cleaner.dradavo.AppToolbar
import com.alterel.junk.cleaner.dradavo.R
import com.alterel.junk.cleaner.dradavo.ad.AdLoadingView
import com.alterel.junk.cleaner.dradavo.view.ScanView
import app.compress.FilterModeSupplier
import app.compress.ScanStartCoroutine
import app.dialogs.RateDialogFragment
import app.ui.binding.ScanBinding
import app.junk.scan.AllFilesAccessFragment
import app.junk.scan.JunkScanViewModel

class ImageCompressionScanFragment : AllFilesAccessFragment() {

    /**
     * Built on the first back-button tap only, then reused on later taps. The cast throws
     * ClassCastException at that moment if MODE_OTHERS() returns anything other than a
     * RateDialogFragment.
     */
    val sceneLazy = lazy { FilterModeSupplier.MODE_OTHERS() as RateDialogFragment }
    var loaded = false
    /**
     * Non-null only between onCreateView and onDestroyView, so code that runs outside the view's
     * lifetime must handle null.
     */
    var binding: ScanBinding? = null
    /**
     * Scoped to the host activity, so other fragments of the same activity that ask for
     * JunkScanViewModel get this same instance.
     */
    val viewModel: JunkScanViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arg = arguments
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val rootView: View = inflater.inflate(R.layout.fragment_scan, container, false)
        // Every required child must be present; a missing one is reported by its resource name
        rootView.findViewById<AdLoadingView>(2131363802)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131363802))
        rootView.findViewById<ConstraintLayout>(2131364041)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131364041))
        val lottieView = rootView.findViewById<LottieAnimationView>(2131364522)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131364522))
        val scanView = rootView.findViewById<ScanView>(2131365016)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131365016))
        val toolbar = rootView.findViewById<AppToolbar>(2131365215)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131365215))
        // The cast throws ClassCastException if the layout's root is not a LinearLayout.
        val root = rootView as LinearLayout
        binding = ScanBinding(root, lottieView, scanView, toolbar, 4)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the reference is dropped here; the next
        // onCreateView builds a fresh binding.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The scan starts only once the fragment reaches STARTED. It is paused while the fragment
        // is stopped and cancelled when its view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            ScanStartCoroutine(this@ImageCompressionScanFragment).run()
        }
        // The ?. chain sets no listener if binding, its top bar or the button is null.
        binding?.topBar?.backBtn?.setOnClickListener {
            sceneLazy.value.showSafely(parentFragmentManager)
        }
        // Enabled and empty, so it consumes the system back press. Only the toolbar button offers
        // the leave dialog.
        val onBackPressedCallback: OnBackPressedCallback by lazy {
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                }
            }
        }
        // The lazy callback is created at this first access. Because it is tied to
        // viewLifecycleOwner, it is removed when the view is destroyed, so a recreated view ends
        // up with exactly one registered callback.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, onBackPressedCallback
        )
    }

}
