/*
 * Runs the last step of photo compression: once the fragment has started, it hands itself to
 * compressStart. The result path goes through animateCleanResult, which plays a clean animation
 * and counts the freed size down. It then goes through showDoneAndNavigate, which switches to a
 * done animation and moves on to the big files page. The view binding is the shared state and
 * exists only between onCreateView and onDestroyView, so each later step checks it for null and
 * does no view work once the view is gone.
 */
package com.alterel.junk.cleaner.dradavo.image

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.compress.FilterModeSupplier
import app.compress.compressStart
import app.dialogs.RateDialogFragment
import app.junk.scan.JunkScanViewModel
import app.navigation.NavigationHelper
import app.ui.binding.ToolbarSvgaBinding
import app.util.AnalyticsLogger
import app.util.AppUtils
import app.util.navigateSafely
import app.util.playLottie
import app.util.playSvga
import app.util.runFloatAnimation
import app.util.startColorAnimation
import com.alterel.junk.cleaner.dradavo.R
import kotlinx.coroutines.delay

class ImageCompressionCleanFragment : Fragment() {


    private var binding: ToolbarSvgaBinding? = null
    var startType: Int = 2

    val viewModel: JunkScanViewModel by activityViewModels()
    var inProgress = true
    /** The leave dialog that back offers while the photos are being replaced. */
    val backCallback = lazy { FilterModeSupplier.MODE_ALL() as RateDialogFragment }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stays 2 when there are no arguments; if arguments exist without "start_type",
        // Bundle.getInt gives 0 instead.
        arguments?.let { startType = it.getInt("start_type") }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.toolbarView?.backBtn?.setOnClickListener { view ->
            findNavController().popBackStack()
        }

        // This local callback is enabled with an empty handler, so while the view lives the system
        // back press is consumed and ignored; only the toolbar button pops the page.
        val backCallback by lazy {
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {}
            }
        }

        val activity = requireActivity()
        activity.onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)

        // Replaces the originals (start_type 1) or just shows the done page, once at least STARTED.
        lifecycleScope.launchWhenStarted {
            compressStart(this@ImageCompressionCleanFragment)
        }
    }

    companion object {

        /**
         * Lives in the companion yet can read the private binding; it reads binding again at each
         * step because this suspend call may outlast the view.
         */
        suspend fun animateCleanResult(fragment: ImageCompressionCleanFragment, cleanedSize: Long) {
            try {
                fragment.binding?.let { binding ->
                    binding.body.apply {
                        isVisible = true
                        playSvga("storage_clean.svga", 0, true)
                    }
                }
                val formatted = AppUtils.formatSize(cleanedSize)
                fragment.binding?.let { binding ->
                    binding.statusLabel.text = formatted.toString()
                    // With a formatted size of 12.5 and unit MB, the label runs from about "12.5
                    // MB" down to "0.0 MB" over 3000 ms.
                    val unit = formatted.unit

                    // counts the shown size down to zero
                    runFloatAnimation(fragment, formatted.size, 0f, 3000) { value ->
                        binding.statusLabel.text = "$value $unit"
                    }

                    fragment.startColorAnimation(3000) { color ->
                        binding.statusLabel.setTextColor(color as Int)
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Matches the 3000 ms countdown and colour fade, so the done page follows them; it
            // runs even if the block above threw, since the catch only prints the trace.
            delay(3000)
            fragment.showDoneAndNavigate()
        }
    }

    suspend fun showDoneAndNavigate() {
        // apply returns the binding, so the elvis return fires only when the view is gone, which
        // also skips the analytics event and the navigation.
        binding?.apply {
            inProgress = false
            statusLabel.isVisible = false
            toolbarTitle.text = getString(R.string.duplicate_files_saved)
            toolbarView.isInvisible = true
            lottieView.isVisible = true
            body.isGone = true
            lottieView.playLottie("ok.json", 1)
        } ?: return

        // Gives the ok.json animation 1600 ms before leaving; a null NavController skips the
        // navigation.
        delay(1600)
        AnalyticsLogger.logEvent2("COM_COMLETE")

        NavigationHelper.findNavController(this)?.navigateSafely(R.id.action_image_clean_to_bigFiles, bundleOf("from_type" to 10))
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_image_compression_clean, container, false)
        // Built by hand from view ids; the layout root must be a RelativeLayout or this cast
        // throws.
        binding = ToolbarSvgaBinding(view as RelativeLayout, view.findViewById(R.id.tv_size), view.findViewById(R.id.lottie_clean),
            view.findViewById(R.id.svga_clean), view.findViewById(R.id.toolbar), view.findViewById(R.id.tv_title), 0)
        return view
    }
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
