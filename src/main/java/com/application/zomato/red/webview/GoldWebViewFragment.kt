/*
 * Shows gold and red web pages inside WebViewFragment and lets those pages drive native actions.
 * URLs the page opens go first to UrlHandler, which calls back into this fragment for dialogs,
 * payments, deeplinks, chat, sharing and phone calls. reloadDefaultUrl installs GoldWebViewClient,
 * whose callbacks switch between the loading overlay and the page and log Jumbo events. The plan
 * and event ids stored by the payment callbacks are read again by handleRedConfig. The host
 * activity is reached through GoldWebViewListener, which is set in onAttach; login registration
 * made in onViewInflated is undone in onDestroy.
 */
package com.application.zomato.red.webview

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.application.zomato.R
import com.application.zomato.app.CommonLib
import com.application.zomato.gold.newgold.cart.views.GoldCartActivity
import com.application.zomato.network.NetworkConstants
import com.application.zomato.red.RedLoginHelper
import com.application.zomato.red.RedWebView
import com.application.zomato.red.TrackMarketingInterface
import com.application.zomato.red.data.RedConfig
import com.application.zomato.red.utils.RedUtils
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord.EventRecordBuilder
import com.library.zomato.ordering.searchv14.SearchDeeplinkStore
import com.library.zomato.ordering.utils.ZTracker
import com.zomato.android.zcommons.baseinterface.UserLoggedInCallBackListener
import com.zomato.android.zcommons.baseinterface.UserLoginListener
import com.zomato.android.zcommons.dialogs.Showcase
import com.zomato.android.zcommons.dialogs.ShowcaseViewObject
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.permissions.PermissionDialogHelper
import com.zomato.android.zcommons.permissions.PermissionRequest
import com.zomato.android.zcommons.webview.ZChromeCustomTab
import com.zomato.android.zcommons.webview.ui.WebViewFragment
import com.zomato.android.zcommons.webview.ui.WebViewFragment.FragmentCallbacks
import com.zomato.commons.common.AnalyticsEvent.AnalyticsEventBuilder
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.android.chat.ChatType
import com.zomato.ui.android.tracker.ZAnalyticsUtil
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog.DialogButtonListener
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog.ZCustomDialogBuilder
import com.zomato.zdatakit.utils.Utils
import com.zomato.zimageloader.ZImageLoader
import java.util.HashMap
import org.json.JSONException
import org.json.JSONObject

class GoldWebViewFragment : WebViewFragment(), RedLoginHelper.RedLoginCallbacks, UserLoginListener, UrlHandler.DeeplinkInteraction {

    /**
     * UrlHandler gets this fragment as its DeeplinkInteraction; its stored phoneNumber is read
     * again once call permission is granted.
     */
    private val urlRouter = UrlHandler(this)

    /**
     * Set to this in onViewInflated; GoldWebViewClient calls through it, so client callbacks that
     * arrive while it is null do nothing.
     */
    private var pageFragment: GoldWebViewFragment? = null

    var pageListener: GoldWebViewListener? = null

    /**
     * Created only in userHasLoggedIn; onDestroy clears its callbacks.
     */
    private var redLoginHelper: RedLoginHelper? = null
    /**
     * Set by showZEventsPayment; any positive value makes handleRedConfig stop right after showing
     * the content, with no showcase and no cart.
     */
    private var eventId = 0
    /**
     * planId and planAmount are stored by showPayment, so handleRedConfig can still open the cart
     * when planId is above DEFAULT_INT.
     */
    private var planId = 0
    private var planAmount = 0.0

    /**
     * Sent with every trackAction event; it stays null when there are no arguments.
     */
    private var triggerIdentifier: String? = null

    var action: String? = ""

    @JvmField
    var screenAction: String = ""

    /**
     * Becomes true once a loaded URL carries show_close=false; nothing in this class sets it back.
     */
    var closeButtonHidden = false
    var purchaseSuccess = false

