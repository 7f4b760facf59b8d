/*
 * Holds the state behind the junk-scan and file-cleaning screens as LiveData values and plain or
 * synchronized lists. The init block starts loading the app list on a background dispatcher and
 * pairs two state sources with one toggle source. removeDeleted deletes paths through
 * FileDeleteUtils, then prunes each category list and LiveData list, calls buildGroups and
 * removeFromTrash. buildGroups flattens six per-category item lists into one sectioned list with a
 * header before each non-empty category and one footer item. Several methods assign
 * LiveData.value, which the lifecycle library allows only on the main thread, so they must be
 * called there.
 */
package app.junk.scan

import com.facebook.appevents.g_2
import android.app.Application
import android.os.Build
import android.os.Environment
import androidx.fragment.app.Fragment
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.boost.scan.ItemInfo
import app.callback.CallbackAdapter
import app.capture.CaptureSettings
import app.util.FileTypes
import app.junk.scan2.FileDeleteUtils
import app.junk.scan2.FileCategory
import app.junk.scan2.JunkCategory
import app.junk.scan2.JunkInfo
import app.launcher.CaptureLauncher
import app.model.AppEntry
import app.notification.CancelFlags
import app.sort.ItemComparator
import app.util.CombinedLiveData
import app.util.TaggedCallback
import java.io.File
import java.lang.ref.WeakReference
import java.nio.file.Files
import java.nio.file.Paths
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * As an AndroidViewModel it gets the Application in its constructor and keeps its lists across
 * configuration changes of the screens that share it.
 */
class JunkScanViewModel(application: Application) : AndroidViewModel(application) {

    val loadingState = MutableLiveData<Boolean>()
    var ready: Boolean = true
    val pendingList = ArrayList<Pair<photo.picker.PhotoInfo, photo.picker.PhotoInfo>>()
    var fileItems: List<Pair<photo.picker.PhotoInfo, photo.picker.PhotoInfo>> = emptyList()
    val tempList = ArrayList<FileItem>()
    // The launchable user apps that AppListLoader posts when the view model is created; declared
    // before init so it exists when the task runs.
    val appListLiveData: MutableLiveData<List<AppEntry>> = MutableLiveData()

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so fields declared
     * below this block are not yet set while its body runs.
     */
    init {
        // The load runs off the main thread in viewModelScope, which the lifecycle library cancels
        // when the view model is cleared.
        viewModelScope.launch(Dispatchers.Default) {
            AppListLoader(this@JunkScanViewModel, application).load()
        }
        val toggleLiveData = MutableLiveData<ToggleState>()
        val preferences = g_2.o()
        toggleLiveData.value = if (preferences.isToggleOn) ToggleState.ON else ToggleState.OFF
        val mainStateLiveData = MutableLiveData<Any>()
        // Both state sources are paired with the same toggle source, so they start from the same
        // ON or OFF value read from preferences above.
        CombinedLiveData(mainStateLiveData, toggleLiveData, StateMapper.MAIN)
        val secondaryStateLiveData = MutableLiveData<Any>()
        CombinedLiveData(secondaryStateLiveData, toggleLiveData, StateMapper.SECONDARY)
    }

