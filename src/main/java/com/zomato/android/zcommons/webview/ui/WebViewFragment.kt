/*
 * Hosts a web view inside a lazily inflated fragment and serves as its delegate for link handling,
 * sharing, copying, dialling, email, deep links and load status. onViewInflated binds the views
 * and reads the url argument. onFragmentShown then loads that URL once per view, adding a place id
 * header. showLoading, onPageLoaded and onLoadError swap the overlay between loading, hidden and
 * no-connection states, with the loadFailed flag sitting between them. The analyticsSent flag lets
 * only one of the loaded or failed events go out per fragment instance. Scroll positions and
 * window closing are passed to the attached host.
 */
package com.zomato.android.zcommons.webview.ui

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.application.zomato.collections.v14.views.NitroOverlayDispatcher
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.zcommons.baseClasses.ActivityCallbacks
import com.zomato.android.zcommons.fragment.LazyStubFragment
import com.zomato.android.zcommons.init.CommonsHolder
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.permissions.PermissionChecks
import com.zomato.android.zcommons.scrollView.ScrollListener
import com.zomato.android.zcommons.utils.UrlUtils
import com.zomato.android.zcommons.webview.ZChromeCustomTab
import com.zomato.android.zcommons.webview.helpers.GlobalLayoutHelper
import com.zomato.android.zcommons.webview.helpers.LinkHandler
import com.zomato.android.zcommons.webview.views.ZomatoWebView
import com.zomato.commons.helpers.KeyboardUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.init.AtomicLibGlobals

