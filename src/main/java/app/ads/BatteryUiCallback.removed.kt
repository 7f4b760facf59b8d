// Moved aside from BatteryUiCallback.kt (never compiled): first-commit code taken out of this class (cases or branches that serve only library/SDK internals left out of the build, or bodies replaced by calls to the real library); kept here verbatim, never compiled.
// ---- first commit lines 10-12
import app.concurrent.ResultFuture
import app.datastore.FailedState
import app.datastore.SingleFileStore
// ---- first commit lines 32-32
import com.chartboost.sdk.internal.clickthrough.EmbeddedBrowserActivity
// ---- first commit lines 41-41
import com.google.android.gms.appset.AppSetIdInfo
// ---- first commit lines 59-73
            0 -> {
                val info = p1 as AppSetIdInfo?
                val holder = target as AppSetIdHolder
                if (info != null) {
                    holder.appSetId.set(info.id)
                    holder.appSetScope.set(info.scope)
                }
                Unit
            }

            1 -> {
                (target as InfoIconView).infoIconDownloadJob = null
                Unit
            }

// ---- first commit lines 79-83
            }

            3 -> {
                val url = p1 as String
                Intent(target as Context, EmbeddedBrowserActivity::class.java).putExtra("KEY_INTENT_URL", url)
// ---- first commit lines 326-362
            17 -> {
                val throwable = p1 as Throwable?
                val future = target as androidx.work.n_2
                // A null throwable means normal completion, so the future must already be done;
                // otherwise require throws IllegalArgumentException.
                if (throwable == null) {
                    require(future.b.isDone)
                } else if (throwable is CancellationException) {
                    // Cancellation is propagated as a cancel with interruption instead of being
                    // recorded as a failure.
                    future.b.cancel(true)
                } else {
                    // Records the cause when there is one, so wrapper exceptions are unwrapped one
                    // level.
                    future.b.j(throwable.cause ?: throwable)
                }
                Unit
            }

            18 -> {
                (target as ResultFuture).cancel(false)
                Unit
            }

            19 -> {
                val t = p1 as Throwable?
                if (t != null) {
                    (target as SingleFileStore).stateFlow.value = FailedState(t)
                }
                val store = target as SingleFileStore
                // The path is released on both success and failure, always under the shared lock.
                synchronized(SingleFileStore.activeFilesLock) {
                    SingleFileStore.activeFiles.remove(store.file.absolutePath)
                }
                Unit
            }

