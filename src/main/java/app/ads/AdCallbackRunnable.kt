/*
 * Runs one ad event as a Runnable and forwards it to the listener. Event 0 calls
 * onImpressionRecorded and any other value calls onAdRequestedToShow. Nothing happens when the ad
 * is null, and a null listener only builds a message string.
 */
package app.ads

import app.callback.AdEventListener
import app.chartboost.show.ShowableAd

class AdCallbackRunnable(
    private val ad: ShowableAd?,
    private val listener: AdEventListener?,
    location: String,
    private val owner: AdManager,
    private val event: Int
) : Runnable {
    override fun run() {
        // Only 0 is matched, so every other event code, negative ones included, takes the else
        // branch.
        when (event) {
            0 -> {
                if (ad != null) {
                    if (listener != null) {
                        listener.onImpressionRecorded()
                    } else {
                        // The message is built but not written anywhere
                        val msg = "Callback missing for " + AdManager.describe(ad) + " on onImpressionRecorded"
                    }
                }
            }

            else -> {
                if (ad != null) {
                    if (listener != null) {
                        listener.onAdRequestedToShow()
                    } else {
                        // The message is built but not written anywhere
                        val msg = "Callback missing for " + AdManager.describe(ad) + " on onAdRequestedToShow"
                    }
                }
            }
        }
    }
}
