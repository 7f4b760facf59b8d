/*
 * Adds no behaviour: it forwards its arguments to WebViewBase and supplies a MultiCaseFunction
 * built from case 0, nativeBridgeCommand and a new NativeBridgeHelper.
 */
package app.ads

import android.content.Context

abstract class HtmlWebViewBase(context: Context?, html: String, callback: WebViewCallback, encodedMarkup: String?, nativeBridgeCommand: ResultViewModel, eventTracker: EventTracker, consentSDKUpdateListener: ((String) -> Unit)?) :
    WebViewBase(context, html, callback, encodedMarkup, eventTracker, consentSDKUpdateListener, MultiCaseFunction(0, nativeBridgeCommand, NativeBridgeHelper())) {
}
