/*
 * Shows the compression guide: two bundled photos, before and after, in zoomable image views that
 * follow each other's pinch and pan, next to their size labels. The fragment builds on
 * AllFilesAccessFragment; requestStorageAccess waits on its awaitPermission, while
 * startCompression passes the storage request to requestStoragePermission. Back presses and the
 * loader view both run the same callback from GuideLazyProvider. The binding that all view work
 * uses exists only between onCreateView and onDestroyView.
 */
package com.alterel.junk.cleaner.dradavo.image

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.junk.scan.AllFilesAccessFragment
import app.junk.scan.JunkScanViewModel
import app.compress.GuideClickListener
import app.compress.GuideLazyProvider
import app.compress.requestStoragePermission
import app.compress.updateSizeLabels
import app.ui.binding.CompressGuideBinding
import kotlinx.coroutines.launch
import app.util.AnalyticsLogger
import app.util.AppUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.alterel.junk.cleaner.dradavo.R
import com.ortiz.touchview.OnTouchImageViewListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class ImageCompressionGuideFragment : AllFilesAccessFragment() {


    private var binding: CompressGuideBinding? = null
    /**
     * Lazy, so Glide.with first runs in onViewCreated, when the fragment is attached; the requests
     * then follow the fragment's lifecycle.
     */
    private val requestManager by lazy { Glide.with(this) }
    private val viewModel: JunkScanViewModel by activityViewModels()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_image_compression_guide, container, false)
        binding = CompressGuideBinding.bind(view)
        return view
    }
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsLogger.logEvent2("COM_GUIDE_PAGE")
        
        binding?.cache?.setOnClickListener(GuideClickListener(this, 0))
        // Invoking the provider yields the callback, cast here; it is registered with the view
        // lifecycle owner, so it is dropped when the view is destroyed.
        val backCallback = GuideLazyProvider(this, 0)() as OnBackPressedCallback
        val activity = requireActivity()
        activity.onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        // Everything below needs the binding, so without a view none of the listeners or image
        // loads are set up.
        binding?.let { guideBinding ->
            guideBinding.loader.setOnClickListener { backCallback.handleOnBackPressed() }
            // Shows the sizes of the bundled before and after photos.
            lifecycleScope.launch { updateSizeLabels(this@ImageCompressionGuideFragment, guideBinding) }
            // Bundled images are shown at once. They are set through a
            // CustomTarget, so the request is not bound to the view itself.
            requestManager.load(R.mipmap.apk_2).into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    guideBinding.extra.setImageDrawable(resource)
                }

                // Nothing is cleared here, so the drawable set in onResourceReady stays in the
                // view.
                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })

            requestManager.load(R.mipmap.img_3).into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    guideBinding.state.setImageDrawable(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })

            // keeps both images at the same zoom and position
            guideBinding.extra.setOnTouchImageViewListener(object : OnTouchImageViewListener {
                // Copies the zoom and scroll of the moved view onto the other one, so both show
                // the same part of their photos; the listener on state below does the reverse.
                override fun onMove() {
                    guideBinding.state.setZoom(guideBinding.extra)
                }
            })
            guideBinding.state.setOnTouchImageViewListener(object : OnTouchImageViewListener {
                override fun onMove() {
                    guideBinding.extra.setZoom(guideBinding.state)
                }
            })
        }
    }

    /** The start button: storage access first, then on to the compression pages. */
    suspend fun startCompression() = requestStoragePermission(this)

    /**
     * Suspends until the base class's awaitPermission returns, and passes its Boolean on
     * unchanged.
     */
    suspend fun requestStorageAccess(): Boolean = awaitPermission()
}
