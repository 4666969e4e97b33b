/*
 * Handles the action query parameter of popup web pages, mapping each known action to
 * UrlInteractionCallbacks calls and returning false for an unknown or missing action. A
 * subscription also posts refresh_home to the shared ZPLActionLiveData before navigating and
 * closing.
 */
package com.zomato.android.zcommons.webview.helpers

import android.net.Uri
import com.zomato.android.zcommons.webview.helpers.LinkHandler.UrlInteractionCallbacks
import java.lang.ref.WeakReference

class PopupLinkHandler(interaction: UrlInteractionCallbacks) {
  val interactionRef: WeakReference<UrlInteractionCallbacks> = WeakReference(interaction)
  fun handleAction(url: String): Boolean {
    var fireEvent = true
    val uri = Uri.parse(url)
    // A missing action parameter gives null, which falls through to else.
    when (uri.getQueryParameter("action")) {
      "zpl_redirect" -> {
        val redirectUrl = uri.getQueryParameter("redirect_url")
        // Branches whose parameter is missing still return true even though no callback runs.
        if (redirectUrl != null) {
          interactionRef.get()?.openInAppUrl(redirectUrl)
        }
      }
      "zpl_subscribed" -> {
        // This assigns value directly, which LiveData only allows on the main thread.
        ZPLActionLiveData.getInstance().value = "refresh_home"
        val deepLinkUrl = uri.getQueryParameter("deeplink_url")
        if (deepLinkUrl != null) {
          interactionRef.get()?.fireDeeplink(deepLinkUrl)
        }
        interactionRef.get()?.closeWindow()
      }
      "zpl_navigate" -> {
        val deepLinkUrl = uri.getQueryParameter("deeplink_url")
        if (deepLinkUrl != null) {
          interactionRef.get()?.fireDeeplink(deepLinkUrl)
        }
      }
      "zpl_share" -> {
        val shareContent = uri.getQueryParameter("share_content")
        if (shareContent != null) {
          interactionRef.get()?.shareText(shareContent)
        }
      }
      "go_back" -> {
        interactionRef.get()?.closeWindow()
      }
      "crystal_refresh_and_go_back" -> {
        interactionRef.get()?.refreshPage()
        interactionRef.get()?.closeWindow()
      }
      "zpl_crystal_refresh" -> {
        interactionRef.get()?.refreshPage()
      }
      else -> {
        fireEvent = false
      }
    }
    return fireEvent
  }
}
