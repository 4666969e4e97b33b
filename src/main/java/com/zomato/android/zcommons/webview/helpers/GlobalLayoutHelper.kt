package com.zomato.android.zcommons.webview.helpers

/**
 * The page a web view client loads into: told when a load starts, finishes or fails, and asked
 * whether it handles a url itself.
 */
interface GlobalLayoutHelper {
    fun showLoading()

    fun onPageLoaded(url: String?)

    fun onLoadError(message: String?)

    fun shouldOverrideUrl(url: String?): Boolean
}