    override fun onViewInflated(view: View, saveInstanceState: Bundle?) {
        super.onViewInflated(view, saveInstanceState)
        webView?.setOnScrollChangedCallback(this)
        // Registration for login callbacks; onDestroy removes it.
        UserLoggedInCallBackListener.register(this)
        pageFragment = this
        // Arguments are optional, and any missing key falls back to "" or false.
        arguments?.apply {
            action = getString("action", "")
            screenAction = getString("screen_action", "")
            purchaseSuccess = getBoolean("purchase_success", false)
            triggerIdentifier = getString("trigger_identifier","")
        }
        // Page JavaScript reaches TrackMarketingInterface through the global object named Android.
        webView?.addJavascriptInterface(TrackMarketingInterface(), "Android")

    }


    override fun reloadDefaultUrl() {
        var appVersion = "app_version=" + NetworkConstants.appVersion
        appVersion = if (Uri.parse(url).query == null) {
            "?$appVersion"
        } else {
            "&$appVersion"
        }
        url += appVersion
        // The client is installed before loadUrl, so the first page's start, finish and error
        // events already go through GoldWebViewClient.
        webView?.webViewClient = GoldWebViewClient()
        url?.let {
            webView?.loadUrl(it)
        }
    }

    override fun goBack() {
        // Back closes the whole host screen through the listener instead of going back in web
        // history.
        pageListener?.finishHost()
    }

    override fun showCancelMembershipDialog(title: String, description: String, status: String) {
        // The dialog is not built here: ShowcaseImageLoadListener gets the fragment, the status
        // and the view object, and works once the banner bitmap has loaded.
        val statusInterface = StatusDialogClickListener(status, this)
        val viewObject = ShowcaseViewObject().apply {
            this.title = title
            this.description = description
            this.actionText = ResourceUtils.getString(R.string.ok)
            this.textColor = ResourceUtils.getColor(R.color.color_red)
            this.actionListener = statusInterface
        }
        context?.let {
            // The banner is requested at full screen width with a 513:960 height ratio, so a 1080
            // px width gives (1080 * 513 / 960).toInt() = 577 px.
            ZImageLoader.loadResourceIntoCallback(it, R.drawable.pro_banner, ViewUtils.getScreenWidth(),
                    (ViewUtils.getScreenWidth() * 513f / 960f).toInt(), ShowcaseImageLoadListener(this, status, viewObject))
        }
    }

    override fun showSuccessDialog(title: String, description: String) {
        val viewObject = ShowcaseViewObject().apply {
            this.title = title
            this.description = description
            this.actionText = ResourceUtils.getString(R.string.ok)
            this.textColor = ResourceUtils.getColor(R.color.color_red)
            this.actionListener = androidx.camera.camera2.internal.f(this@GoldWebViewFragment, 0)
        }
        // RedUtils.showDialog receives a BoundCallback that wraps this fragment and the prepared
        // view object.
        RedUtils.showDialog(context, BoundCallback(this, viewObject))
    }

    override fun showLoading() {
        // The WebView stays hidden while the overlay shows; showContent, onPageLoaded and
        // handleRedConfig make it visible again.
        webView?.visibility = View.GONE
        val overlayData = NitroOverlayData()
        overlayData.sizeType = 1
        overlayData.progressBarType = 1
        overlayData.overlayType = 2
        nitroOverlay?.setItem(overlayData)
    }

    fun showContent() {
        webView?.visibility = View.VISIBLE
        hideOverlay()
    }

    override fun onLoadError(url: String?) {
        // With loadFailed set, a later onPageLoaded returns early, so the no-connection overlay is
        // not replaced by the hidden page.
        loadFailed = true
        showNoConnectionOverlay()
    }

    override fun dialPhone(phoneNumber: Uri) {
        // ACTION_CALL places the call directly and needs the call permission; the result of that
        // permission request comes back in onRequestPermissionsResult with request code 6.
        val intent = Intent(Intent.ACTION_CALL)
        intent.data = phoneNumber
        startActivity(intent)
    }

    override fun updatePaymentMethod() {}

