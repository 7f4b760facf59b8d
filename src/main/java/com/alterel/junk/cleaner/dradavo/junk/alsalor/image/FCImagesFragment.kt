/*
 * Lists the files from the shared scan view model in a three-column grid, lets the user check
 * them, and hands the checked ones to the deep-cleaning page. The observer on otherLiveData feeds
 * the adapter, and every adapter callback and list commit runs sensors. sensors rebuilds
 * selectedItems and the clean button from the checked items. cleanSelected reads selectedItems,
 * and onDestroyView passes the same list back to the view model. The from_type argument picks the
 * toolbar title and analytics events, and value 4 changes both back navigation and the cleaning
 * call.
 */
package com.alterel.junk.cleaner.dradavo.junk.alsalor.image

import android.os.Bundle
import android.os.StrictMode
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import binding.LaunchMyServiceBinding
import com.alterel.junk.cleaner.dradavo.R
import com.facebook.appevents.AppEventsSettings
import app.ads.DispatchingLambda
import app.alsalor.scan.openDeepCleaning
import app.dialogs.createCancelableDialog
import app.junk.scan.FileItem
import app.junk.scan.JunkScanViewModel
import app.navigation.NavigationHelper
import app.obtator.FilesAdapter
import app.obtator.GridJunkItem
import app.util.AnalyticsLogger
import app.util.AppUtils
import app.util.canNavigate
import app.util.clipParentToRadius
import app.util.playLottie

class FCImagesFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so every use goes through a null check,
     * and sensors returns early while it is null.
     */
    var binding: LaunchMyServiceBinding? = null

    /**
     * Read from the same from_type argument as pageType, but only once onViewCreated runs;
     * cleanSelected passes it on for every page type except 4.
     */
    var fromType: Int = 0 // 1表示深度清理文件页面，2表示深度清理更多文件页面

    /** The "leave now?" dialog that back shows on the screenshot page (DispatchingLambda 13). */
    val sourceFilter = lazy { createCancelableDialog(true).apply { onResultCallback = DispatchingLambda(this@FCImagesFragment, 13) } }
    private val fileTypeFilter by lazy { arguments?.getInt("file_type", 0) ?: 0 }
    val pageType by lazy {
        arguments?.getInt("from_type", 0) ?: 0
    }
    private val pageTitle by lazy {
        arguments?.getString("title")
    }

    private val viewModel: JunkScanViewModel by activityViewModels() //获取SharedViewModel
    /**
     * Mirrors the adapter's checked items and is rewritten whole by sensors on each change, not
     * updated item by item.
     */
    private val selectedItems = arrayListOf<FileItem>() //选中的项目
    private val adapter by lazy { FilesAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = LaunchMyServiceBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Passes the selection as it stood when the view went away, before binding is nulled
        // below.
        viewModel.markSelectedTrash(selectedItems)

        binding?.apply {
            tempContainer.f(true)
            tempContainer.d()
            tempView.visibility = View.GONE
        }

        // The adapter is a fragment field that outlives the view, so it is detached from the
        // RecyclerView before the binding is dropped.
        binding?.infoHolder?.adapter = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 使用空的 VmPolicy
        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())
        builder.detectFileUriExposure()


        val pageType = pageType
        binding?.apply {
            toolbar?.apply {
                setColorResId(R.color.toolbar_bg_color)
                // Page types 1 to 4 set a title; any other value leaves the toolbar's title as it
                // is.
                when (pageType) {
                    1 -> title = getString(R.string.clean_image)
                    2 -> title = getString(R.string.clean_video)
                    3 -> title = getString(R.string.clean_audio)
                    4 -> {
                        AnalyticsLogger.logEvent2("SC_MID_PAGE")
                        title = getString(R.string.screen_clean)
                    }
                }
            }
        }


        binding?.apply {
            toolbar?.backBtn?.setOnClickListener { navigateBack() }
        }

        // 返回键处理
        val callback by lazy {
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    navigateBack()
                }
            }
        }

        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, callback
        )

        binding?.apply {
            infoHolder.apply {
                // Three columns per row.
                layoutManager = GridLayoutManager(context, 3)
                adapter = this@FCImagesFragment.adapter
            }

            frameContainer.setOnClickListener { cleanSelected() }

            // All three adapter events recompute the selection from the adapter's full list, so
            // selectedItems and the button never depend on which single item changed.
            this@FCImagesFragment.adapter.run {
                onChange = {
                    sensors(list)
                }
                onDelete = {
                    sensors(list)
                }
                onClick = {
                    sensors(list)
                }
            }

            bottomContainer.setOnClickListener { bottomContainer.visibility = View.GONE }

            ivSelected.clipParentToRadius(20f)
            // Toggles select-all; sensors later unchecks this box whenever no item is checked.
            ivSelected.setOnClickListener {
                ivSelected.isSelected = !ivSelected.isSelected
                this@FCImagesFragment.adapter.selectAll(ivSelected.isSelected)
            }
        }

        val liveData = viewModel.otherLiveData

        liveData.observe(
            viewLifecycleOwner, Observer {
                // Each emission replaces the whole grid and keeps each file's own isChecked state;
                // the trailing lambda refreshes the button from adapter.list after the list is
                // submitted.
                adapter.submitList(it.map { file -> GridJunkItem(file, file.isChecked, false) }) { sensors(adapter.list) }
            })

        arguments?.let {
            fromType = it.getInt("from_type", 0)
        }

        // 发送打点日志
        if (fromType == 1) {
            // 深度清理页面
            AnalyticsLogger.logEvent2("DEEP_FILES_PAGE")  // 深度清理文件页面
        } else if (fromType == 2) {
            // 更多文件清理页面
            AnalyticsLogger.logEvent2("DEEP_MORE_FILES_PAGE")  // 深度清理更多文件页面
        }
    }

    fun navigateBack() {
        binding?.apply {
            // An open bottom panel consumes the back press: it is hidden and nothing else happens.
            if (bottomContainer.visibility == View.VISIBLE) {
                bottomContainer.visibility = View.GONE
                return
            }
        }

        // On the screenshot page, back goes to screenshotScanFragment through canNavigate instead
        // of popping the back stack.
        if (pageType == 4) {
            AnalyticsLogger.logEvent2("SC_MID_RT") //点击返回按钮或系统返回键

            val seconduser = NavigationHelper.findNavController(this)
            seconduser?.canNavigate(R.id.screenshotScanFragment)
            return
        }

        NavigationHelper.findNavController(this)?.popBackStack()
    }

    private fun sensors(list: List<GridJunkItem>) {
        if (binding == null) return

        // An empty list and a list with nothing checked are handled the same way: the selection is
        // cleared, the button is disabled, the animation is stopped and the label is reset to the
        // bare clean-now text.
        if (list.isEmpty() || list.none { it.isChecked }) {
            selectedItems.clear()
            binding?.apply {
                frameContainer.isEnabled = false
                iconView.isEnabled = false
                lottieAnimationView.cancelAnimation()
                lottieAnimationView.visibility = View.GONE
                counterText.text = getString(R.string.clean_now)
                ivSelected.isSelected = false
                ivSelected.setImageResource(R.drawable.ico_gou_no)
            }
            return
        }

        binding?.apply {
            frameContainer.isEnabled = true
            iconView.isEnabled = true
            lottieAnimationView.visibility = View.VISIBLE
            lottieAnimationView.playLottie("home_btn_bg.json", -1)
            // For example, two checked files of 1,048,576 and 524,288 bytes give a selectedSize of
            // 1,572,864, which formatSize turns into the text appended to the label.
            val selectedSize = list.filter { it.isChecked }.sumOf { it.data.size }
            selectedItems.clear()
            selectedItems.addAll(list.filter { it.isChecked }.map { it.data })
            counterText.text = "${getString(R.string.clean_now)} ${AppUtils.formatSize(selectedSize).text}"
        }

    }

    /**
     * Hands the checked files to the cleaning page: their paths go into selectedAudios and their
     * size into bytesTotalB (and onto the cleaned total). The screenshot page (type 4) opens it as
     * the screenshot clean.
     */
    private fun cleanSelected() {
        // Nothing happens when nothing is checked; sensors also disables the button in that state.
        if (selectedItems.isEmpty()) return
        // Cleared first so that paths from an earlier selection don't carry over.
        viewModel.selectedAudios.clear()
        viewModel.selectedAudios.addAll(selectedItems.map { it.path })
        viewModel.bytesTotalB = selectedItems.sumOf { it.size }
        AppEventsSettings.prefs.t(AppEventsSettings.prefs.b() + viewModel.bytesTotalB)
        if (pageType == 4) {
            openDeepCleaning(6, binding?.toolbar?.title, 6)
        } else {
            openDeepCleaning(fromType, binding?.toolbar?.title)
        }
    }
}
