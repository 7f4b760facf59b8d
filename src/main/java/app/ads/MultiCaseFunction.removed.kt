// Moved aside from MultiCaseFunction.kt (never compiled): first-commit code taken out of this class (cases or branches that serve only library/SDK internals left out of the build, or bodies replaced by calls to the real library); kept here verbatim, never compiled.
// ---- first commit lines 8-8
import androidx.activity.result.ActivityResult
// ---- first commit lines 34-34
import java.util.concurrent.CancellationException
// ---- first commit lines 39-39
import kotlinx.coroutines.Deferred
// ---- first commit lines 46-46
import routing.NavRoute
// ---- first commit lines 66-95
            0 -> {
                val containerView = it as View
                val processor = firstArg as ResultViewModel
                val callback = secondArg as WebViewHelper
                return AdContainerView(containerView, processor, callback)
            }
            1 -> {
                val timer = it as ListenerRegistry
                val prefValue = firstArg as DownloadWrapper
                // The id and url both come from the same DownloadWrapper and are registered
                // together with the ImpressionCallback.
                timer.register(prefValue.getId(), prefValue.getUrl(), secondArg as ImpressionCallback)
                return kotlin.Unit
            }
            2 -> {
                val renderer = it as AdUnitRenderer
                val impression = renderer.impression
                // When the renderer has an impression, it is tracked with the ad unit's location
                // and media size and then completed. The success line is logged on both branches.
                if (impression != null) {
                    val adUnit = impression.adUnit
                    val media = adUnit.media
                    impression.track(adUnit.location, media.width, media.height)
                    impression.complete()
                } else {
                    SdkLog.level
                }
                (firstArg as Logger).log("Url impression callback success: " + (secondArg as String))
                return kotlin.Unit
            }
// ---- first commit lines 112-112
                    false, false, 0L, null, null, false, false, 1048460
// ---- first commit lines 151-171
            }
            7 -> {
                val navBackStackEntry = it as androidx.navigation.j
                // An entry whose destination is not of the expected type yields null.
                val navDestination = navBackStackEntry.c as? androidx.navigation.w_2 ?: return null
                val bundle = navBackStackEntry.d
                val navOptions = secondArg as androidx.navigation.C_2?
                val navigatorHost = firstArg as androidx.navigation.L_2<androidx.navigation.w_2>
                // A null result from the navigator gives null. The same destination keeps the
                // original entry. A different destination rewrites the entry's arguments through
                // it and builds a new entry with NavRoute.create.
                return navigatorHost.c(navDestination, bundle, navOptions)?.let { renamingToBeUnnecessaryDestination ->
                    if (renamingToBeUnnecessaryDestination == navDestination) {
                        navBackStackEntry
                    } else {
                        navBackStackEntry.d = renamingToBeUnnecessaryDestination.b(navBackStackEntry.d)
                        navigatorHost.b().f.run {
                            NavRoute.create(a, renamingToBeUnnecessaryDestination, navBackStackEntry.d, j, k)
                        }
                    }
                }
// ---- first commit lines 181-200
                return kotlin.Unit
            }
            9 -> {
                val activityResult = it as ActivityResult
                val resultCode = activityResult.resultCode
                // -1 is Activity.RESULT_OK. Every other code, including a cancel, finishes the
                // activity.
                if (resultCode == -1) {
                    val loginClient = (firstArg as com.facebook.login.v_2).a()
                    com.facebook.s_2.a
                    com.facebook.internal.g_2.k()
                    loginClient.m(com.facebook.s_2.i, resultCode, activityResult.data)
                } else {
                    (secondArg as FragmentActivity).finish()
                }
                return kotlin.Unit
            }
            10 -> {
                val cause = it as Throwable?
                (firstArg as d9.d_2).c.removeCallbacks(secondArg as Runnable)
// ---- first commit lines 261-288
            16 -> {
                val throwable = (it as Throwable?)
                val completer = (firstArg as androidx.concurrent.futures.j)
                val completed: Boolean
                // A null throwable is treated as normal completion. getCompleted throws if the
                // Deferred has not finished.
                if (throwable == null) {
                    val value = (secondArg as Deferred<*>).getCompleted()
                    completer.d = true
                    val safeFuture = completer.b
                    completed = safeFuture != null && safeFuture.c.set(value)
                } else if (throwable is CancellationException) {
                    completer.d = true
                    val safeFuture = completer.b
                    completed = safeFuture != null && safeFuture.c.cancel(true)
                } else {
                    completer.d = true
                    val safeFuture = completer.b
                    completed = safeFuture != null && safeFuture.c.setException(throwable)
                }
                // References are cleared only when the future accepted the outcome.
                if (completed) {
                    completer.a = null
                    completer.b = null
                    completer.c = null
                }
                return kotlin.Unit
            }
// ---- first commit lines 294-303
                return kotlin.Unit
            }
            18 -> {
                it as IOException
                val cache = firstArg as w9.f_2
                val editor = secondArg as D0.b_2
                // The editor call is serialized on the cache's monitor.
                synchronized(cache) {
                    editor.d()
                }
