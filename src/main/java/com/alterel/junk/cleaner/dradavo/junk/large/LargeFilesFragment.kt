/*
 * Lists large files for the user to pick and keeps a clean button in step with the picked total.
 * onViewCreated resets the shared PendingTasks.tasks list and shows the view model's bytesTotalA
 * as a number and a unit. It then installs a factory-built adapter on a non-scrolling
 * RecyclerView, wires the adapter's selection and delete callbacks, and observes
 * categoryLiveDataB. updateCleanButton reads PendingTasks.tasks each time it runs and sets the
 * button, its animation and its label from the selected items. navigateAfterClean takes one exit
 * route and then sends analytics built from fileItems; binding is set only between onCreateView
 * and onDestroyView.
 */
package com.alterel.junk.cleaner.dradavo.junk.large

import com.facebook.appevents.g_2
import com.facebook.appevents.ViewFinder
import android.content.Intent
import android.os.Bundle
import android.os.StrictMode
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import app.dialogs.DeleteDialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.dialogs.createCancelableDialog
import app.junk.scan.AllFilesAccessFragment
import app.junk.scan.JunkScanViewModel
import app.junk.scan.MediaFile
import app.junk.ui.ItemSelectedLambda
import app.junk.ui.SelectionChangeLambda
import app.largefiles.LargeFilesActions
import app.largefiles.LargeFilesAdapter
import app.largefiles.LargeFilesCleanClickListener
import app.largefiles.LargeFilesFactory
import app.largefiles.LargeFilesListUpdater
import app.largefiles.LargeFilesNavigateDelay
import app.largefiles.PendingTasks
import app.navigation.navController
import app.ui.binding.LargeFilesBinding
import app.util.AnalyticsLogger
import app.util.AppUtils
import app.util.CallbackObserver
import app.util.canNavigate
import app.util.playLottie
import com.alterel.junk.cleaner.dradavo.R
import com.alterel.junk.cleaner.dradavo.vip.VipActivity
import com.alterel.junk.cleaner.dradavo.wallpaper.WalllPaperGuideActivity
import kotlinx.coroutines.launch

class LargeFilesFragment : AllFilesAccessFragment() {

    var binding: LargeFilesBinding? = null
    val viewModel: JunkScanViewModel by activityViewModels()
    /**
     * Read by navigateAfterClean to log file suffixes, size buckets and the item count.
     */
    val fileItems = ArrayList<MediaFile>()

    val exitDialog =
        createCancelableDialog(true).apply { onResultCallback = LargeFilesActions(this@LargeFilesFragment, 0) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * LargeFilesFactory(this, 1) runs on the first read of adapter, which happens at the recycler
     * setup; a null result leaves the adapter callbacks unset.
     */
    val adapterLazy: Lazy<LargeFilesAdapter?> = lazy { LargeFilesFactory(this, 1).invoke() as LargeFilesAdapter? }
    private val adapter by adapterLazy

    /**
     * Not built here; LargeFilesFactory(this, 0) runs only when loaderLazy.value is first read.
     */
    val loaderLazy = lazy { LargeFilesFactory(this, 0).invoke() as DeleteDialogFragment }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LargeFilesBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter lets the recycler release it before the binding is dropped.
        binding?.recycler?.adapter = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Replaces the process-wide VM policy with one built from an empty builder, so no VM
        // checks or penalties remain active.
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
        // A fresh empty list for each view, so picks from an earlier view are not carried over and
        // an immediate updateCleanButton call shows the disabled state.
        PendingTasks.tasks = ArrayList()
        binding?.toolbar?.backBtn?.setOnClickListener(LargeFilesCleanClickListener(this, 1))

        val gift = LargeFilesFactory(this, 2).invoke() as OnBackPressedCallback

        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, gift)


        AnalyticsLogger.logEvent2("LAR_MID_PAGE")

        binding?.toolbar?.setColorResId(R.color.charcoal_dark_blue)
        binding?.cleanButton?.setOnClickListener(LargeFilesCleanClickListener(this, 0))
        // formatSize splits one byte count into a number for countText and a unit for totalText.
        val sz = AppUtils.formatSize(viewModel.bytesTotalA)
        binding?.countText?.setText(sz.size.toString())
        val sz1 = AppUtils.formatSize(viewModel.bytesTotalA)
        binding?.totalText?.setText(sz1.unit)

