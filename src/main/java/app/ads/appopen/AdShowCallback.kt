package app.ads.appopen

/**
 * Outcome of one app-open show, reported by AdCallbackForwarder type 0: the splash screens
 * (MultiTypeHolder for SplashActivity, TypedWrapper for LoadingActivity) implement it.
 */
interface AdShowCallback {
    fun onShown()

    fun onDismissed()

    fun onFailed()
}
