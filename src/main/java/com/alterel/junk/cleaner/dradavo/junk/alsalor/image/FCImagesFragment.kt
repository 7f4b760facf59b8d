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
import com.alterel.junk.cleaner.dradavo.App
import com.alterel.junk.cleaner.dradavo.R
import com.facebook.appevents.i_2
import app.junk.scan.JunkScanViewModel
import app.navigation.NavigationHelper
import app.obtator.FilesAdapter
import app.obtator.GridJunkItem
import app.util.AnalyticsLogger
import app.util.AppUtils
import util.ViewExtendKt
import util.canNavigate
import util.clipWithPadding
import util.safePopBack

/**
 * Grid of items for page types 1 to 4. The current selection lives in selectedItems and is handed
 * to the shared view model when the view goes away.
 */
class FCImagesFragment : Fragment() {
    private var binding: LaunchMyServiceBinding? = null

    var fromType: Int = 0 // 1表示深度清理文件页面，2表示深度清理更多文件页面

    private val sourceFilter by lazy { arguments?.getInt("source", 0) ?: 0 }
    private val fileTypeFilter by lazy { arguments?.getInt("file_type", 0) ?: 0 }
    private val pageType by lazy {
        arguments?.getInt("type", 0) ?: 0
    }
    private val pageTitle by lazy {
        arguments?.getString("title")
    }

    private val viewModel: JunkScanViewModel by activityViewModels() //获取SharedViewModel
    private val selectedItems = arrayListOf<Any>() //选中的项目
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

        // This runs before binding is cleared, so the activity-scoped view model keeps the last
        // selection after this view is gone.
        viewModel.markSelectedTrash(selectedItems)

        binding?.apply {
            tempContainer.f(true)
            tempContainer.d()
            tempView.visibility = View.GONE
        }

        // Once binding is null, sensors() returns early, so late adapter or LiveData callbacks
        // touch no views.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 使用空的 VmPolicy
        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())
        builder.detectFileUriExposure()

        i_2.j()

        val pageType = pageType
        binding?.apply {
            toolbar?.apply {
                setColorResId(R.color.toolbar_bg_color)
                // Any other pageType leaves the toolbar title unset. Type 4 also logs its page
                // event.
                when (pageType) {
                    1 -> setTitle(getString(R.string.clean_image))
                    2 -> setTitle(getString(R.string.clean_video))
                    3 -> setTitle(getString(R.string.clean_audio))
                    4 -> {
                        AnalyticsLogger.logEvent2("SC_MID_PAGE")
                        setTitle(getString(R.string.screen_clean))
                    }
                }
            }
        }


        binding?.apply {
            toolbar?.getBackBtn()?.setOnClickListener { navigateBack() }
        }

        // 返回键处理
        val callback by lazy {
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    navigateBack()
                }
            }
        }

        // Bound to viewLifecycleOwner, so the callback is removed with the view and is not stacked
        // when the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, callback
        )

        binding?.apply {
            infoHolder.apply {
                layoutManager = GridLayoutManager(context, 3)
                adapter = this@FCImagesFragment.adapter
            }

            frameContainer.setOnClickListener {
                App.instance.clean(selectedItems, isPic = true)
            }

            // All three adapter events rebuild the button state and the selection from the
            // adapter's whole list.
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

            ivSelected.clipWithPadding(20f)
            ivSelected.setOnClickListener {
                // The icon is toggled first and its new state drives select-all. sensors() resets
                // it to unchecked when nothing is checked.
                ivSelected.isSelected = !ivSelected.isSelected
                this@FCImagesFragment.adapter.selectAll(ivSelected.isSelected)
            }
        }

        val liveData = viewModel.otherLiveData

        liveData.observe(
            viewLifecycleOwner, Observer {
                sensors(it)
            })

        // A from_type of 0 or any value other than 1 or 2 logs no page event.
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

    /**
     * A visible bottom panel takes the first back press. Page type 4 goes to the screen-clean scan
     * destination instead of popping.
     */
    private fun navigateBack() {
        binding?.apply {
            if (bottomContainer.visibility == View.VISIBLE) {
                bottomContainer.visibility = View.GONE
                return
            }
        }

        if (pageType == 4) {
            AnalyticsLogger.logEvent2("SC_MID_RT") //点击返回按钮或系统返回键

            val seconduser = NavigationHelper.findNavController(this)
            seconduser?.canNavigate(R.id.nav_screen_clean_scan)
            return
        }

        i_2.a()

        NavigationHelper.findNavController(this)?.safePopBack()
    }

    /**
     * Keeps selectedItems, the clean button and its label in step with the checked items. An empty
     * list or no checked items disables the button and clears the selection.
     */
    private fun sensors(list: List<GridJunkItem>) {
        if (binding == null) return

        if (list.isEmpty() || list.none { it.isChecked }) {
            selectedItems.clear()
            binding?.apply {
                frameContainer.isEnabled = false
                iconView.isEnabled = false
                lottieAnimationView.d()
                lottieAnimationView.visibility = View.GONE
                counterText.text = getString(R.string.clean_now)
                ivSelected.setImageResource(R.drawable.ico_gou_no)
            }
            return
        }

        binding?.apply {
            frameContainer.isEnabled = true
            iconView.isEnabled = true
            lottieAnimationView.visibility = View.VISIBLE
            lottieAnimationView.ViewExtendKt("home_btn_bg.json", -1)
            // Summed as Long. For example, checked sizes 1000 and 2500 give 3500, which is
            // formatted after the clean-now label.
            val selectedSize = list.filter { it.isChecked }.sumOf { it.data.size.toLong() }
            selectedItems.clear()
            // Holds each item's data, not the GridJunkItem. The clear just before keeps repeated
            // callbacks from adding duplicates.
            selectedItems.addAll(list.filter { it.isChecked }.map { it.data })
            counterText.text = "${getString(R.string.clean_now)} ${AppUtils.formatSize(selectedSize).text}"
        }

    }
}