    override fun userHasLoggedIn() {
        redLoginHelper = RedLoginHelper(this)
    }

    override fun handleRedConfig(config: RedConfig?) {
        // Content is always revealed first; the showcase, finish and cart choices below come after
        // that.
        webView?.visibility = View.VISIBLE
        hideOverlay()
        // A pending events payment (eventId > 0) takes priority over everything below.
        if (eventId > 0) return
        if (config?.getIsUserRedEnabled() == true) {
            // The showcase is shown only when the host activity is a RedWebView; under any other
            // host, a red-enabled user gets nothing further here.
            if (activity is RedWebView) {
                val redShowcase = config.redShowcase
                if (redShowcase != null) {
                    val actionColor = try {
                        // The config colour is expected as bare hex digits, so "ff0000" becomes
                        // "#ff0000"; any parse failure is logged and color_red is used instead.
                        Color.parseColor("#${redShowcase.actionButtonColor}")
                    } catch (e: Exception) {
                        ExceptionLogger.logException(e)
                        ResourceUtils.getColor(R.color.color_red)
                    }

                    val viewObject = ShowcaseViewObject().apply {
                        this.title = redShowcase.showcaseTitle
                        this.description = redShowcase.showcaseDescription
                        this.actionListener = ShowcaseClickListener(redShowcase, this@GoldWebViewFragment)
                        this.textColor = actionColor
                        this.actionText = redShowcase.actionButtonText
                    }
                    RedUtils.showDialog(context, BoundCallback(this, viewObject))
                } else {
                    // A red-enabled user with no showcase configured is sent out of the screen.
                    pageListener?.finishHost()
                }
            }
        } else {
            // This branch also runs for a null config; the cart opens only if showPayment stored a
            // plan earlier.
            if (planId > DEFAULT_INT) {
                openCart(planId, planAmount)
            }
        }
    }

    override fun openCustomTab(url: String) {
        ZChromeCustomTab.openUrl(url, activity)
    }


