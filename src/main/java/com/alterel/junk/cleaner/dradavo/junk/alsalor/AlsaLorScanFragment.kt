/*
 * Runs a deep-scan screen: it starts either a permission-gated scan coroutine or the main scan,
 * then feeds progress callbacks into a progress bar, a one-time size animation and per-category
 * status icons. Scan results sit in per-category entry lists, and the checked items in
 * mediaEntries and fileEntries drive the button state and summary text through updateSummary. When
 * the fragment stops, checked entries are flagged and handed to the shared view model. Tearing
 * down the view drops the binding and raises a global cancel flag. Back presses first collapse the
 * exit panel and otherwise show the exit dialog.
 */
package com.alterel.junk.cleaner.dradavo.junk.alsalor

import com.facebook.appevents.g_2
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.FileProvider
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import app.ads.BatteryUiCallback
import app.battery.coroutines.FragmentOwnerLambda
import app.alsalor.scan.FileListAdapter
import app.dialogs.DeleteDialogFragment
import app.dialogs.FilePreviewDialogFragment
import app.dialogs.RateDialogFragment
import app.alsalor.scan.ConfigureScanViewsState
import app.alsalor.scan.FileListUiItem
import app.alsalor.scan.scanDelayCoroutine
import app.alsalor.scan.ScanFragmentFactory
import app.alsalor.scan.ScanProgressCoroutine
import app.alsalor.scan.scanStartCoroutine
import app.junk.scan.AllFilesAccessFragment
import app.junk.scan.FileItem
import app.junk.scan.JunkScanViewModel
import app.junk.scan.MediaFile
import app.navigation.NavigationHelper
import app.notification.CancelFlags
import app.obtator.FilesAdapter
import app.obtator.GridJunkItem
import app.ui.binding.AlsaLorScanBinding
import app.util.AnalyticsLogger
import app.util.AppUtils
import app.util.canNavigate
import app.util.playLottie
import app.util.runFloatAnimation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.alterel.junk.cleaner.dradavo.App
import com.alterel.junk.cleaner.dradavo.vip.VipActivity
import com.alterel.junk.cleaner.dradavo.wallpaper.WalllPaperGuideActivity
import com.facebook.appevents.ViewFinder
import java.io.File

class AlsaLorScanFragment : AllFilesAccessFragment() {

    /**
     * Both the store and the factory come from FragmentOwnerLambda with selectors 27 and 28. The
     * model is created on first access and is used by onStop for marking selections and by
     * updateProgress for the byte totals.
     */
    val viewModel: JunkScanViewModel by createViewModelLazy(
        JunkScanViewModel::class,
        { FragmentOwnerLambda(this, 27).invoke() as ViewModelStore },
        factoryProducer = { FragmentOwnerLambda(this, 28).invoke() as ViewModelProvider.Factory }
    )

