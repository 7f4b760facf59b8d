/*
 * Runs the photo compression step: after logging the page view, it starts compressImages with
 * itself once the fragment is at least STARTED. Its view binding exists only between onCreateView
 * and onDestroyView. The system back press is swallowed for as long as the view lives, so the
 * toolbar button is the only way back.
 */
package com.alterel.junk.cleaner.dradavo.image

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.compress.compressImages
import app.junk.scan.JunkScanViewModel
import app.ui.binding.CompressProgressBinding
import app.util.AnalyticsLogger
import com.alterel.junk.cleaner.dradavo.R
import kotlinx.coroutines.launch

class ImageCompressionCompressFragment : Fragment() {


    var binding: CompressProgressBinding? = null
    val viewModel: JunkScanViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding was set in onCreateView just before this, so the toolbar click listener is
        // attached.
        binding?.toolbar?.backBtn?.setOnClickListener { view ->
            findNavController().popBackStack()
        }


        // Enabled with an empty handler, it consumes each back press while the view lifecycle is
        // active and is removed along with it.
        val backCallback by lazy {
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {}
            }
        }

        val activity = requireActivity()
        activity.onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)

        AnalyticsLogger.logEvent2("COM_CLEAN_PAGE")

        try {
            // Compresses the selected photos, then goes on to the pair page.
            lifecycleScope.launchWhenStarted {
                compressImages(this@ImageCompressionCompressFragment)
            }

        } catch (_: Exception) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_image_compression_compress, container, false)
        binding = CompressProgressBinding.bind(view)
        return view
    }
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
