/*
 * Shows an HTML string under a header title, both taken from the launching intent. createIntent
 * packs the two extras. onCreate inflates the layout, finds the app bar, toolbar and web view,
 * then reads the extras. The web view is hidden when no HTML arrives or when encoding fails.
 */
package com.zomato.chatsdk.activities

import android.content.Intent
import android.content.Context
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.webkit.WebView

import com.application.zomato.R
import com.zomato.chatsdk.baseClasses.BaseChatSDKActivity
import com.zomato.chatsdk.chatcorekit.network.response.ChatHeaderData
import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsTracker
import com.zomato.ui.atomiclib.data.text.TextData

class WebViewActivity : BaseChatSDKActivity() {

    private var webView: WebView? = null

    override fun getScreenName(): String {
        return "WEB_VIEW_ACTIVITY"
    }

    override fun onRetry() {

    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_webview)

        appBarLayout = findViewById(R.id.appBarLayout)
        toolbar = findViewById(R.id.appbar_layout_tool_bar)
        webView = findViewById(R.id.web_view)
        // A missing header extra becomes an empty title rather than null.
        setHeaderData(ChatHeaderData(TextData(intent?.extras?.getString("HEADER_TEXT") ?: ""), null, null, null))
        setHeaderVisible(true)

        // With wide viewport off, the page is laid out at the view's own width and any viewport
        // meta tag is ignored.
        webView?.settings?.useWideViewPort = false

        val htmlContent = intent?.extras?.getString("HTML_CONTENT")
        if (htmlContent != null) {
            webView?.visibility = View.VISIBLE
            // The HTML is handed to the WebView base64-encoded
            val base64: String = try {
                val data: ByteArray = htmlContent.toByteArray(Charsets.UTF_8)
                // UTF-8 bytes are encoded without trailing '=' padding, and loadData's "base64"
                // encoding decodes them back.
                Base64.encodeToString(data, Base64.NO_PADDING)
            } catch (e: Exception) {
                AnalyticsTracker.logException(e, true)
                webView?.visibility = View.GONE
                // Returning here skips loadData, so a failed encode leaves the view hidden and
                // empty.
                return
            }
            webView?.loadData(base64, "text/html", "base64")
        } else {
            webView?.visibility = View.GONE
        }
    }

    companion object {
        /**
         * Both extras may be null, and onCreate handles that for each one.
         */
        fun createIntent(context: Context?, htmlContent: String?, headerText: String?): Intent =
            Intent(context, WebViewActivity::class.java).apply {
                putExtra("HTML_CONTENT", htmlContent)
                putExtra("HEADER_TEXT", headerText)
            }
    }

    override fun isHeaderRequired(): Boolean {
        return true
    }

}
