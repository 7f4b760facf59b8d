package app.splash

/**
 * Callbacks of the guide's interstitial that have nothing to do.
 */
object UnitFunction {
    @JvmField
    val onShowStarted: () -> Unit = {}

    @JvmField
    val onShowFinished: () -> Unit = {}
}