@Keep
open class WebViewFragment : LazyStubFragment(), GlobalLayoutHelper, LinkHandler.UrlInteractionCallbacks, ScrollListener,
    ActivityCallbacks {

    var webView: ZomatoWebView? = null
    private var containerRoot: ConstraintLayout? = null
    var nitroOverlay: BaseNitroOverlay<NitroOverlayData>? = null
    private var scrollObserver: KeyboardUtils? = null

    /**
     * Set after the first load in onFragmentShown and cleared in onDestroyView, so each new view
     * loads the default URL exactly once.
     */
    private var urlLoaded: Boolean = false
    /**
     * Set by onLoadError and cleared only by showLoading; while it is true, onPageLoaded leaves
     * both the web view and the overlay as they are.
     */
    var loadFailed: Boolean = false
    var url: String? = null

    /**
     * Shared by onLoadError and onPageLoaded so that only the first of the failed or loaded events
     * is sent. It is never reset, not even when the view is rebuilt.
     */
    private var analyticsSent: Boolean = false

    /**
     * Set only when the attaching context implements FragmentCallbacks; otherwise scroll positions
     * go nowhere.
     */
    private var listener: FragmentCallbacks? = null

    /**
     * Created on first use by shouldOverrideUrl, with this fragment as its callback target.
     */
    private val parsingHandler: LinkHandler by lazy { LinkHandler(this) }

    companion object

    interface FragmentCallbacks {
        fun finishHost()
        fun onScrollPosition(scrollY: Int)
    }

    /**
     * Lookups go up the fragment's parents, as in BaseFragment.
     */
    override fun <T> get(clazz: Class<T>): T? = super<LazyStubFragment>.get(clazz)

    override fun getLayoutResourceId(): Int {
        return R.layout.fragment_base_web_view
    }

    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Jumbo.sendEvent(EventRecord.Builder().apply { eventName = "WEBVIEW_OPENED" }.build())

        webView = view.findViewById(R.id.zomato_web_view)
        nitroOverlay = view.findViewById(R.id.nitro_overlay)
        nitroOverlay?.setOverlayClickInterface(NitroOverlayDispatcher(this, 3))
        webView?.setOnScrollChangedCallback(this)

        // Starts with the overlay hidden; showLoading and the error path replace it later.
        hideOverlay()

        // A missing url key gives an empty string. With no arguments at all, url stays null and
        // loadUrlWithHeaders loads nothing.
        arguments?.let { arguments ->
            url = arguments.getString("url", "")
        }

        webView?.setWebViewDelegate(this)

        containerRoot = view.findViewById(R.id.container_root)
        activity?.let {
            // The keyboard observer is created only when the decor view's flags equal exactly the
            // fullscreen-layout and stable-layout pair; any extra flag skips it.
            if (containerRoot != null && it.window.decorView.systemUiVisibility ==
                (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            ) {
                // containerRoot is checked for null in the condition just above.
                scrollObserver = KeyboardUtils(it, containerRoot!!)
            }
        }

        // Does nothing when the condition above created no observer.
        scrollObserver?.start()
    }

    override fun onFragmentShown() {
        super.onFragmentShown()
        // Loading waits until the fragment is shown and then happens once per view.
        if (!urlLoaded) {
            reloadDefaultUrl()
            urlLoaded = true
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FragmentCallbacks) {
            listener = context
        }
    }

    override fun onPause() {
        // The web view is paused before the fragment and resumed after it, in mirrored order.
        webView?.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView?.onResume()
        KeyboardUtils.attachTo(activity)
    }

    override fun openInAppUrl(url: String?) {
        // A null URL is ignored.
        url?.let { openInCustomTab(it) }
    }

    override fun openExternalUrl(url: String) {
        // When no app can handle the intent, the exception is logged and nothing opens.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            AtomicLibGlobals.logThrowable(e)
        }
    }

    fun openInCustomTab(url: String) {
        // Skips the launch when the fragment is detached or its activity is finishing or
        // destroyed.
        if (isAdded) {
            activity?.let {
                if (!it.isFinishing && !it.isDestroyed) {
                    ZChromeCustomTab.launch(url, it)
                }
            }
        }
    }

    /**
     * Returns true when LinkHandler takes the URL, or when the URL is not external and is opened
     * in a custom tab instead. Null URLs, and external URLs that LinkHandler declines, return
     * false.
     */
    override fun shouldOverrideUrl(url: String?): Boolean {
        return url?.let { urlString ->
            var handled = parsingHandler.handleUrl(urlString)
            if (!handled && !UrlUtils.isExternalUrl(urlString)) {
                openInCustomTab(urlString)
                handled = true
            }
            handled
        } ?: false
    }

    override fun shareText(message: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, message)
        startActivity(Intent.createChooser(intent, ResourceUtils.getString(R.string.share_via)))
    }

    override fun copyText(text: String) {
        // Without an activity the clipboard is null and the text is not copied.
        val clipboard = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        val clip = ClipData.newPlainText("", text)
        clipboard?.setPrimaryClip(clip)
    }

    override fun dialPhone(phoneNumber: Uri) {
        try {
            if (isAdded) {
                activity?.let {
                    // The call intent is sent only when the call-phone permission is granted;
                    // otherwise this does nothing.
                    if (!it.isFinishing && !it.isDestroyed && PermissionChecks.checkCallPhonePermission(it)) {
                        val intent = Intent(Intent.ACTION_CALL)
                        intent.data = phoneNumber
                        it.startActivity(intent)
                    }
                }
            }
        } catch (e: ActivityNotFoundException) {
            AtomicLibGlobals.logThrowable(e)
        }
    }

    override fun sendEmail(toAddress: String?, subject: String?, emailBody: String?, cc: String?) {
        val emailIntent = Intent(Intent.ACTION_SEND)
        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(toAddress))
        emailIntent.putExtra(Intent.EXTRA_TEXT, emailBody)
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        // A null cc stores a null extra rather than a one-element array.
        emailIntent.putExtra(Intent.EXTRA_CC, cc?.let { arrayOf(it) })

        // The rfc822 type narrows the chooser to email apps. If no app matches, the
        // ActivityNotFoundException is logged.
        emailIntent.type = "message/rfc822"
        try {
            startActivity(emailIntent)
        } catch (e: ActivityNotFoundException) {
            AtomicLibGlobals.logThrowable(e)
        }
    }

    override fun fireDeeplink(deeplink: String?) {
        // Without a context or a non-empty deep link there is nothing to hand to the provider.
        if (context == null || deeplink.isNullOrEmpty()) {
            return
        }

        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.handleDeepLink(requireContext(), deeplink)
    }

    fun loadUrl(url: String?) {
        loadUrlWithHeaders(url)
    }

    fun loadUrlWithHeaders(url: String?) {
        val headers = webView?.getHeaders()
        val placeId = LocationHelper.getPlace()?.placeId
        // The place id is added only when both it and the web view's headers exist. The headers
        // are written back either way, even when null.
        if (placeId != null && headers != null) {
            headers.put("X-DSZ-Id", placeId)
        }

        webView?.setHeaders(headers)
        // A null URL still updates the headers but loads nothing.
        if (url != null) {
            webView?.loadUrl(url)
        }
    }

    /**
     * Open so subclasses can change what the first show loads.
     */
    open fun reloadDefaultUrl() {
        loadUrlWithHeaders(url)
    }

    override fun closeWindow() {
        activity?.finish()
    }

    override fun onDestroy() {
        // The web view is destroyed first. Then the observer's global layout listener is removed
        // and its references cleared, so it no longer holds the view.
        webView?.destroy()
        scrollObserver?.let { observer ->
            observer.view?.viewTreeObserver?.removeOnGlobalLayoutListener(observer.layoutListener)
            observer.view = null
            observer.layoutListener = null
        }
        super.onDestroy()
    }

    fun goBackInWebView(): Boolean {
        webView?.let {
            if (webView?.canGoBack() == true) {
                webView?.goBack()
                return true
            }
        }
        return false
    }

    override fun onLoadError(message: String?) {
        if (!analyticsSent) {
            Jumbo.sendEvent(EventRecord.Builder().apply { eventName = "WEBVIEW_FAILED" }.build())
            analyticsSent = true
        }

        loadFailed = true
        // The overlay shown depends on connectivity at this moment; see showNoConnectionOverlay.
        showNoConnectionOverlay()
    }

    override fun onPageLoaded(url: String?) {
        // After an error, a later page load changes nothing until showLoading clears loadFailed.
        if (!loadFailed) {
            if (!analyticsSent) {
                Jumbo.sendEvent(EventRecord.Builder().apply { eventName = "WEBVIEW_LOADED" }.build())
                analyticsSent = true
            }

            webView?.visibility = View.VISIBLE
            hideOverlay()
        }
    }

    override fun showLoading() {
        // Hides the page behind the loading overlay and clears loadFailed, so the next
        // onPageLoaded can reveal it.
        webView?.visibility = View.GONE

        val data = NitroOverlayData()
        data.sizeType = 1
        data.progressBarType = 1
        data.overlayType = 2
        nitroOverlay?.setItem(data)
        loadFailed = false
    }

    fun hideOverlay() {
        val data = NitroOverlayData()
        data.sizeType = 1
        data.overlayType = 0
        nitroOverlay?.setItem(data)
    }

    fun showNoConnectionOverlay() {
        val data = NitroOverlayData()
        data.sizeType = 1
        data.overlayType = 1

        // Connectivity is read when the error arrives: ncvType is 1 when there is an active,
        // connected network, otherwise 0.
        val systemService = CommonsHolder.application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = systemService.activeNetworkInfo
        val isConnected = activeNetwork != null && activeNetwork.isConnected
        data.ncvType = if (isConnected) 1 else 0

        nitroOverlay?.setItem(data)
    }

    override fun onScrolled(x: Int, y: Int) {
        // Only the vertical offset is forwarded to the host.
        listener?.onScrollPosition(y)
    }

    /**
     * Does nothing here; ZPLWebFragment overrides it with a broadcast.
     */
    override fun refreshPage() {
        // do nothing
    }

    override fun onDestroyView() {
        // Cleared so that a recreated view loads its URL again when next shown.
        urlLoaded = false
        super.onDestroyView()
    }
}
