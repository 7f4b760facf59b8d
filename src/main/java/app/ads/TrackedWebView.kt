package app.ads

import android.content.Context
import android.webkit.WebViewClient

/**
 * A <code>WebView</code> that hands its touch events to the touch gesture listener of its client, when the client provides one.
 */
class TrackedWebView(context: Context) : HtmlScriptContent(context) {
    override fun setWebViewClient(client: WebViewClient) {
        super.setWebViewClient(client)
        val listener = (client as? TouchAwareWebViewClient)?.touchGestureListener
        // The listener is null unless the client is a TouchAwareWebViewClient. Each call replaces
        // the previous touch listener.
        setOnTouchListener(TouchHandler(listener, 0))
    }
}
