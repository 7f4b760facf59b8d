/*
 * A before-and-after preview page whose contents come from the shared JunkScanViewModel. Its ready
 * flag splits the work into two paths. The first visit sets ready and hands the binding to
 * PreviewLoader.load inside a coroutine. Later visits read the selectedBean pair directly, load
 * both image paths as bitmaps through a lazily created Glide RequestManager, and link the two
 * images' touch listeners.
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
import com.bumptech.glide.RequestManager
import com.alterel.junk.cleaner.dradavo.R
import app.ads.ClickDispatcher
import app.ui.binding.ComparePreviewBinding
import compress.PreviewCallback
import app.compress.PreviewLazyProvider
import app.compress.PreviewLoader
import app.compress.ScaledBitmapTarget
import app.compress.ZoomSyncCallback2
import kotlinx.coroutines.launch
import app.util.AppUtils
import app.junk.scan.JunkScanViewModel
import photo.picker.PhotoInfo

/**
 * Shows the before and after images of viewModel.selectedBean side by side with their sizes.
 */
class ImageCompressionPreviewFragment : Fragment() {

    val viewModel: JunkScanViewModel by activityViewModels()
    /**
     * Assigned in onCreateView and cleared in onDestroyView. The callbacks created below receive
     * the binding object itself, not this field.
     */
    var binding: ComparePreviewBinding? = null
    var loaded = false

    /**
     * Created at the first load call from the PreviewLazyProvider result; if that result is not a
     * RequestManager, the cast throws there.
     */
    val requestManager = lazy { PreviewLazyProvider(this, 1)() as RequestManager }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ComparePreviewBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.toolbar?.backBtn?.setOnClickListener(
            ClickDispatcher(this, 14)
        )

        val backCallback: OnBackPressedCallback by lazy { PreviewLazyProvider(this, 0)() as OnBackPressedCallback }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)

        // When ready is already set, the pair is shown straight from viewModel. A null selectedBean
        // leaves the page empty.
        loaded = viewModel.ready
        if (loaded) {
            (viewModel.selectedBean as Pair<PhotoInfo, PhotoInfo>?)?.let { pair ->
                binding?.let { holder ->

                    val left = pair.first
                    // Each size label is set before its bitmap request starts, so the sizes show
                    // while the images are still loading.
                    val fmt = AppUtils.formatSize(left.size)
                    holder.firstSizeText.text = getString(R.string.ComDetailSizeTitle, fmt.toString())
                    // Glide loads asynchronously. The two requests differ only in the path and in
                    // the index given to PreviewCallback.
                    requestManager.value.asBitmap().load(left.path)
                        .into(ScaledBitmapTarget(0, PreviewCallback(holder, 0)))

                    val right = pair.second
                    val fmt2 = AppUtils.formatSize(right.size)
                    holder.secondSizeText.text = getString(R.string.AfPreviewTitle, fmt2.toString())
                    requestManager.value.asBitmap().load(right.path)
                        .into(ScaledBitmapTarget(0, PreviewCallback(holder, 1)))

                    val first = holder.firstImage
                    val second = holder.secondImage

                    // Each image keeps the other's zoom in step
                    first.setOnTouchImageViewListener(
                        ZoomSyncCallback2(holder, 0)
                    )
                    second.setOnTouchImageViewListener(
                        ZoomSyncCallback2(holder, 1)
                    )
                    // The placeholders are hidden as soon as the loads are started, not when the
                    // bitmaps arrive.
                    holder.firstPlaceholder.visibility = View.GONE
                    holder.secondPlaceholder.visibility = View.GONE
                }
            }
        } else {
            // Setting ready before launching the loader means a view created later takes the
            // direct path above.
            viewModel.ready = true
            binding?.let { holder ->
                lifecycleScope.launch { PreviewLoader(this@ImageCompressionPreviewFragment, holder).load() }
            }
        }
    }
}
