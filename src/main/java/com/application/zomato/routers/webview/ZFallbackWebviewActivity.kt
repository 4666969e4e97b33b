/*
 * Shows a page in a WebView under an action bar whose up button closes the screen. The URL and
 * title come from intent extras. A missing URL falls back to a fixed default, and a missing title
 * falls back to a blank one. CommonUtils is refreshed before the first load and before every
 * navigation the client intercepts. Those navigations load in the same view.
 */
package com.application.zomato.routers.webview

import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.application.zomato.R
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.commons.common.CommonUtils

class ZFallbackWebviewActivity : BaseAppCompactActivity() {

    companion object {
        const val KEY_URL = "url"
        const val KEY_TITLE = "title"
    }

    lateinit var zfvwWebview: WebView;
    lateinit var urlToLoad: String
    lateinit var pageTitle: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_zfallback_webview)
        zfvwWebview = findViewById(R.id.zfvw_webview)
        urlToLoad = intent.extras?.getString(KEY_URL) ?: "http://webapp.example"
        pageTitle = intent.extras?.getString(KEY_TITLE) ?: ""
        val actionBar = this.supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.title = pageTitle
        val webSettings = zfvwWebview.settings
        webSettings.setSupportZoom(true)
        webSettings.builtInZoomControls = true
        // Pinch zoom stays on, while the on-screen zoom buttons stay hidden.
        webSettings.displayZoomControls = false
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.useWideViewPort = true
        CommonUtils.getInstance().refresh()
        zfvwWebview.loadUrl(urlToLoad)
        zfvwWebview.webViewClient = ZFallbackWebviewClient()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.getItemId()) {
            // The up arrow enabled above arrives as android.R.id.home and simply closes the
            // screen.
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    class ZFallbackWebviewClient:WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val newUrl = request?.getUrl() // the new url
            CommonUtils.getInstance().refresh()
            view?.loadUrl(newUrl.toString())
            // Returning false also lets the WebView carry on with the original request itself.
            return false
        }
    }

}
