/*
 * Classifies a URL loaded in a web view and routes it to one UrlInteractionCallbacks action,
 * returning true when the URL was handled. The checks run in a fixed order: scheme prefixes and a
 * deeplink query parameter first, then the action parameter, then redirect_url and intent-style
 * schemes. The callbacks are held weakly, so once their owner is collected the calls are skipped,
 * but the URL still counts as handled.
 */
package com.zomato.android.zcommons.webview.helpers

import android.net.MailTo
import android.net.Uri
import android.text.TextUtils
import com.zomato.android.zcommons.utils.UrlUtils
import java.lang.ref.WeakReference

class LinkHandler(interaction: UrlInteractionCallbacks) {
  /**
   * WeakReference so this handler does not keep the callback owner alive.
   */
  var interactionRef: WeakReference<UrlInteractionCallbacks>

  interface UrlInteractionCallbacks {
    fun closeWindow()
    fun fireDeeplink(deeplink: String?)
    fun dialPhone(uri: Uri)
    fun refreshPage()
    fun sendEmail(address: String?, subject: String?, body: String?, cc: String?)
    fun openInAppUrl(url: String?)
    fun openExternalUrl(url: String)
    fun shareText(text: String)
    fun copyText(text: String)
  }

  init {
    interactionRef = WeakReference(interaction)
  }

  /**
   * Earlier checks win, so a mailto: URL that also carries a deeplink parameter is sent as an
   * email.
   */
  fun handleUrl(url: String): Boolean {
    val uri = Uri.parse(url)
    when {
      url.startsWith("mailto:") -> {
        // Handle mailto: link
        val mailTo = MailTo.parse(url)
        interactionRef.get()?.sendEmail(mailTo.to, mailTo.subject, mailTo.body, mailTo.cc)
        return true
      }
      url.startsWith("zomato://") -> {
        // If it is a zomato deeplink, launch it and return
        interactionRef.get()?.fireDeeplink(url)
        return true
      }
      url.startsWith("tel:") -> {
        // Handle tel: intent
        val phoneNumber = Uri.parse(url)
        interactionRef.get()?.dialPhone(phoneNumber)
        return true
      }
      !TextUtils.isEmpty(uri?.getQueryParameter("deeplink")) -> {
        // handle link and return
        interactionRef.get()?.fireDeeplink(uri?.getQueryParameter("deeplink"))
        return true
      }
    }

    // Unhandled actions fall through to the redirect and intent checks below
    if (!TextUtils.isEmpty(uri?.getQueryParameter("action"))) {
      val action = uri?.getQueryParameter("action")

      if (action == "open_share_sheet") {
        val openShareText: String? = uri.getQueryParameter("share_content")

        // An empty or missing share_content skips the return, so the URL falls through to the
        // later checks.
        if (!TextUtils.isEmpty(openShareText)) {
          if (openShareText != null) {
            interactionRef.get()?.shareText(openShareText)
          }
          return true
        }
      }

      if (action == "copy_text") {
        val text = uri.getQueryParameter("text")

        if (!TextUtils.isEmpty(text)) {
          if (text != null) {
            interactionRef.get()?.copyText(text)
          }
          return true
        }
      }

      if (action == "window_close" || action == "go_back") {
        interactionRef.get()?.closeWindow()
        return true
      }
    }

    when {
      // The redirect target opens in-app when UrlUtils.shouldOpenInApp accepts it and externally
      // otherwise; the URL counts as handled in both cases.
      !uri?.getQueryParameter("redirect_url").isNullOrEmpty() -> {
        val redirectUrl = uri?.getQueryParameter("redirect_url")
        if (UrlUtils.shouldOpenInApp(redirectUrl)) {
          interactionRef.get()?.openInAppUrl(redirectUrl)
        } else {
          if (redirectUrl != null) {
            interactionRef.get()?.openExternalUrl(redirectUrl)
          }
        }
        return true
      }
      url.startsWith("intent://") ||
          url.startsWith("zomatobranchsdk://") -> {
        // intent links open the app home deeplink
        interactionRef.get()?.fireDeeplink("zomato://")
        return true
      }
      url.startsWith("market://") -> {
        // app download links close the web window but stay unhandled
        interactionRef.get()?.closeWindow()
      }
    }
    return false
  }
}
