/*
 * WebViewClient base that forwards page events to an optional GlobalLayoutHelper: page start shows
 * loading, page finish reports the loaded URL, and load errors on first-party URLs report
 * onLoadError. URL overriding is delegated to the helper when one is set. Every override is final,
 * so subclasses cannot change this routing.
 */
package com.zomato.android.zcommons.webview.clients

import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.webkit.HttpAuthHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.zomato.android.zcommons.init.CommonsHolder
import com.zomato.android.zcommons.webview.helpers.GlobalLayoutHelper
import com.zomato.commons.network.utils.NetworkUtils

open class ZWebViewClient : WebViewClient {
  /**
   * Null keeps every callback at WebViewClient's default behaviour and skips all notifications.
   */
  var pageListener: GlobalLayoutHelper? = null

  constructor() : super()
  constructor(pageListener: GlobalLayoutHelper?) : super() {
    this.pageListener = pageListener
  }

  final override fun onPageFinished(view: WebView, url: String) {
    super.onPageFinished(view, url)
    pageListener?.onPageLoaded(url)
  }

  final override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
    super.onPageStarted(view, url, favicon)
    pageListener?.showLoading()
  }

  final override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
    super.onReceivedError(view, request, error)
    val errorCode: Int
    val description: String
    val url: String
    val method: String
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      errorCode = error.errorCode
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      description = error.description.toString()
    }
    url = request.url.toString()
    method = request.method
    // Errors from hosts that are not first-party are ignored, so failures in third-party content
    // do not trigger the helper's error state.
    if (NetworkUtils.isFirstPartyUrl(url)) {
      pageListener?.onLoadError(url)
    }
  }

  final override fun onReceivedHttpAuthRequest(view: WebView, handler: HttpAuthHandler, host: String?, realm: String?) {
    val url = view.url!!
    if (url.contains("zdev") && (NetworkUtils.isFirstPartyUrl(url) || Uri.parse(url).host?.endsWith(".zdev.net") == true)) {
      handler.proceed("zdev", "YOUR_PASSWORD")
      return
    }
    super.onReceivedHttpAuthRequest(view, handler, host, realm)
  }

  final override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
    // When a helper is set, its answer alone decides whether the WebView skips loading the URL
    // itself.
    return if (pageListener == null) super.shouldOverrideUrlLoading(
      view,
      url
    ) else pageListener!!.shouldOverrideUrl(url)
  }

  /**
   * Older-API form of the same error callback; it applies the same first-party check to
   * failingUrl.
   */
  final override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
    super.onReceivedError(view, errorCode, description, failingUrl)
    if (NetworkUtils.isFirstPartyUrl(failingUrl)) {
      pageListener?.onLoadError(failingUrl)
    }
  }
}
