package com.application.zomato.appblocker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.application.zomato.R
import com.zomato.android.zcommons.webview.views.ZomatoWebView

/**
 * Shows the app blocker page in a web view. AppBlockerDialogManager creates it, hands it the url
 * and a listener, and shows it; AppBlockerWebViewClient drives the overlay and the landing pages.
 */
class AppBlockerWebViewDialogFragment : DialogFragment() {

    companion object {
        const val TAG = "AppBlockerWebViewDialogFragment"
    }

    var url: String? = null
    var listener: AppBlockerDialogManager.DialogListener? = null
    var landingPage: String? = null

    /**
     * A trusted url whose [queryParamName] query value equals [expectedQueryValue] (any case)
     * closes the dialog and logs the user out.
     */
    val queryParamName = "action"
    val expectedQueryValue = "logout"

    lateinit var overlayViewHolder: OverlayViewHolder
    private var webView: ZomatoWebView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.app_blocker_webview_dialog, container, false)
        overlayViewHolder = OverlayViewHolder(view)
        view.findViewById<View>(R.id.close_button).setOnClickListener { closeDialog() }
        webView = view.findViewById<ZomatoWebView>(R.id.webview).apply {
            setWebViewDelegate(AppBlockerWebViewClient(this@AppBlockerWebViewDialogFragment))
        }
        // The manager's latest url wins over the one put in the arguments at construction.
        (url ?: arguments?.getString("url"))?.let { webView?.loadUrl(it) }
        return view
    }

    /**
     * Loads [landingPage] in place and tells the listener, so a later show() reopens this page.
     */
    fun loadLandingPage() {
        val page = landingPage ?: return
        url = page
        listener?.onUrlChanged(page)
        webView?.loadUrl(page)
    }

    fun onLoadError(url: String?, showProgress: Boolean) {
        overlayViewHolder.showOverlay(true)
        overlayViewHolder.showProgress(showProgress)
        overlayViewHolder.showError(true)
    }

    fun closeDialog() {
        dismiss()
        listener?.onClosed()
    }

    /**
     * The overlay above the web view: a progress bar while a page loads and an error view when
     * it fails.
     */
    class OverlayViewHolder(root: View) {
        private val overlay: View = root.findViewById(R.id.overlay)
        private val progress: View = root.findViewById(R.id.progress)
        private val error: View = root.findViewById(R.id.error_view)

        fun showOverlay(show: Boolean) {
            overlay.visibility = if (show) View.VISIBLE else View.GONE
        }

        fun showProgress(show: Boolean) {
            progress.visibility = if (show) View.VISIBLE else View.GONE
        }

        fun showError(show: Boolean) {
            error.visibility = if (show) View.VISIBLE else View.GONE
        }
    }
}
