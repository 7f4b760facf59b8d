/*
 * Runs as a task that builds one fixed SdkError, converts it with AdErrorMapper, and passes it to
 * the callback member that matches the kind: kind 0 goes to c, and every other kind goes to d.
 */
package app.ads

import app.chartboost.show.InterstitialShow
import app.errors.SdkError
import app.mediation.AdErrorMapper
import com.google.ads.mediation.chartboost.g_2
import com.google.android.gms.ads.AdError

// Reports a load failure (kind 0) or a show failure to the mediation callbacks.
class AdFailureNotifier(
    val callback: g_2,
    val ad: InterstitialShow,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val error: AdError = AdErrorMapper.toLoadError(SdkError(5, 0))
                error.toString()
                // Because of the safe call, a null c means the error is never reported.
                callback.c?.onFailure(error)
            }
            1 -> {
                val error: AdError = AdErrorMapper.toShowError(SdkError(2, 2))
                error.toString()
                callback.d?.onAdFailedToShow(error)
            }
            else -> {
                // Any kind other than 0 or 1 lands here and reports SdkError(6, 2) rather than (2,
                // 2).
                val error: AdError = AdErrorMapper.toShowError(SdkError(6, 2))
                error.toString()
                callback.d?.onAdFailedToShow(error)
            }
        }
    }
}
