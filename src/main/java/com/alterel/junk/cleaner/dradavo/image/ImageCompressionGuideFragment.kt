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
import app.media2.LayoutBinding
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


    private var binding: LayoutBinding? = null
    private val requestManager by lazy { Glide.with(this) }
    private val viewModel: JunkScanViewModel by activityViewModels()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_image_compression_guide, container, false)
        binding = LayoutBinding.bind(view)
        return view
    }
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsLogger.logEvent2("COM_GUIDE_PAGE")
        
        binding?.cache?.setOnClickListener {
            // Opens the media screen only with all-files access. Otherwise it requests that access
            // instead of navigating.
            if (hasAllFilesAccess()) {
                findNavController().navigate(R.id.action_image_gallery_to_media_all)
            } else {
                requestAllFilesAccessPermission()
            }
        }

        val backCallback by lazy {
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {

                }
            }
        }
        val activity = requireActivity()
        // The empty handler swallows the system back press while this view exists. The callback is
        // removed with the view lifecycle.
        activity.onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        binding?.let { guideBinding ->
            guideBinding.loader.setOnClickListener {
                findNavController().navigate(R.id.action_image_gallery_to_media_status)
            }

            // Runs once the fragment is at least CREATED.
            lifecycleScope.launchWhenCreated {

                // Started first so duplicate loading overlaps the apps query on the IO dispatcher.
                // It is awaited inside that block.
                val resultTask = async {
                    ImageUtils.loadDuplicateImages(requireContext())
                }

                // The apps list is only used inside the block and is dropped here.
                val (_, duplicates, size) = withContext(Dispatchers.IO){

                    val apps = AppUtils.getAppsList(requireContext(), true)
                    val dups = resultTask.await()
                    val totalSize = dups?.totalSize ?: 0L + apps.size
                    Triple(apps,dups,totalSize)
                }


                duplicates?.let {
                    // The preview is loaded only when the total size is positive.
                    if(size > 0){
                        // Prefers the result's own path when it is non-empty, otherwise the first
                        // entry's thumbnail.
                        val extraImg = if(it.path() != "") it.path() else if(it.entries.isNotEmpty()) it.entries.first().thumbnailPath else "null"
                        // Loads into the same view that the bundled image below fills at start.
                        requestManager.load(extraImg).into(guideBinding.extra)
                    }
                }
            }

            // Bundled images are shown regardless of the scan result. They are set through a
            // CustomTarget, so the request is not bound to the view itself.
            requestManager.load(R.mipmap.apk_2).into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    guideBinding.extra.setImageDrawable(resource)
                }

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
}
