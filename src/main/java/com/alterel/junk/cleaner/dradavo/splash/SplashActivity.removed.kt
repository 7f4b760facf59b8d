// Moved aside from SplashActivity.kt (never compiled): first-commit code taken out of this class (cases or branches that serve only library/SDK internals left out of the build, or bodies replaced by calls to the real library); kept here verbatim, never compiled.
// ---- first commit lines 28-28
import app.util.AppUtilsKt
// ---- first commit lines 252-258
        lifecycleScope.launch(
            Dispatchers.IO,
            block = LoadingDelayCoroutine(
                this@SplashActivity,
                null
            )
        )