        // A list that does not scroll on its own.
        val linearLayoutManager = object : LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            override fun canScrollVertically(): Boolean = false
        }

        binding?.recycler?.apply {
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            layoutManager = linearLayoutManager
            // The qualified name is needed because inside apply a bare adapter would mean the
            // RecyclerView's own property.
            adapter = this@LargeFilesFragment.adapter
        }

        adapter?.apply {
            onFolderOpened = LargeFilesActions(this@LargeFilesFragment, 1)

            onSelectAll = SelectionChangeLambda(2, this@LargeFilesFragment, this)
            onItemSelected = ItemSelectedLambda(2, this@LargeFilesFragment, this)

            onDeleteRequested = LargeFilesActions(this@LargeFilesFragment, 2)
        }

        val summarize = LargeFilesListUpdater(this, 1)
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, matching the
        // nulled binding.
        viewModel.categoryLiveDataB.observe(viewLifecycleOwner, CallbackObserver(13, summarize))
    }

    companion object {
        @JvmStatic
        fun navigateAfterClean(fragment: LargeFilesFragment) {
            when {
                ViewFinder.fullScreenAdShown -> {
                    fragment.navController()?.canNavigate(R.id.mainFragment)
                }
                AppUtils.shouldShowBanner() -> {
                    val navController = fragment.navController()
                    navController?.canNavigate(R.id.mainFragment)
                    // Unlike an early return, this null check lets the analytics below still run
                    // when the activity is gone.
                    val act = fragment.activity
                    if (act != null) {
                        g_2.o().wallPaperShowTimes += 1
                        fragment.startActivity(Intent(act, WalllPaperGuideActivity::class.java))
                    }
                }
                // This branch does not navigate to the main screen here; it opens VipActivity with
                // from_pop set and launches LargeFilesNavigateDelay.
                AppUtils.shouldShowPromo() -> {
                    val context = fragment.activity
                    if (context != null) {
                        val intent = Intent(context, VipActivity::class.java)
                        intent.putExtra("from_pop", true)
                        fragment.startActivity(intent)
                        fragment.lifecycleScope.launch(block = LargeFilesNavigateDelay(fragment))
                    }
                }
                else -> {
                    fragment.navController()?.canNavigate(R.id.mainFragment)
                }
            }

            // Log file sizes and suffixes.
            fragment.fileItems.forEachIndexed { index, item ->
                val suffix = item.name.split(".")
                // The suffix is the last piece after splitting on dots: "movie.final.mp4" gives
                // three pieces and "mp4", while a name without a dot yields the whole name.
                val extensionIndex = suffix.size
                // Only indexes 0 to 29 are logged, so with 45 items, 30 suffix events and 30 size
                // events are sent.
                if (index < 30) {
                    val logCls = suffix[extensionIndex - 1]
                    AnalyticsLogger.logEvent2("LAR_MID_BACK_FILE", Pair("suffix", logCls))
                    val logId = AnalyticsLogger.largeSizeBucket(item.size)
                    AnalyticsLogger.logEvent2("LAR_MID_BACK_MB", Pair("size", logId))
                }
            }

            // Log total count.
            if (fragment.fileItems.isNotEmpty()) {
                // The count covers every item, so the 45-item example logs a value of 45; an empty
                // list logs nothing.
                val sz = fragment.fileItems.size
                AnalyticsLogger.logEvent2("LAR_MID_BACK_NUM", Pair("Value_int", sz))
            }
        }

        @JvmStatic
        fun updateCleanButton(fragment: LargeFilesFragment) {
            // Any exception is caught and ignored, leaving the views updated only as far as the
            // code got.
            try {
                val binding = fragment.binding ?: return
                val tasksIsEmpty = PendingTasks.tasks.isEmpty()
                val mediaFileList = PendingTasks.tasks

                with(binding) {
                    val sizeText = this.sizeText
                    val cleanbutton = this.cleanIcon

                    val cleanBtn = this.cleanButton

                    val loadingAnim = this.animationView

                    // any is false on an empty list, so the enabled branch needs at least one
                    // selected task.
                    if (!tasksIsEmpty && mediaFileList.any { it.selected }) {
                        cleanBtn.isEnabled = true
                        cleanbutton.isEnabled = true
                        loadingAnim.visibility = View.VISIBLE
                        loadingAnim.playLottie("home_btn_bg.json", -1)

                        val mediaFiles = mediaFileList.filter { it.selected }
                        var bytesTotalA = 0L
                        // For example, selected tasks of 1,000 and 2,500 bytes sum to 3,500, whose
                        // formatted text is shown after the clean string and a space.
                        mediaFiles.forEach { file -> bytesTotalA += file.size }
                        val sz = fragment.getString(R.string.clean) + " " + AppUtils.formatSize(bytesTotalA).fullText
                        sizeText.setText(sz)
                    } else {
                        cleanBtn.isEnabled = false
                        cleanbutton.isEnabled = false
                        // The Lottie animation is cancelled before it is hidden, so it does not
                        // keep running while gone.
                        loadingAnim.cancelAnimation()
                        loadingAnim.visibility = View.GONE
                        sizeText.setText(fragment.getString(R.string.clean))
                    }
                }
            } catch (e: Exception) {
            }
        }
    }
}
