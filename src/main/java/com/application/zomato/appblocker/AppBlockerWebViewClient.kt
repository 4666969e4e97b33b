/*
 * Backs the WebView in the blocker dialog: it toggles the fragment's loading and error overlay and
 * intercepts every navigation. The pageLoaded flag links showLoading, onLoadError and
 * onPageLoaded, so an error overlay is not hidden by a later page-loaded event. Trusted URLs are
 * read for close, dismiss, external-page and landing-page query parameters, and mailto links open
 * an email composer.
 */
package com.application.zomato.appblocker

import android.net.MailTo
import android.net.Uri
import android.text.TextUtils
import com.application.zomato.R
import com.application.zomato.app.AppInitializer
import com.application.zomato.feedback.FeedbackUtils
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.commonskit.communicator
import com.zomato.android.zcommons.webview.helpers.GlobalLayoutHelper
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.zdatakit.utils.Utils

class AppBlockerWebViewClient(val fragment: AppBlockerWebViewDialogFragment) :
    GlobalLayoutHelper {

    /**
     * Set to true by a load error so onPageLoaded keeps the error overlay visible; reset when a
     * new load starts.
     */
    var pageLoaded = false

    override fun onLoadError(url: String?) {
        pageLoaded = true
        fragment.onLoadError(url, false)
    }

    override fun showLoading() {
        fragment.overlayViewHolder.showOverlay(true)
        fragment.overlayViewHolder.showError(false)
        fragment.overlayViewHolder.showProgress(true)
        pageLoaded = false
    }

    override fun onPageLoaded(url: String?) {
        if (!pageLoaded) {
            fragment.overlayViewHolder.showOverlay(false)
        }
    }

    /**
     * Always returns true, so the WebView never loads any URL on its own. URLs that are neither
     * trusted nor mailto links are simply ignored.
     */
    override fun shouldOverrideUrl(url: String?): Boolean {
        val uri = Uri.parse(url)
        if (url != null && CommonsKitHelper.isTrustedUrl(url)) {
            val queryParam = uri?.getQueryParameter(fragment.queryParamName)
            // A case-insensitive match on the fragment's configured parameter closes the dialog
            // and also logs the user out.
            if (fragment.expectedQueryValue.equals(queryParam, ignoreCase = true)) {
                fragment.dismiss()
                fragment.listener?.onClosed()
                fragment.activity?.let { communicator.handleLogout(it) }
            }

            // Checked on its own, after the logout check, so one URL can trigger both a logout and
            // this plain dismiss.
            val dismiss = uri?.getBooleanQueryParameter("dismiss", false)

            if (dismiss == true) {
                fragment.dismiss()
                fragment.listener?.onClosed()
            }

            // An external_page value takes precedence, and landing_page is read only when
            // external_page is absent.
            if (!TextUtils.isEmpty(uri?.getQueryParameter("external_page"))) {
                fragment.activity?.let {
                    uri?.getQueryParameter("external_page").apply {
                        // Links to the app's own store listing open in the store; any other
                        // external URL opens externally.
                        if (this != null &&
                            this.contains("play.google.com/store/apps/details?id=com.application.zomato")
                        ) {
                            Utils.openPlayStore(it, this)
                        } else {
                            Utils.openExternalUrl(it, this, null)
                        }
                    }

                }
            } else {
                val landingPage = uri?.getQueryParameter("landing_page")
                if (!TextUtils.isEmpty(landingPage)) {
                    fragment.landingPage = landingPage
                    fragment.loadLandingPage()
                }
            }
        } else if (url != null && url.startsWith("mailto:")) {
            // The email composer opens only when the link has a non-empty recipient.
            val mt = MailTo.parse(url)
            var mailto = mt?.to ?: ""
            if (!TextUtils.isEmpty(mailto)) {
                FeedbackUtils.sendEmail(
                    fragment.activity, arrayOf(mailto), "",
                    ResourceUtils.getString(R.string.ui_kit_send_mail), 1500
                )
            }
        }
        return true
    }
}