    var apps: MutableList<ItemInfo> = mutableListOf()
    val scannedApps = ArrayList<ItemInfo>()
    // The junk total that calculateJunkSize sums (app cache, external storage, third-party cache).
    val resultsLiveData: MutableLiveData<Long> = MutableLiveData()
    val statusLiveData: MutableLiveData<List<JunkInfo>> = MutableLiveData()
    val junkMapLiveData: MutableLiveData<Map<JunkCategory, List<JunkInfo>>> = MutableLiveData()
    var groupListA: MutableList<JunkInfo> = mutableListOf()
    var groupListB: MutableList<JunkInfo> = mutableListOf()
    var groupListC: MutableList<JunkInfo> = mutableListOf()
    var groupListD: MutableList<JunkInfo> = mutableListOf()
    val selectionLiveData: MutableLiveData<Any> = MutableLiveData()
    val selectionStateLiveData: MutableLiveData<Any> = MutableLiveData()
    val selectedItems = ArrayList<photo.picker.PhotoInfo>()
    // The photos that showPermissionDialog loads, sorted into large, regular and screenshot items.
    val selectionSource: MutableLiveData<List<photo.picker.PhotoInfo>> = MutableLiveData()
    /**
     * This is the same object as selectionSource, not a copy, so a value set through either one
     * reaches observers of both.
     */
    val selectionSourceAlias: MutableLiveData<List<photo.picker.PhotoInfo>> = selectionSource
    val deleteLiveData: MutableLiveData<Long> = MutableLiveData()
    val deleteLiveDataAlias: MutableLiveData<Long> = deleteLiveData
    var listM: MutableList<FileItem> = mutableListOf()
    var listN: MutableList<FileItem> = mutableListOf()
    var listO: MutableList<FileItem> = mutableListOf()
    var listP: MutableList<FileItem> = mutableListOf()
    var listQ: MutableList<FileItem> = mutableListOf()
    var listR: MutableList<FileItem> = mutableListOf()
    val categoryLiveData: MutableLiveData<List<MediaFile>> = MutableLiveData()
    val categoryStateLiveData: MutableLiveData<Any> = MutableLiveData()
    /**
     * categoryLiveDataAlias, categoryLiveDataB and groupedFilesLiveData all name the single
     * categoryLiveData instance.
     */
    val categoryLiveDataAlias: MutableLiveData<List<MediaFile>> = categoryLiveData
    val categoryLiveDataB: MutableLiveData<List<MediaFile>> = categoryLiveData
    /**
     * Wrapped by Collections.synchronizedList so single adds and removes are safe from several
     * threads; iterating still needs a synchronized block on the list.
     */
    @JvmField
    val selectedVideos: MutableList<MediaFile> = Collections.synchronizedList(mutableListOf<MediaFile>())
    @JvmField
    val selectedAudios: MutableList<String> = Collections.synchronizedList(mutableListOf<String>())
    val filesLiveData: MutableLiveData<List<FileItem>> = MutableLiveData()
    val groupedResultsLiveData: MutableLiveData<List<FileItem>> = MutableLiveData()
    val trashLiveData: MutableLiveData<List<FileItem>> = MutableLiveData()
    val trashLiveDataB: MutableLiveData<List<FileItem>> = MutableLiveData()
    val imageLiveData: MutableLiveData<List<FileItem>> = MutableLiveData()
    val documentLiveData: MutableLiveData<List<FileItem>> = MutableLiveData()
    val apkLiveData: MutableLiveData<List<FileItem>> = MutableLiveData()
    var otherLiveData: MutableLiveData<List<FileItem>> = MutableLiveData()
    val videoLiveData: MutableLiveData<List<FileItem>> = MutableLiveData()
    /**
     * These six lists feed buildGroups, which sorts them in place and stamps their type, and
     * removeDeleted prunes them by path.
     */
    var videoItems: MutableList<FileItem> = Collections.synchronizedList(mutableListOf<FileItem>())
    var audioItems: MutableList<FileItem> = Collections.synchronizedList(mutableListOf<FileItem>())
    var imageItems: MutableList<FileItem> = Collections.synchronizedList(mutableListOf<FileItem>())
    var apkItems: MutableList<FileItem> = Collections.synchronizedList(mutableListOf<FileItem>())
    var documentItems: MutableList<FileItem> = Collections.synchronizedList(mutableListOf<FileItem>())
    var otherItems: MutableList<FileItem> = Collections.synchronizedList(mutableListOf<FileItem>())
    var videoFiles: MutableList<MediaFile> = mutableListOf()
    var audioFiles: MutableList<MediaFile> = mutableListOf()
    var imageFiles: MutableList<MediaFile> = mutableListOf()
    var apkFiles: MutableList<MediaFile> = mutableListOf()
    var documentFiles: MutableList<MediaFile> = mutableListOf()
    var otherFiles: MutableList<MediaFile> = mutableListOf()
    var totalSize: Long = 0L
    var screenshotSize: Long = 0L
    // The large-files scan posts its grouped list here; both large-files screens observe it.
    val groupedFilesLiveData: MutableLiveData<List<MediaFile>> = categoryLiveData
    val allFilesLiveData: MutableLiveData<List<MediaFile>> = MutableLiveData()
    /**
     * Environment.DIRECTORY_SCREENSHOTS exists only from API 29, so older devices get a blank
     * value and isScreenshot reads this path only on API 29 and up.
     */
    val screenshotsDir: String =
        if (Build.VERSION.SDK_INT >= 29) Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_SCREENSHOTS).absolutePath else ""
    /**
     * The DCIM/Screenshots folder is checked on every API level.
     */
    val dcimScreenshotsDir: String = File(
        Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DCIM
        ), "Screenshots"
    ).absolutePath
    val downloadsDir: String =
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath
    val emptyLiveData: MutableLiveData<List<FileItem>> = MutableLiveData()
    val syncListQ: MutableList<FileItem> = Collections.synchronizedList(mutableListOf<FileItem>())
    val syncListR: MutableList<FileItem> = Collections.synchronizedList(mutableListOf<FileItem>())
    val syncListS: MutableList<FileItem> = Collections.synchronizedList(mutableListOf<FileItem>())
    val syncListT: MutableList<FileItem> = Collections.synchronizedList(mutableListOf<FileItem>())
    /**
     * Read by randomPackageName, which falls back to "android" while this list is empty.
     */
    val packageNames = ArrayList<String>()
    /**
     * Kotlin lazy is synchronized by default, so the factory runs once on the first read of
     * deepJunkSize and later reads get the same instance.
     */
    val cachedData: Lazy<Any?> = lazy(StorageLiveDataFactory(this, 2))
    val cachedExtraData: Lazy<Any?> = lazy(StorageLiveDataFactory(this, 1))
    // The same two sums, typed: the deep (default) mode's list sizes and the "more" mode's item counts.
    @Suppress("UNCHECKED_CAST")
    val deepJunkSize: MediatorLiveData<Long> get() = cachedData.value as MediatorLiveData<Long>
    /**
     * The cast checks only that the value is a MediatorLiveData; the Long type argument is not
     * checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    val moreJunkSize: MediatorLiveData<Long> get() = cachedExtraData.value as MediatorLiveData<Long>
    // The latest charging reports, newest first (PowerReportLoader).
    val chargeReports: MutableLiveData<List<ChargeReportUiModel>> = MutableLiveData()
    var timeStamp: Long = 0
    var ratioA: Float = 0.0f
    var ratioB: Float = 0.0f
    final var bytesTotalA = 0L
    @JvmField
    final var bytesTotalB = 0L
    final var bytesTotalC = 0L
    final var bytesTotalD = 0L
    @JvmField
    final var bytesTotalE = 0L
    final var bytesTotalF = 0L
    var scanStep = 0
    var sizeMark: Long = 0L
    var selectedBean: Pair<*, *>? = null
    var scanTask: Pair<Any?, Any?>? = null
    // The junk scan's result size; -1 marks a scan the user skipped.
    var scanResultSize = 0L
    var countA = 0L
    var countB = 0L


    /**
     * Nothing is released here; coroutines in viewModelScope are cancelled by the lifecycle
     * library whatever this method does.
     */
    override fun onCleared() {
    }

    /**
     * The list is copied first, so observers never see a list that changes under them, and the
     * copy is posted once after all paths are handled.
     */
    fun removeFromTrash(deletePathList: List<String>) {
        val currentList = trashLiveDataB.value?.let { ArrayList(it) }
        deletePathList.forEach { path ->
            val success = FileDeleteUtils.deletePathRecursive(path)
            // An entry is removed only when its recursive delete reports success; failed paths
            // stay listed, and a null list stays null.
            if (success && !currentList.isNullOrEmpty()) {
                // The added slash keeps sibling names apart: deleting "/a/b" removes "/a/b" and
                // "/a/b/c.txt" but not "/a/bc".
                currentList.removeAll { it.path == path || it.path.startsWith("$path/") }
            }
        }
        trashLiveDataB.value = currentList?.toList()
    }

    /**
     * Each list below is pruned only when its own deleteSingle call for that path reports success,
     * so every block deletes and checks the path again.
     */
    fun removeDeleted(deletePathList: List<String>) {
        val currentList = filesLiveData.value?.let { ArrayList(it) }
        deletePathList.forEach { path ->
            val success = FileDeleteUtils.deleteSingle(path)
            // The six category item lists are pruned only inside this branch, so they are left
            // unchanged when filesLiveData is null or empty.
            if (success && !currentList.isNullOrEmpty()) {
                currentList.removeAll { it.path == path || it.path.startsWith("$path/") }
                videoItems.removeAll { it.path == path || it.path.startsWith("$path/") }
                audioItems.removeAll { it.path == path || it.path.startsWith("$path/") }
                apkItems.removeAll { it.path == path || it.path.startsWith("$path/") }
                imageItems.removeAll { it.path == path || it.path.startsWith("$path/") }
                documentItems.removeAll { it.path == path || it.path.startsWith("$path/") }
                otherItems.removeAll { it.path == path || it.path.startsWith("$path/") }
            }
        }
        filesLiveData.value = currentList?.toList()
        // Rebuilding after pruning keeps the section headers' size totals and the item indices in
        // step with the remaining items.
        buildGroups()
        val trashCurrentList = trashLiveData.value?.let { ArrayList(it) }
        deletePathList.forEach { path ->
            val success = FileDeleteUtils.deleteSingle(path)
            if (success && !trashCurrentList.isNullOrEmpty()) {
                trashCurrentList.removeAll { it.path == path || it.path.startsWith("$path/") }
            }
        }
        trashLiveData.value = trashCurrentList?.toList()
        val currentList2 = imageLiveData.value?.let { ArrayList(it) }
        // Only one of the image and other lists is pruned here: images when that list has items,
        // otherwise otherLiveData.
        if (currentList2 != null && currentList2.isNotEmpty()) {
            deletePathList.forEach { path ->
                val success = FileDeleteUtils.deleteSingle(path)
                if (success && currentList2.isNotEmpty()) {
                    currentList2.removeAll { it.path == path || it.path.startsWith("$path/") }
                }
            }
            imageLiveData.value = currentList2.toList()
        } else {
            val currentList3 = otherLiveData.value?.let { ArrayList(it) }
            deletePathList.forEach { path ->
                val success = FileDeleteUtils.deleteSingle(path)
                if (success && !currentList3.isNullOrEmpty()) {
                    currentList3.removeAll { it.path == path || it.path.startsWith("$path/") }
                }
            }
            otherLiveData.value = currentList3?.toList()
        }
        val documentList = documentLiveData.value?.let { ArrayList(it) }
        deletePathList.forEach { path ->
            val success = FileDeleteUtils.deleteSingle(path)
            if (success && !documentList.isNullOrEmpty()) {
                documentList.removeAll { it.path == path || it.path.startsWith("$path/") }
            }
        }
        documentLiveData.value = documentList?.toList()
        val apkList = apkLiveData.value?.let { ArrayList(it) }
        deletePathList.forEach { path ->
            val success = FileDeleteUtils.deleteSingle(path)
            if (success && !apkList.isNullOrEmpty()) {
                apkList.removeAll { it.path == path || it.path.startsWith("$path/") }
            }
        }
        apkLiveData.value = apkList?.toList()
        val videoList = videoLiveData.value?.let { ArrayList(it) }
        deletePathList.forEach { path ->
            val success = FileDeleteUtils.deleteSingle(path)
            if (success && !videoList.isNullOrEmpty()) {
                videoList.removeAll { it.path == path || it.path.startsWith("$path/") }
            }
        }
        videoLiveData.value = videoList?.toList()
        // Deletes each path recursively and prunes trashLiveDataB, which the earlier block on
        // trashLiveData does not touch.
        removeFromTrash(deletePathList)
        // otherLiveData is handled again here even if the branch above already pruned it.
        val otherList = otherLiveData.value?.let { ArrayList(it) }
        deletePathList.forEach { path ->
            val success = FileDeleteUtils.deleteSingle(path)
            if (success && !otherList.isNullOrEmpty()) {
                otherList.removeAll { it.path == path || it.path.startsWith("$path/") }
            }
        }
        otherLiveData.value = otherList?.toList()
    }

    fun randomPackageName(): String {
        return if (packageNames.isEmpty()) "android"
        else {
            // Shuffling a copy leaves the order of packageNames untouched; the first element of
            // the shuffled copy is a uniformly random pick.
            val stringList = ArrayList(packageNames)
            stringList.shuffle()
            val pkgArray = stringList.take(1)
            return pkgArray.first()
        }
    }

    /**
     * Builds capture settings with mode 1, then picks a launcher from isEnabled, set to false just
     * above, and hands it the host activity.
     */
    fun showPermissionDialog(fragment: Fragment) {
        val activity = fragment.activity
        val activityRef = WeakReference(activity)
        val settings = CaptureSettings.create()
        settings.reset()
        settings.mode = 1
        settings.isEnabled = false
        val callback = TaggedCallback(this@JunkScanViewModel, 1)
        // The local activity keeps the reference alive, so this throws only when the fragment has
        // no activity, such as when it is detached.
        val hostActivity = activityRef.get() ?: throw NullPointerException("Activity cannot be null")
        val launcher = if (settings.isEnabled) CaptureLauncher(1) else CaptureLauncher(0)
        launcher.activity = hostActivity
        launcher.settings = settings
        // The result comes back through the TaggedCallback tagged 1 inside the adapter.
        launcher.show(CallbackAdapter(callback, 10))
    }

    fun isScreenshot(item: FileItem): Boolean {
        if (FileTypes.isImage(item.mimeType)) {
            // Here && binds before ||, so the API 29 check guards only the Screenshots directory:
            // an image at <DCIM>/Screenshots/a.png matches on any API level.
            return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                    && item.path.startsWith(screenshotsDir)) || item.path.startsWith(
                dcimScreenshotsDir
            )
        }
        return false
    }

    /**
     * Each non-empty category, in the fixed order video, audio, image, APK, document, other, adds
     * a header item with its total size and then its sorted items. Empty categories add nothing,
     * and one footer item always ends the list. Example: videos of 10 and 30 bytes and one 5-byte
     * image give [video header 40, video, video, image header 5, image, footer] with indices 0 to
     * 5.
     */
    fun buildGroups() {
        val newList = mutableListOf<FileItem>()
        if (videoItems.isNotEmpty()) {
            // Sorting happens in place, so the shared videoItems list keeps the new order after
            // this call; the other categories do the same with their own comparator codes.
            if (videoItems.size > 1) {
                videoItems.sortWith(ItemComparator(16))
            }
            val type = FileCategory.VIDEO
            videoItems.forEach { it.type = type }
            val videoSize = videoItems.sumOf { it.size }
            // A section header: no path, sectionType, and the summed size of the category that
            // follows.
            newList.add(
                FileItem(
                    null,
                    null,
                    0,
                    0,
                    FileTypes.sectionType,
                    true,
                    true,
                    videoSize,
                    type,
                    null,
                    false,
                    false
                )
            )
            // Only the category's last item gets isNeedRect set.
            videoItems.last().isNeedRect = true
            newList.addAll(videoItems)
        }
        if (audioItems.isNotEmpty()) {
            if (audioItems.size > 1) {
                audioItems.sortWith(ItemComparator(17))
            }
            val type = FileCategory.AUDIO
            audioItems.forEach { it.type = type }
            val audioSize = audioItems.sumOf { it.size }
            newList.add(
                FileItem(
                    null,
                    null,
                    0,
                    0,
                    FileTypes.sectionType,
                    true,
                    true,
                    audioSize,
                    type,
                    null,
                    false,
                    false
                )
            )
            audioItems.last().isNeedRect = true
            newList.addAll(audioItems)
        }
        if (imageItems.isNotEmpty()) {
            if (imageItems.size > 1) {
                imageItems.sortWith(ItemComparator(18))
            }
            val type = FileCategory.IMAGE
            imageItems.forEach { it.type = type }
            val imageSize = imageItems.sumOf { it.size }
            newList.add(
                FileItem(
                    null,
                    null,
                    0,
                    0,
                    FileTypes.sectionType,
                    true,
                    true,
                    imageSize,
                    type,
                    null,
                    false,
                    false
                )
            )
            imageItems.last().isNeedRect = true
            imageItems.size
            newList.addAll(imageItems)
        }
        if (apkItems.isNotEmpty()) {
            if (apkItems.size > 1) {
                apkItems.sortWith(ItemComparator(19))
            }
            val type = FileCategory.APK
            apkItems.forEach { it.type = type }
            val apkSize = apkItems.sumOf { it.size }
            newList.add(
                FileItem(
                    null,
                    null,
                    0,
                    0,
                    FileTypes.sectionType,
                    true,
                    true,
                    apkSize,
                    type,
                    null,
                    false,
                    false
                )
            )
            apkItems.last().isNeedRect = true
            newList.addAll(apkItems)
        }
        if (documentItems.isNotEmpty()) {
            if (documentItems.size > 1) {
                documentItems.sortWith(ItemComparator(20))
            }
            val type = FileCategory.DOCUMENT
            documentItems.forEach { it.type = type }
            val documentSize = documentItems.sumOf { it.size }
            newList.add(
                FileItem(
                    null,
                    null,
                    0,
                    0,
                    FileTypes.sectionType,
                    true,
                    true,
                    documentSize,
                    type,
                    null,
                    false,
                    false
                )
            )
            documentItems.last().isNeedRect = true
            newList.addAll(documentItems)
        }
        if (otherItems.isNotEmpty()) {
            if (otherItems.size > 1) {
                otherItems.sortWith(ItemComparator(21))
            }
            val type = FileCategory.OTHER
            otherItems.forEach { item ->
                item.type = type
            }
            val otherSize = otherItems.sumOf { it.size }
            newList.add(
                FileItem(
                    null,
                    null,
                    0,
                    0,
                    FileTypes.sectionType,
                    true,
                    true,
                    otherSize,
                    type,
                    null,
                    false,
                    false
                )
            )
            otherItems.last().isNeedRect = true
            newList.addAll(otherItems)
        }
        // The footer has category NULL and no size; it is added even when every category is empty,
        // so the posted list is never empty.
        newList.add(
            FileItem(
                null,
                null,
                0,
                0,
                null,
                false,
                false,
                0,
                FileCategory.NULL,
                null,
                true,
                false
            )
        )
        // Indices are assigned after every item is added, so each item's index equals its position
        // in the posted list, header and footer included.
        newList.forEachIndexed { index, item ->
            item.index = index
        }
        newList.forEach { Unit }
        groupedResultsLiveData.value = newList
    }

    /**
     * Marks the checked items in otherLiveData and posts the updated list.
     */
    fun markSelectedTrash(checkList: ArrayList<FileItem>) = markSelected(checkList, otherLiveData)

    companion object {
        // Depth-first walk that hands each entry to the callback before its children; plain files
        // end the recursion because listFiles returns null for them. Each directory level adds one
        // stack frame.
        @JvmStatic
        fun walkFiles(rootDir: File, callback: (File) -> Unit) {
            // Checked before every entry, so setting CancelFlags.cancelled stops the walk at the
            // next file or directory visited.
            if (CancelFlags.cancelled) return
            callback(rootDir)
            rootDir.listFiles()?.forEach {
                walkFiles(it, callback)
            }
        }

        // Sets isChecked on each listed item whose path appears in checkList and posts the result.
        // Does nothing and posts nothing when the LiveData holds null or an empty list.
        @JvmStatic
        fun markSelected(checkList: ArrayList<FileItem>, livedata: MutableLiveData<List<FileItem>>) {
            // ArrayList copies only the references, so isChecked also changes on the items the
            // previous list holds; the new list object still lets observers see a new value.
            val list = livedata.value?.let { ArrayList(it) }
            if (list.isNullOrEmpty()) return

            list.forEach { item ->
                item.isChecked = checkList.any { it.path == item.path }
            }

            // Each item scans the whole checkList, so the cost grows with the product of the two
            // list sizes.
            livedata.value = list
        }

        // Tells whether a directory has no entries, using a different API below and above Android
        // 8.0.
        @JvmStatic
        fun isEmptyDirectory(item: FileItem): Boolean {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val path = Paths.get(item.path)
                // use closes the directory stream even when listing throws;
                // Files.newDirectoryStream throws NotDirectoryException when the path is not a
                // directory.
                Files.newDirectoryStream(path, "*").use { it.toList().isEmpty() }
            } else {
                // On older versions a path that is not a directory, or cannot be listed, gives a
                // null listFiles result and counts as empty.
                val file = File(item.path)
                file.listFiles()?.size == 0 || file.listFiles() == null
            }
        }
    }
}
