// Moved aside from LazyValueFactory.kt (never compiled): first-commit code taken out of this class (cases or branches that serve only library/SDK internals left out of the build, or bodies replaced by calls to the real library); kept here verbatim, never compiled.
// ---- first commit lines 17-32
import common.PairHolder
import coroutine.DialogStartTask
import dialog.AppDialog
import dialog.ConfirmDialog
import errors.LoadError
import extract.ExtractorSet
import imaging.ThumbnailLoader
import interstitial.InterstitialLoader
import media.MediaSourceBuilder
import storage.FileBackedDataStore
import transform.RoundedTransformation
import ui.FragmentLazyFactory
import versioning.VersionNumber
import widget.ActionView
import java.io.File
import java.math.BigInteger
// ---- first commit lines 46-83
            0 -> {
                val handler = ((target as PairHolder).first as HandlerProvider).handler
                return HandlerDispatcher(handler)
            }
            1 -> return (target as ComponentProvider).primary.value as CoreComponent
            2 -> return (target as SortedSetSource).policy.invoke() as TreeSet<*>
            3 -> return ((target as ViewContainer).view1 as ViewWrapper).delegate.current().resolve()
            4 -> {
                // A fresh ExtractorSet is created on every call, sharing the cache's data source
                // factory.
                val c = (target as VideoCache).cacheDataSourceFactory
                val extractors = ExtractorSet()
                return MediaSourceBuilder(c, extractors)
            }
            5 -> {
                val value = (target as DependencyModule).primaryDependency.value as PrimaryDependency
                val value1 = (target as DependencyModule).secondaryDependency.value as SecondaryDependency
                return DependencyBundle(value, value1)
            }
            6 -> {
                val c = target as WebViewController
                // Nothing happens once the page has loaded. Otherwise a timeout is tracked before
                // the renderer is touched.
                val loaded = c.pageLoaded
                if (!loaded) {
                    c.trackEvent(TrackingEventName.TIMEOUT_EVENT, "")
                    val renderer = (c.session.owner as AdPresenter).renderer
                    if (renderer != null) {
                        val error = LoadError.WEB_VIEW_PAGE_LOAD_TIMEOUT
                        val state = renderer.state
                        // An active state is dismissed instead of getting the timeout error.
                        if (state.isActive()) {
                            renderer.host.container.dismisser.dismiss()
                        } else {
                            state.reportError(error)
                        }
                    }
                }
// ---- first commit lines 96-115
            11 -> {
                val confirmDialog = ConfirmDialog()
                val activity = target as MainActivity
                // The dialog's confirm action is routed back to the activity.
                confirmDialog.onConfirmCallback = ActivityCallback(activity, 7)
                return confirmDialog
            }
            12 -> return FragmentLazyFactory(target as BatteryOptFragment, 2)
            13 -> return FragmentLazyFactory(target as ChargeReportFragment, 3)
            14 -> {
                val c = target as VersionNumber
                // Packs major, minor and patch into 32-bit fields. For example, 1.2.3 gives (1 <<
                // 64) | (2 << 32) | 3 = 18446744082299486211. Fields stay apart only while minor
                // and patch are non-negative and fit in 32 bits.
                val majorShifted = BigInteger.valueOf(c.major).shiftLeft(32)
                val bigInteger = BigInteger.valueOf(c.minor)
                val or = majorShifted.or(bigInteger)
                return or.shiftLeft(32).or(BigInteger.valueOf(c.patch))
            }
            15 -> return FragmentLazyFactory(target as ClockFragment, 6)
// ---- first commit lines 128-159
            20 -> return FragmentLazyFactory(target as ImageCompressionCleanFragment, 11)
            21 -> return FragmentLazyFactory(target as ImageCompressionCompressFragment, 12)
            22 -> return FragmentLazyFactory(target as ImageCompressionScanFragment, 17)
            23 -> {
                val owner = target as androidx.lifecycle.q0_2
                return androidx.lifecycle.d0.g(owner)
            }
            24 -> {
                val c = target as androidx.navigation.A_2
                c.javaClass
                val companion = androidx.navigation.B_2.c
                val p = c.p
                val context = c.a
                return androidx.navigation.B_2(context, p)
            }
            25 -> {
                // The file is produced once per call, and its absolute path is the key for the
                // duplicate check.
                val file = (target as FileBackedDataStore).produceFile.invoke() as File
                val str: String = file.absolutePath
                // The check and the insert share one lock, so two concurrent callers cannot both
                // register the same path. The second one throws.
                synchronized(FileBackedDataStore.activeFilesLock) {
                    val activeFiles: MutableSet<String> = FileBackedDataStore.activeFiles
                    if (activeFiles.contains(str)) {
                        throw IllegalStateException(("There are multiple DataStores active for the same file: $file. You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled).").toString())
                    } else {
                        activeFiles.add(str)
                    }
                }
                return file
            }
