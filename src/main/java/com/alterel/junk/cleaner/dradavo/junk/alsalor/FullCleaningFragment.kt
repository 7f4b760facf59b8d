package com.alterel.junk.cleaner.dradavo.junk.alsalor

import com.facebook.appevents.AppEventsSettings
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.alterel.junk.cleaner.dradavo.R
import app.ads.ClickDispatcher
import app.ads.DispatchingLambda
import app.alsalor.scan.ApplyScanListUpdate
import app.alsalor.scan.NavigateToCleanCategory
import app.alsalor.scan.alsaLorAnimJob
import app.dialogs.RatingDialog
import app.dialogs.createCancelableDialog
import app.ui.handlers.BackPressCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import app.junk.scan.AllFilesAccessFragment
import app.junk.scan.JunkScanViewModel
import app.util.AnalyticsLogger
import app.util.playLottie
import app.ui.binding.ToolbarSvgaBinding
import kotlin.coroutines.resume

/**
 * The deep-clean cleaning page: deletes the files the previous page put into selectedAudios
 * (ApplyScanListUpdate, by fromType), plays the cleaning animation (alsaLorAnimJob), shows the
 * result, then the rating dialog, then opens the result page.
 */
class FullCleaningFragment : AllFilesAccessFragment() {

    @JvmField
    var binding: ToolbarSvgaBinding? = null
    @JvmField
    var fromType: Int = 0
    private var fromFunType = 0
    val viewModel: JunkScanViewModel by activityViewModels()
    private var title: String = ""
    /**
     * The "leave now?" dialog; lazy, so it is created only when first shown or awaited.
     */
    val cleanerLazy = lazy {
        createCancelableDialog(true).apply { onResultCallback = DispatchingLambda(this@FullCleaningFragment, 10) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (binding == null) {
            ToolbarSvgaBinding.inflate(inflater, container, false).apply {
                this@FullCleaningFragment.binding = this
            }
        }
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding?.svgaView?.let {
            it.f(true)
            it.d()
        }
        binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding?.svgaView?.let {
            it.f(true)
            it.d()
        }
        binding = null
    }

    override fun onStart() {
        super.onStart()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsLogger.logEvent2("DEEP_CLEAN_PAGE")
        // Missing arguments leave the defaults: both types 0 and an empty title.
        arguments?.let {
            fromType = it.getInt("from_type", 0)
            fromFunType = it.getInt("from_fun_type", 0)
            title = it.getString("from_title", "")
        }

        if (fromType == 6) {
            AnalyticsLogger.logEvent2("SC_CLEAN_PAGE")
        }

        // The files go while the animation runs (on the main thread, since the view model updates
        // its lists as it deletes); both run in lifecycleScope, so they stop with the fragment.
        lifecycleScope.launch(block = ApplyScanListUpdate(this, null) as suspend CoroutineScope.() -> Unit)
        binding?.let { b -> lifecycleScope.launch { alsaLorAnimJob(b, this@FullCleaningFragment) } }
        binding?.toolbar?.apply {
            backBtn.setOnClickListener(ClickDispatcher(this@FullCleaningFragment, 21))
            title = this@FullCleaningFragment.title
        }
        // Registered with viewLifecycleOwner, so it is removed with the view. Back asks before
        // leaving (BackPressCallback 21).
        val callback = BackPressCallback(this, 21)
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            callback
        )
    }

    /**
     * Shows the ad dialog, then the rating dialog if the user has not rated yet and waits for it
     * to close, then navigates by function type.
     */
    suspend fun finishCleaning() {
        cleanerLazy.value.awaitShow()

        if (!AppEventsSettings.prefs.isRating) {
            val ratingDialog = RatingDialog().apply {
                useInAppReview = true
                hostActivity = activity
            }

            ratingDialog.showSafely(parentFragmentManager)

            // Gives the rating dialog time to be added, so the isAdded and isVisible check below
            // can see it.
            delay(500)

            // Wait until the rating dialog is dismissed, or go on at once if it is not shown
            suspendCancellableCoroutine<Boolean> { cont ->

                if (ratingDialog.isAdded && ratingDialog.isVisible) {
                    ratingDialog.onDismissAction = {
                        cont.resume(value = true)
                    }
                } else {
                    cont.resume(true)
                }
            }
        }
        // No function type means 9; type 6 continues with type 8 afterwards
        val type = when (fromFunType) {
            // For example, fromFunType 0 navigates with 9, and 6 navigates with 6 and leaves
            // fromFunType at 8 for later.
            0 -> 9
            else -> fromFunType
        }
        if (type == 6) {
            fromFunType = 8
        }

        // Waits until the fragment is resumed again, for example after the in-app review, before
        // navigating.
        lifecycleScope.launchWhenResumed(NavigateToCleanCategory(this, type, null) as suspend CoroutineScope.() -> Unit)
    }

    /** The "cleaned" state: title, the lottie tick, no svga. */
    fun updateCleanedViews(binding: ToolbarSvgaBinding) {
        binding.toolbar.visibility = View.INVISIBLE
        binding.subtitleText.visibility = View.INVISIBLE
        getString(R.string.deep_clean_bad).apply {
            binding.titleText.text = this
        }
        binding.svgaView.visibility = View.GONE

        val animationView = binding.animationView
        animationView.visibility = View.VISIBLE
        AnalyticsLogger.logEvent2("DEEP_CLEAN_SUC")
        animationView.playLottie("ok.json", 1)
    }

    companion object {
        /** finishCleaning in the static form that ScanContinuation re-enters. */
        @JvmStatic
        suspend fun awaitCleanState(fragment: FullCleaningFragment) = fragment.finishCleaning()
    }
}