    /**
     * Non-null only between onCreateView and onDestroyView. updateSummary and updateProgress skip
     * all UI work when it is null, so callbacks that arrive after teardown change nothing.
     */
    @JvmField
    var binding: AlsaLorScanBinding? = null
    /**
     * Makes sure the size animation and the IO progress coroutine in updateProgress start at most
     * once per fragment instance. Nothing in this class resets it.
     */
    var animationStarted = false
    @JvmField
    var isCompleted = false
    /**
     * Start value for the size animation. It is set to targetSize once the animation starts, so
     * the first run goes from 0; for example, a total of 5,000,000 animates 0 to 5,000,000 over
     * 1000 ms.
     */
    var lastAnimatedSize = 0L
    /**
     * Refreshed on every progress update from one of the view model's byte totals, chosen by the
     * battery-saver flag.
     */
    var targetSize = 0L
    @JvmField
    var isScanning = false
    /**
     * Checked items here are summed by data.size in updateSummary and flagged and forwarded as
     * media selections in onStop.
     */
    @JvmField
    val mediaEntries = ArrayList<FileListUiItem>()
    val downloadEntries = ArrayList<FileListUiItem>()
    /**
     * Checked items here are summed by file.size in updateSummary and forwarded to
     * markSelectedTrash in onStop.
     */
    @JvmField
    val fileEntries = ArrayList<GridJunkItem>()
    val junkEntries = ArrayList<GridJunkItem>()
    val emptyEntries = ArrayList<GridJunkItem>()
    val videoEntries = ArrayList<FileListUiItem>()
    val audioEntries = ArrayList<GridJunkItem>()
    val screenEntries = ArrayList<GridJunkItem>()
    val apkEntries = ArrayList<FileListUiItem>()
    val blurredEntries = ArrayList<FileListUiItem>()
    @JvmField
    var permissionGranted = false
    @JvmField
    var isMoreMode = false
    /**
     * Each lazy builds its object through ScanFragmentFactory with its own selector the first time
     * .value is read. exitDialog is read by handleBack.
     */
    val exitDialog = lazy { ScanFragmentFactory(this, 0).invoke() as RateDialogFragment }
    val apkSection = lazy { ScanFragmentFactory(this, 1).invoke() as DeleteDialogFragment }
    val blurredSection = lazy { ScanFragmentFactory(this, 2).invoke() as FileListAdapter? }
    val downloadSection = lazy { ScanFragmentFactory(this, 3).invoke() as FileListAdapter? }
    val screenSection = lazy { ScanFragmentFactory(this, 4).invoke() as FilesAdapter }
    val videoSection = lazy { ScanFragmentFactory(this, 5).invoke() as FileListAdapter? }
    val audioSection = lazy { ScanFragmentFactory(this, 6).invoke() as FileListAdapter? }
    val emptySection = lazy { ScanFragmentFactory(this, 7).invoke() as FilesAdapter }
    val junkSection = lazy { ScanFragmentFactory(this, 8).invoke() as FilesAdapter }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())
        builder.detectFileUriExposure()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated by resource id and bound at once, so binding is set by the time
        // the root is returned.
        val view = inflater.inflate(2131558979, container, false)
        binding = AlsaLorScanBinding.bind(view)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the destroyed view from being held by late callbacks. The
        // cancel flag is raised on every view teardown, including when the view is recreated.
        binding = null
        CancelFlags.cancelled = true
    }

    /**
     * Runs on every stop, so repeated stops send the same selection again. Each checked entry sets
     * isChecked on its underlying FileItem before that item is collected.
     */
    override fun onStop() {
        super.onStop()
        val selectedFiles = ArrayList<FileItem>()
        for (entry in fileEntries) {
            if (entry.isChecked) {
                val file = entry.file
                file.isChecked = true
                selectedFiles.add(file)
            }
        }
        val selectedMedia = ArrayList<FileItem>()
        for (entry in mediaEntries) {
            if (entry.isChecked) {
                val data = entry.data
                data.isChecked = true
                selectedMedia.add(data)
            }
        }
        viewModel.markSelectedTrash(selectedFiles)
        // The same media selection is applied to four live-data sources, so an item is marked
        // wherever it appears.
        JunkScanViewModel.markSelected(selectedMedia, viewModel.trashLiveData)
        JunkScanViewModel.markSelected(selectedMedia, viewModel.filesLiveData)
        JunkScanViewModel.markSelected(selectedMedia, viewModel.trashLiveDataB)
        JunkScanViewModel.markSelected(selectedMedia, viewModel.videoLiveData)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Global flag, set before either scan path starts.
        ViewFinder.deepCleanVisited = true
        if (permissionGranted) {
            startScan()
        } else {
            AnalyticsLogger.logEvent2("DEEP_PERM_SCAN")
            startPermissionScan()
        }
        binding?.toolbar?.backBtn?.setOnClickListener { handleBack() }
        // The callback is built through selector 13 and read right away by addCallback. Because it
        // is tied to viewLifecycleOwner, the dispatcher removes it when the view is destroyed.
        val onBackPressedCallback by lazy(ScanFragmentFactory(this, 13))
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressedCallback as OnBackPressedCallback
        )
    }

    fun startScan() {
        // Records the scan start as wall-clock milliseconds.
        g_2.o().lastScanTime = System.currentTimeMillis()
        if (isMoreMode) {
            AnalyticsLogger.logEvent2("DEEP_MORE_MID_PAGE")
        } else {
            AnalyticsLogger.logEvent2("DEEP_MID_PAGE")
        }
        // launchWhenResumed suspends the block whenever the fragment drops below resumed and
        // continues it on resume.
        lifecycleScope.launchWhenResumed(ConfigureScanViewsState(this, null) as suspend CoroutineScope.() -> Unit)
    }

    fun startPermissionScan() {
        // Same scheduling as startScan, but it runs the permission-start coroutine instead.
        lifecycleScope.launchWhenResumed { scanStartCoroutine(this@AlsaLorScanFragment) }
    }

    fun handleBack() {
        val exitPanel = binding?.exitPanel
        // Visibility 0 is View.VISIBLE. When binding is null, exitPanel is null too and the exit
        // dialog is shown.
        if (exitPanel != null && exitPanel.visibility == 0) {
            exitPanel.visibility = View.GONE
        } else exitDialog.value.showDialog(parentFragmentManager)
    }

    fun updateSummary() = updateSummary(this)

    fun showFileDetail(file: FileItem) {
        // Copies name, path, size and the formatted modification date into a MediaFile for the
        // preview dialog.
        val mediaFile = MediaFile()
        mediaFile.name = file.name
        mediaFile.path = file.path
        mediaFile.size = file.size
        mediaFile.modified = CancelFlags.formatDate(file.lastModified)
        val dialog = FilePreviewDialogFragment()
        dialog.fileInfo = mediaFile
        dialog.showSafely(parentFragmentManager)
    }

    companion object {
        @JvmStatic
        fun navigateNext(alsaLorScanFragment: AlsaLorScanFragment) {
            val isMoreMode = alsaLorScanFragment.isMoreMode
            if (isMoreMode) {
                AnalyticsLogger.logEvent2("DEEP_MORE_MID_PAGE_RT")
            } else {
                AnalyticsLogger.logEvent2("DEEP_MID_PAGE_RT")
            }
            AnalyticsLogger.logEvent2("DEEP_SCAN_RT")
            if (ViewFinder.fullScreenAdShown) {
                val navController = NavigationHelper.findNavController(alsaLorScanFragment)
                if (navController != null) {
                    navController.canNavigate(
                        2131363609
                    )
                }
            } else if (AppUtils.shouldShowBanner()) {
                val navController2 = NavigationHelper.findNavController(alsaLorScanFragment)
                if (navController2 != null) {
                    navController2.canNavigate(2131363609)
                }
                // Navigation above has already happened, so when the activity is detached only the
                // guide screen and the steps before it are skipped.
                val fragmentActivity = alsaLorScanFragment.activity
                val activity = fragmentActivity ?: return
                val app = App.instance
                val eventsSettings = g_2.o()
                val eventsSettings2 = g_2.o()
                val count = eventsSettings2.p()
                eventsSettings.x(count + 1)
                val intent = Intent(activity, WalllPaperGuideActivity::class.java)
                alsaLorScanFragment.startActivity(intent)
            } else if (AppUtils.shouldShowPromo()) {
                val fragmentActivity2 = alsaLorScanFragment.activity
                val activity2 = fragmentActivity2 ?: return
                val intent2 = Intent(activity2, VipActivity::class.java)
                intent2.putExtra("from_pop", true)
                alsaLorScanFragment.startActivity(intent2)
                // The VIP screen is started first; scanDelayCoroutine then runs in the fragment's
                // lifecycleScope and is cancelled if the fragment is destroyed.
                alsaLorScanFragment.lifecycleScope.launch { scanDelayCoroutine(alsaLorScanFragment) }
            } else {
                val navController3 = NavigationHelper.findNavController(alsaLorScanFragment)
                if (navController3 != null) {
                    navController3.canNavigate(
                        2131363609
                    )
                }
            }
        }

        @JvmStatic
        fun openFile(alsaLorScanFragment: AlsaLorScanFragment, fileItem: FileItem) {
            val context = alsaLorScanFragment.context
            val context2 = context ?: return
            val path = fileItem.path
            var intent: Intent? = Intent("android.intent.action.VIEW")
            val uriForFile: Uri
            if (Build.VERSION.SDK_INT >= 24) {
                uriForFile = FileProvider.getUriForFile(
                    context2,
                    "com.alterel.junk.cleaner.dradavo.fileProvider",
                    File(path)
                )
                intent!!.setFlags(268435456)
                intent.addFlags(1)
            } else {
                intent!!.setFlags(268435456)
                uriForFile = Uri.fromFile(File(path))
            }
            // Only this file type is handed to an external player; the rest show the detail dialog
            if (fileItem.fileType.ordinal == 6) {
                intent!!.setDataAndType(uriForFile, "audio/*")
            } else {
                intent = null
            }
            if (intent != null) {
                try {
                    context2.startActivity(intent)
                    // Only set after the start call returns without throwing.
                    ViewFinder.skipNextBackground = true
                } catch (e: Exception) {
                    // If no activity can handle the intent or the start fails, the detail dialog
                    // is shown instead.
                    alsaLorScanFragment.showFileDetail(fileItem)
                    e.printStackTrace()
                }
            } else {
                alsaLorScanFragment.showFileDetail(fileItem)
            }
        }

        @JvmStatic
        fun switchIcons(imageView: ImageView, imageView2: ImageView) {
            if (imageView.getAnimation() != null) {
                imageView.getAnimation().cancel()
                imageView.setAnimation(null)
                imageView.setVisibility(View.GONE)
                imageView2.setVisibility(View.VISIBLE)
            }
        }

        @JvmStatic
        fun updateSummary(alsaLorScanFragment: AlsaLorScanFragment) {
            val list = ArrayList<FileListUiItem>()
            for (entry in alsaLorScanFragment.mediaEntries) {
                if (entry.isChecked) {
                    list.add(entry)
                }
            }
            val isEmpty = list.isEmpty()
            var totalSize = 0L
            for (item in list) {
                totalSize += item.data.size
            }
            val list2 = ArrayList<GridJunkItem>()
            for (entry2 in alsaLorScanFragment.fileEntries) {
                if (entry2.isChecked) {
                    list2.add(entry2)
                }
            }
            val isEmpty2 = list2.isEmpty()
            var totalFileSize = 0L
            for (item2 in list2) {
                totalFileSize += item2.file.size
            }
            val size = totalSize + totalFileSize
            val binding = alsaLorScanFragment.binding
            if (binding != null) {
                // With nothing checked, both buttons are disabled, the animation is stopped and
                // hidden, the action text shows only its label, and the summary is hidden.
                if (isEmpty && isEmpty2) {
                    binding.primaryButton.setEnabled(false)
                    binding.secondaryButton.setEnabled(false)
                    binding.actionAnimation.cancelAnimation()
                    binding.actionAnimation.setVisibility(View.GONE)
                    binding.actionText.setText(alsaLorScanFragment.getString(2131953452))
                    binding.summaryText.setVisibility(View.INVISIBLE)
                } else {
                    val context = alsaLorScanFragment.context
                    // A detached fragment returns here and keeps whatever UI state it last showed.
                    val context2 = context ?: return
                    binding.primaryButton.setEnabled(true)
                    binding.secondaryButton.setEnabled(true)
                    binding.actionAnimation.setVisibility(View.VISIBLE)
                    binding.actionAnimation.playLottie("home_btn_bg.json", -1)
                    val sb = StringBuilder()
                    sb.append(context2.getString(2131953452))
                    sb.append(" ")
                    // The label and the formatted total are joined with a space, for example the
                    // label followed by the formatted form of 4,500 bytes.
                    sb.append(AppUtils.formatSize(size).formattedText())
                    binding.actionText.text = sb.toString()
                    // The combined checked count is formatted into a string resource and parsed as
                    // HTML.
                    binding.summaryText.setText(
                        Html.fromHtml(
                            context2.getString(
                                2131953390,
                                *arrayOf<Any?>(Integer.valueOf(list.size + list2.size))
                            )
                        )
                    )
                    binding.summaryText.setVisibility(View.VISIBLE)
                }
            }
        }

        @JvmStatic
        fun updateProgress(
            alsaLorScanFragment: AlsaLorScanFragment,
            starting: String,
            progress: Int,
            isRunning: Boolean,
            isBatterySaver: Boolean
        ) {
            val binding = alsaLorScanFragment.binding
            if (binding != null) {
                if (isBatterySaver) {
                    binding.analysis.statusText.setText(starting)
                    binding.analysis.progressBar.setProgress(progress)
                    // Inside this branch the flag is true, so this always resolves to bytesTotalD.
                    alsaLorScanFragment.targetSize =
                        if (isBatterySaver) alsaLorScanFragment.viewModel.bytesTotalD else alsaLorScanFragment.viewModel.bytesTotalC
                    if (!alsaLorScanFragment.animationStarted) {
                        runFloatAnimation(
                            alsaLorScanFragment,
                            alsaLorScanFragment.lastAnimatedSize.toFloat(),
                            alsaLorScanFragment.targetSize.toFloat(),
                            1000L) { BatteryUiCallback(binding, 20)(it) }
                        alsaLorScanFragment.lastAnimatedSize = alsaLorScanFragment.targetSize
                        alsaLorScanFragment.animationStarted = true
                        // Runs on the IO dispatcher in lifecycleScope, so it is cancelled when the
                        // fragment is destroyed.
                        alsaLorScanFragment.lifecycleScope.launch(Dispatchers.IO, block = ScanProgressCoroutine(alsaLorScanFragment))
                    }
                    // At 1000, all three icons switch even when isRunning is false. While running,
                    // 550 switches download, 650 switches audio, 780 to 998 switch nothing, and
                    // 999 switches video.
                    if (progress == 1000) {
                        switchIcons(binding.ivDownloadPro, binding.ivDownloadOk)
                        switchIcons(binding.ivAudioPro, binding.ivAudioOk)
                        switchIcons(binding.ivVideoPro, binding.ivVideoOk)
                    } else if (isRunning && progress > 500 && progress < 600) {
                        switchIcons(binding.ivDownloadPro, binding.ivDownloadOk)
                    } else if (isRunning && progress >= 600 && progress < 780) {
                        switchIcons(binding.ivAudioPro, binding.ivAudioOk)
                    } else if (isRunning && progress >= 999) {
                        switchIcons(binding.ivVideoPro, binding.ivVideoOk)
                    }
                } else {
                    binding.analysis.statusText.setText(starting)
                    binding.analysis.progressBar.setProgress(progress)
                    alsaLorScanFragment.targetSize =
                        if (isBatterySaver) alsaLorScanFragment.viewModel.bytesTotalD else alsaLorScanFragment.viewModel.bytesTotalC
                    if (!alsaLorScanFragment.animationStarted) {
                        runFloatAnimation(
                            alsaLorScanFragment,
                            alsaLorScanFragment.lastAnimatedSize.toFloat(),
                            alsaLorScanFragment.targetSize.toFloat(),
                            1000L) { BatteryUiCallback(binding, 20)(it) }
                        alsaLorScanFragment.lastAnimatedSize = alsaLorScanFragment.targetSize
                        alsaLorScanFragment.animationStarted = true
                        alsaLorScanFragment.lifecycleScope.launch(Dispatchers.IO, block = ScanProgressCoroutine(alsaLorScanFragment))
                    }
                    // At 1000, all four icons switch. While running, the nested checks give: 501
                    // to 599 switches apk, 600 to 749 blurred, 750 to 899 screen, 999 and above
                    // empty. For example, 950 switches nothing, and with isRunning false nothing
                    // switches below 1000.
                    if (progress == 1000) {
                        switchIcons(binding.ivApkPro, binding.ivApkOk)
                        switchIcons(binding.ivBlurredPro, binding.ivBlurredOk)
                        switchIcons(binding.ivScreenPro, binding.ivScreenOk)
                        switchIcons(binding.ivEmptyPro, binding.ivEmptyOk)
                    } else if (!isRunning || progress <= 500 || progress >= 600) {
                        if (!isRunning || progress < 600 || progress >= 750) {
                            if (!isRunning || progress < 750 || progress >= 900) {
                                if (isRunning && progress >= 999) {
                                    switchIcons(binding.ivEmptyPro, binding.ivEmptyOk)
                                }
                            } else {
                                switchIcons(binding.ivScreenPro, binding.ivScreenOk)
                            }
                        } else {
                            switchIcons(binding.ivBlurredPro, binding.ivBlurredOk)
                        }
                    } else {
                        switchIcons(binding.ivApkPro, binding.ivApkOk)
                    }
                }
            }
        }
    }
}