    override fun onPageLoaded(url: String?) {
        var uri: Uri
        // Nothing to do once loading has failed
        if (loadFailed) {
            return
        }

        webView?.visibility = View.VISIBLE
        hideOverlay()

        if (url != null) {
            if (!TextUtils.isEmpty(url)) {
                // Purchase analytics fire only for these two page paths.
                if (url.contains("webview/gold/coming_soon") || url.contains("webview/red/subscription")) {
                    ZTracker.trackAppEvent("RedPurchasePageLoaded")
                    // Firing RedPlanPageLoaded event onLoadFinish callback
                    val eventData = HashMap<String, Any>(2)
                    // The city id is -1 when no city is stored, and that value goes to both
                    // analytics systems.
                    val cityId = BasePreferencesManager.getInt("city_id", -1)
                    eventData["CityID"] = cityId
                    if (!TextUtils.isEmpty("")) {
                        eventData["plan_id"] = ""
                    }
                    val analyticsEvent = AnalyticsEventBuilder()
                            .setEventName("RedPlanPageLoaded")
                            .setData(eventData)
                            .setSendToZomato(true)
                            .setSendToFirebase(true)
                            .build()
                    ZAnalyticsUtil.trackEvent(analyticsEvent)

                    val eventRecord = EventRecordBuilder()
                            .setEventName("RedPlanPageLoaded")
                            .setVar1("$cityId")
                            .setVar2("")
                            .build()
                    Jumbo.logEvent(eventRecord)
                }
            }

            // The URL is parsed even when it is empty. The isHierarchical check is needed because
            // getQueryParameter throws on opaque URIs such as "mailto:" ones.
            uri = Uri.parse(url)
            if (uri.isHierarchical) {
                // show_close=false asks the host to hide its close button
                val showCloseButton = uri.getQueryParameter("show_close")
                // The comparison ignores case, so show_close=FALSE also hides the button; any
                // other value leaves the button as it is.
                if (!TextUtils.isEmpty(showCloseButton) && showCloseButton.equals("false", ignoreCase = true)) {
                    closeButtonHidden = true
                    pageListener?.onCloseRequested()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Request code 3 matches the startActivityForResult call in openWebView.
            3 -> {
                when (resultCode) {
                    10 -> {
                        // Result 10 is passed on to this screen's own caller before finishing, so
                        // a chain of web view screens can close together.
                        activity?.setResult(10)
                        pageListener?.finishHost()
                    }
                    Activity.RESULT_OK -> {
                        // The opened page asked this screen to close as well
                        data?.apply {
                            if (hasExtra("screen_action") && !TextUtils.isEmpty(getStringExtra("screen_action"))
                                    && getStringExtra("screen_action").equals("close", ignoreCase = true)) {
                                // This goes through the activity's back handling rather than
                                // finishHost.
                                activity?.onBackPressed()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun openRedChat() {
        context?.let {
            Utils.openDeeplink(it, ChatType.buildChatUrl("red"), null)
        }
    }

    override fun shareReferralText(text: String) {
        shareText(text)
    }

    override fun showZEventsPayment(json: JSONObject) {
        json.apply {
            try {
                // If parsing fails, eventId keeps its previous value; the login prompt below is
                // still shown whenever the user is logged out.
                eventId = getInt("event_id")
                getInt("ticket_quantity")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (!CommonLib.isLoggedIn()) {
                CommonLib.openZomatoActivity(true, activity, "GoldWebViewPage", null)
            }
        }
    }

    override fun showPayment(json: JSONObject) {
        try {
            with(json) {
                // planId is assigned before plan_amount is read, so a missing plan_amount leaves
                // the new planId stored, logs the exception and opens neither the cart nor the
                // login.
                planId = getInt("plan_id")
                planAmount = getDouble("plan_amount")
            }
            if (CommonLib.isLoggedIn()) {
                openCart(planId, planAmount)
            } else {
                // The plan stays stored, so after login handleRedConfig can open the cart with it.
                CommonLib.openZomatoActivity(true, activity, "GoldWebViewPage", null)
            }
        } catch (e: JSONException) {
            ExceptionLogger.logException(e)
        }
    }

    override fun showPartners(title: String) {
        context?.apply {
            // The title is not used; the "gold" entry of the search deeplink store is opened.
            val goldDeeplink = SearchDeeplinkStore.deeplinks?.get("gold") ?: ""
            Utils.openDeeplink(this, goldDeeplink, null)
        }
    }

    override fun openReferral(intentModel: WebViewIntentModel) {
        context?.let {
            startActivity(RedWebView.createIntent(it, intentModel))
        }
    }

    fun openCart(planId: Int, planAmount: Double) {
        context?.apply {
            GoldCartActivity.launch(this, planId, planAmount)
        }
    }

    override fun openWebView(intentModel: WebViewIntentModel) {
        context?.let {
            // Request code 3 routes this screen's result to onActivityResult.
            startActivityForResult(RedWebView.createIntent(it, intentModel), 3)
        }
    }

    override fun showErrorDialog(title: String, message: String) {
        // requireActivity throws if the fragment is detached. The dialog is made non-cancelable,
        // so only the OK button dismisses it, and that also finishes the host.
        val builder = ZCustomDialogBuilder(requireActivity()).apply {
            titleText = title
            messageText = message
            positiveText = ResourceUtils.getString(R.string.ok)
            buttonListener = object : DialogButtonListener {
                override fun onPositiveButtonClicked(zCustomDialog: ZCustomDialog) {
                    zCustomDialog.dismiss()
                    pageListener?.finishHost()
                }

                override fun onNegativeButtonClicked(zCustomDialog: ZCustomDialog) {}
            }
        }
        builder.show().setCancelable(false)
    }

    override fun trackAction(eventName: String) {
        // Every tracked action is tagged with the page name red_webview_page, the stored
        // triggerIdentifier and the type button_tap.
        Jumbo.trackEvent(eventName, "red_webview_page", triggerIdentifier, "", "button_tap")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host becomes the listener only if it implements GoldWebViewListener; otherwise
        // pageListener keeps its current value and listener calls are skipped when it is null.
        if (context is GoldWebViewListener) {
            pageListener = context
        }
    }

    override fun onDestroy() {
        // Detaches this fragment from the login helper and from the login broadcast, so neither
        // calls into it after it is destroyed.
        redLoginHelper?.setCallbacks(null)
        UserLoggedInCallBackListener.unregister(this)
        super.onDestroy()
    }

    override fun onScrolled(x: Int, y: Int) {
        // Only the vertical offset is forwarded to the host.
        pageListener?.onScrollPosition(y)
    }

    private inner class GoldWebViewClient internal constructor() : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            // Page handling runs before the load-finished event is logged.
            pageFragment?.onPageLoaded(url)
            EventRecordBuilder()
                    .setEventName("RedWebViewLoadFinished")
                    .setVar1(url)
                    .build()
                    .run {
                        Jumbo.logEvent(this)
                    }
        }

        @Suppress("OverridingDeprecatedMember", "DEPRECATION")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // Returning true stops the WebView from loading the URL. UrlHandler gets the first
            // try; a URL it does not handle opens in a custom tab when it is not a Zomato URL, and
            // otherwise returns false so the WebView loads it itself.
            val isHandled = urlRouter.handleUrl(url)
            if (isHandled.not()) {
                if (!com.library.zomato.ordering.common.CommonLib.isZomatoUrl(url)) {
                    openInCustomTab(url)
                    return true
                }
            }
            return isHandled
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            // The loading overlay comes back for every navigation, not just the first load.
            pageFragment?.showLoading()
            EventRecordBuilder()
                    .setEventName("RedWebViewLoadStarted")
                    .setVar1(url)
                    .build()
                    .run {
                        Jumbo.logEvent(this)
                    }
        }

        override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            // Only failing URLs accepted by CommonsKitHelper.isTrustedUrl switch to the
            // no-connection overlay and are logged; other failures leave the page as it is.
            if (CommonsKitHelper.isTrustedUrl(failingUrl)) {
                pageFragment?.onLoadError(failingUrl)
                EventRecordBuilder()
                        .setEventName("RedWebViewError")
                        .setVar1("$errorCode")
                        .setVar2(description)
                        .setVar3(failingUrl)
                        .setVar4("")
                        .build()
                        .run {
                            Jumbo.logEvent(this)
                        }
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Request code 6 is the request behind dialPhone. When it is granted, the number
        // UrlHandler last stored is dialled; when it is refused, the permission dialog is shown
        // for the first permission.
        if (requestCode == 6) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                dialPhone(urlRouter.phoneNumber)
            } else if (permissions.isNotEmpty()) {
                PermissionDialogHelper.showPermissionDialogForFragment(PermissionRequest(permissions[0], activity), this, requestCode, null)
            }
        }
    }

    /**
     * The host contract: onCloseRequested is called when a loaded page asks for the close button
     * to be hidden.
     */
    interface GoldWebViewListener : FragmentCallbacks {
        fun onCloseRequested()
    }

    companion object {
        /**
         * The zero threshold that a stored planId must exceed before handleRedConfig opens the
         * cart.
         */
        const val DEFAULT_INT: Int = 0

        // Builds the pro banner showcase dialog; returns null when the fragment has no context
        @JvmStatic
        fun createShowcaseDialog(fragment: GoldWebViewFragment, status: String, viewObject: ShowcaseViewObject?): Dialog? {
            val context = fragment.context
            val dialog: Dialog?
            if (context != null) {
                dialog = Showcase.createShowcaseDialog(context, ResourceUtils.getDrawable(R.drawable.pro_banner), viewObject)
                // The status is passed to the dismiss listener, so closing the dialog acts on that
                // membership status with this fragment.
                dialog?.setOnShowListener(ShowcaseShowListener())
                dialog?.setOnDismissListener(CancelMembershipDismissListener(status, fragment))
            } else {
                dialog = null
            }
            return dialog
        }
    }
}
