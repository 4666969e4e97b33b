package com.zomato.android.zcommons.webview.views

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import com.zomato.android.zcommons.scrollView.ScrollListener
import com.zomato.android.zcommons.webview.clients.ZWebViewClient
import com.zomato.android.zcommons.webview.helpers.GlobalLayoutHelper

/**
 * WebView that sends its extra headers with every url it loads, reports scroll changes to a
 * ScrollListener and routes page events to a GlobalLayoutHelper through a ZWebViewClient.
 */
class ZomatoWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {

    private var headers: HashMap<String, String> = HashMap()
    private var scrollChangedCallback: ScrollListener? = null

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
    }

    fun getHeaders(): HashMap<String, String> = headers

    /**
     * A null map keeps the current headers.
     */
    fun setHeaders(headers: HashMap<String, String>?) {
        headers?.let { this.headers = it }
    }

    fun setOnScrollChangedCallback(callback: ScrollListener?) {
        scrollChangedCallback = callback
    }

    fun setWebViewDelegate(delegate: GlobalLayoutHelper?) {
        webViewClient = ZWebViewClient(delegate)
    }

    override fun loadUrl(url: String) {
        super.loadUrl(url, headers)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        scrollChangedCallback?.onScrolled(l, t)
    }
}
