package com.alterel.junk.cleaner.dradavo.web

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import app.junk.scan.BaseActivity

/** Shows the page given in the "url" extra (privacy policy, terms) inside the app. */
class WebViewActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        intent.getStringExtra("url")?.let { webView.loadUrl(it) }
    }
}
