/*
 * Adapts the web view fragment for pages opened by ZPLWebViewActivity. Closing the window asks the
 * host to finish through FragmentCallbacks instead of finishing the activity, and a refresh
 * request goes out as a local broadcast. URL interception tries PopupLinkHandler first, then falls
 * back to the parent's rule of opening non-external URLs in a custom tab.
 */
package com.zomato.android.zcommons.webview.ui

import android.content.Context
import android.content.Intent
import androidx.annotation.Keep
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zomato.android.zcommons.utils.UrlUtils
import com.zomato.android.zcommons.webview.helpers.PopupLinkHandler

@Keep
class ZPLWebFragment : WebViewFragment() {

    /**
     * Kept separately because the parent's listener is private; it is set under the same
     * condition.
     */
    private var listener: WebViewFragment.FragmentCallbacks? = null
    var urlHandler: PopupLinkHandler? = null

    companion object {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is WebViewFragment.FragmentCallbacks) {
            listener = context
        }
    }

    override fun closeWindow() {
        listener?.finishHost()
    }

    override fun shouldShowAerobarInFragment(): Boolean {
        return false
    }

    /**
     * Sends the action_refresh_crystal local broadcast, or nothing when detached.
     */
    override fun refreshPage() {
        context?.let {
            LocalBroadcastManager.getInstance(it).sendBroadcast(Intent("action_refresh_crystal"))
        }
    }

    override fun shouldOverrideUrl(url: String?): Boolean {
        return url?.let { urlString ->
            if (urlHandler == null) {
                urlHandler = PopupLinkHandler(this)
            }
            var handled = urlHandler?.handleAction(urlString) ?: false
            if (!handled && !UrlUtils.isExternalUrl(urlString)) {
                openInCustomTab(urlString)
                handled = true
            }
            handled
        } ?: false
    }
}
