package com.alterel.junk.cleaner.dradavo.junk.alsalor

import com.facebook.appevents.AppEventsSettings
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.alterel.junk.cleaner.dradavo.App
import com.alterel.junk.cleaner.dradavo.R
import dialogs.CleaningAdDialog
import app.dialogs.RatingDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import app.junk.scan.AllFilesAccessFragment
import scan.ResultViewModel
import app.util.AnalyticsLogger
import util.playLottie
import app.ui.binding.ToolbarSvgaBinding
import kotlin.coroutines.resume

/**
 * Shows the scan progress text, waits for the scan result, then opens either the optimizing screen
 * or the no-junk result screen. A fromType of 5 builds the list from the safe, image and video
 * lists; every other value uses viewModel.list.
 */
class FullCleaningFragment : AllFilesAccessFragment() {

    private var binding: ToolbarSvgaBinding? = null
    private var fromType: Int = 0
    private var fromFunType = 0
    private val viewModel: ResultViewModel by activityViewModels()
    private var title: String = ""
    /**
     * Lazy, so the dialog is created only when awaitAndNavigate first runs.
     */
    private val cleanerLazy = lazy {
        CleaningAdDialog()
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

        // Both loaders run in lifecycleScope, so they are cancelled when the fragment is
        // destroyed.
        if (fromType == 5) {
            lifecycleScope.launch {
                LoadSelectionCoroutine()
            }
        } else {
            lifecycleScope.launch {
                LoadDataCoroutine()
            }
        }
        binding?.toolbar?.apply {
            backBtn.setOnClickListener {
                requireActivity().finish()
            }
            setTitle(this@FullCleaningFragment.title)
        }
        // Registered with viewLifecycleOwner, so it is removed with the view. It stays enabled, so
        // when canBackFunPageFromResultPage is true the back press is consumed and nothing
        // happens.
        val callback by lazy {
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (!AppCache.instance.canBackFunPageFromResultPage) {
                        context?.startActivity(Intent(context, NewMainActivity::class.java).apply {
                            putExtra(
                                Constants.KEY_MAIN_BACK,
                                true
                            )
                        })
                    }
                }
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            callback
        )
    }

    /**
     * Shows the ad dialog, then the rating dialog if the user has not rated yet and waits for it
     * to close, then navigates by function type.
     */
    private suspend fun awaitAndNavigate() {
        cleanerLazy.value.awaitShow()

        if (!AppEventsSettings.prefs.isRating) {
            val ratingDialog = RatingDialog().apply {
                useInAppReview = true
                navigation = activity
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
        lifecycleScope.launchWhenResumed {
            NavigateToCleanCategory(type)
        }
    }

    private suspend fun LoadDataCoroutine() {

        // Each scan_text entry stays on screen for one second, so N entries take at least N
        // seconds.
        val tga = resources.getStringArray(R.array.scan_text)
        for (i in tga.indices) {
            binding?.titleText?.text = tga[i]
            kotlinx.coroutines.delay(1000)
        }
        if (!viewModel.scanFinish) {
            suspendCancellableCoroutine<Unit> { cont ->
                viewModel.scanFinishLiveData()
                cont.invokeOnCancellation {
                }
            }
        }
        // A copy, so clearing viewModel.list below does not lose the entries that are added back.
        val list = mutableListOf<MultiItemEntity>()
        list.addAll(viewModel.list)
        // Nothing found: inside the tool activity this only sets the finish flag; otherwise it
        // opens the no-junk result.
        if (list.isNullOrEmpty()) {
            if (AndroidApps.getActivityAppColor() == "tool") {
                ToolActivity.finish = true
            } else {
                R.id.cleanFinishFragment.navigate(arguments.apply {
                    this?.putInt(ResultFragment.KEY_RESULT_FROM, ResultFragment.FROM_NO_JUNK)
                })
            }
            return
        }

        // Only checked entries count. For example, a checked group of 300 plus a checked recommend
        // of 200 gives 500. Unchecked entries and other types add 0.
        var size = 0L
        viewModel.list.filter {
            it.checked
        }.forEach {
            size += when (it) {
                is ResultGroupEntity -> it.totalSize
                is ResultTitleEntity -> it.totalSize
                is ResultRecommendEntity -> it.size
                else -> 0L
            }
        }
        viewModel.list.clear()
        viewModel.list.addAll(list)

        val data = ArrayList<JunkBean>()

        data.add(
            JunkBean(
                type = fromFunType,
                name = when (fromType) {
                    JunkMainFragment.TYPE_BIG_FILES -> JunkType.Large.titleRes.getString()

                    JunkMainFragment.TYPE_DUPLICATE_FILES -> JunkType.Duplicate.titleRes.getString()

                    JunkMainFragment.TYPE_APK_FILES -> JunkType.Apk.titleRes.getString()

                    else -> {
                        JunkType.Temp.titleRes.getString()
                    }
                },
                size = size.toFloat(),
            )
        )

        // Any fromType not listed maps to TYPE_BIG.
        R.id.optimizingFragment.navigate(
            arguments.apply {
                this?.putInt(
                    CleanFunction.KEY_FUNCTION,
                    when (fromType) {
                        JunkMainFragment.TYPE_CLEAN -> CleanFunction.TYPE_JUNK
                        JunkMainFragment.TYPE_BIG_FILES -> CleanFunction.TYPE_BIG
                        JunkMainFragment.TYPE_DUPLICATE_FILES -> CleanFunction.TYPE_DUPLICATE
                        JunkMainFragment.TYPE_APK_FILES -> CleanFunction.TYPE_APK
                        else -> CleanFunction.TYPE_BIG
                    }
                )

            }
        )

        // Appends to the shared cache rather than replacing it, and runs after the navigate call.
        JunkDataCache.getInstance().cacheList.addAll(data)
    }

    private fun showDeepCleanSuccess(binding: ToolbarSvgaBinding) {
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

    private suspend fun LoadSelectionCoroutine() {
        if (!viewModel.scanFinish) {
            suspendCancellableCoroutine<Unit> { cont ->
                viewModel.scanFinishLiveData()
                cont.invokeOnCancellation {
                }
            }
        }
        // Treated as nothing to clean only when all three lists are empty.
        if (viewModel.safeList.isEmpty()&&viewModel.videoList.isEmpty() && viewModel.imageList.isEmpty()) {
            if (AndroidApps.getActivityAppColor() == "tool") {
                ToolActivity.finish = true
            } else {
                R.id.cleanFinishFragment.navigate(arguments.apply {
                    this?.putInt(ResultFragment.KEY_RESULT_FROM, ResultFragment.FROM_NO_JUNK)
                })
            }
            return
        }

        val list = mutableListOf(
            *viewModel.safeList.toTypedArray(),
        )
        // The video list is included only when the config supports result videos.
        if (AppConfigUtil.supportResultVideo()) {
            list += listOf(*viewModel.imageList.toTypedArray(), *viewModel.videoList.toTypedArray())
        } else {
            list += listOf(*viewModel.imageList.toTypedArray())
        }

        val tga = resources.getStringArray(R.array.scan_text)
        for (i in tga.indices) {
            binding?.titleText?.text = tga[i]
            kotlinx.coroutines.delay(1000)
        }

        // Checked TimesCheckEntity items still count toward size even though they are left out of
        // viewModel.list below.
        var size = 0L
        list.filter {
            it.checked
        }.forEach {
            size += it.size
        }
        viewModel.list.clear()
        viewModel.list.addAll(list.filterNot { it is TimesCheckEntity })

        val data = ArrayList<JunkBean>()

        // Type and name are keyed on fromFunType here, not on fromType as in LoadDataCoroutine.
        data.add(
            JunkBean(
                type = if (fromFunType == JunkMainFragment.TYPE_BIG_FILES) CleanFunction.TYPE_BIG else CleanFunction.TYPE_JUNK,
                name = if (fromFunType == JunkMainFragment.TYPE_BIG_FILES) appContext.getString(
                    R.string.largest_title
                ) else appContext.getString(R.string.video_stay),
                size = size.toFloat(),
            )
        )

        R.id.optimizingFragment.navigate(
            arguments.apply {
                this?.putInt(
                    CleanFunction.KEY_FUNCTION,
                    when (fromFunType) {
                        JunkMainFragment.TYPE_CLEAN -> CleanFunction.TYPE_JUNK
                        JunkMainFragment.TYPE_BIG_FILES -> CleanFunction.TYPE_BIG
                        JunkMainFragment.TYPE_DUPLICATE_FILES -> CleanFunction.TYPE_DUPLICATE
                        JunkMainFragment.TYPE_APK_FILES -> CleanFunction.TYPE_APK
                        else -> CleanFunction.TYPE_BIG
                    }
                )

            }
        )

        JunkDataCache.getInstance().cacheList.addAll(data)
    }

}
