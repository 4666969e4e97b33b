/*
 * A fragment that hosts a WebView, loads a checkout URL taken from its arguments, and reports page
 * events to the host activity through PaymentWebviewCallbacks. onAttach stores the callback,
 * onCreateView inflates the layout, and onActivityCreated configures the WebView, adds the
 * JavaScript bridges and starts the load. When autofill data is supplied, onResume registers an
 * SMS receiver and starts SMS user consent. The receiver launches the consent screen, and
 * onActivityResult passes the consented message to the autofill handler. autofillHandler, trackId
 * and requestCode are shared by all of these steps.
 */
package payments.zomato.paymentkit.webview

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.HttpAuthHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.application.zomato.R
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.models.AutofillData
import payments.zomato.paymentkit.tracking.PaymentTracker
import payments.zomato.utility.parseBasicAuth

open class PaymentWebview : Fragment() {

    /**
     * Set in onAttach and used by the WebView client for every page event, so the host activity
     * must implement PaymentWebviewCallbacks.
     */
    lateinit var callback: PaymentWebviewCallbacks

    var checkoutUrl: String = ""
    var responseUrl: String = ""
    var trackId: String = ""

    var activateZoomedOutView = false

    lateinit var hostActivity: FragmentActivity
    lateinit var rootView: View
    lateinit var webView: WebView
    /**
     * Holds the most recent answer from callback.shouldOverrideUrl for a URL that starts with
     * responseUrl.
     */
    var interceptUrl = false

    /**
     * Used to start the SMS consent intent and matched again in onActivityResult.
     */
    var requestCode = 1

    /**
     * Non-null only when the arguments carried non-null autofill_data. It gates SMS receiver
     * registration and the ACS-page script call.
     */
    var autofillHandler: AutofillJsBridge? = null

    val smsReceiver = SmsReceiver()

    final override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // By onActivityCreated both the activity and the view exist; the !! would throw if either
        // were missing.
        hostActivity = activity!!
        rootView = view!!

        hostActivity.windowManager.defaultDisplay.width

        webView = rootView.findViewById(R.id.renamedwebView)
        webView.isVerticalScrollBarEnabled = false
        webView.isHorizontalScrollBarEnabled = false
        webView.webViewClient = PaymentWebViewClient()
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // The WebView stays hidden with the progress view shown until onPageFinished swaps them.
        webView.visibility = View.GONE

        rootView.findViewById<View>(R.id.renamedprogress).visibility = View.VISIBLE
        val arguments = arguments
        if (arguments != null) {
            checkoutUrl = arguments.getString("checkout_url", "")
            responseUrl = arguments.getString("response_url", "")
            trackId = arguments.getString("track_id", "")
            activateZoomedOutView = arguments.getBoolean("activate_zoomed_out_view", false)

            if (arguments.containsKey("autofill_data")) {
                val autofillData = arguments.getSerializable("autofill_data") as AutofillData?
                if (autofillData != null) {
                    PaymentTracker.trackEvent("SDKBankPageAutofillDataReceived", trackId)
                    val handler = AutofillJsBridge(trackId, autofillData, webView)
                    autofillHandler = handler
                    // The handler is exposed to page JavaScript as "Android", which matches the
                    // Android.isACSPage call made in onPageFinished.
                    webView.addJavascriptInterface(handler, "Android")
                }
            }
            // The UPI bridge is added as "HTMLOUT" whenever arguments exist, whether or not
            // autofill data is present.
            webView.addJavascriptInterface(UpiAppBridge(requireContext(), webView), "HTMLOUT")
            if (arguments.containsKey("title")) {
                arguments.getString("title", "")
            }
            // Zoomed-out mode uses a wide viewport and clears all cookies before the load. API 22
            // and above use removeAllCookies and flush; older versions clear cookies through a
            // CookieSyncManager start, remove, stop and sync sequence.
            if (activateZoomedOutView) {
                webView.settings.useWideViewPort = true
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    CookieManager.getInstance().removeAllCookies(null)
                    CookieManager.getInstance().flush()
                } else {
                    val cookieSyncMngr = CookieSyncManager.createInstance(hostActivity)
                    cookieSyncMngr.startSync()
                    val cookieManager = CookieManager.getInstance()
                    cookieManager.removeAllCookie()
                    cookieManager.removeSessionCookie()
                    cookieSyncMngr.stopSync()
                    cookieSyncMngr.sync()
                }
            }
        }
        // This runs even when arguments are null, in which case checkoutUrl keeps its empty
        // default.
        webView.loadUrl(checkoutUrl)
    }

    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results for this fragment's requestCode carry the SMS consent result. Request code 105
        // instead tells the page script that the external app closed; for example, RESULT_OK (-1)
        // loads "javascript:window.upiIntent.intentAppClosed(-1);".
        if (requestCode == this.requestCode) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
                // An OK result with no message text tracks nothing and leaves the autofill handler
                // untouched.
                if (message != null) {
                    PaymentTracker.trackEventWithValue("SDKBankPageAutofillSMSUserConsent", trackId, "given")
                    autofillHandler!!.used(message)
                }

            } else {
                PaymentTracker.trackEventWithValue("SDKBankPageAutofillSMSUserConsent", trackId, "denied")
            }
        } else if (requestCode == 105) {
            val url = "javascript:window.upiIntent.intentAppClosed($resultCode);"
            webView.loadUrl(url)
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the callbacks fails immediately with a ClassCastException
        // instead of at the first page event.
        if (context is PaymentWebviewCallbacks) {
            callback = context
        } else {
            throw ClassCastException(
                "$context must implement PaymentWebviewCallback"
            )
        }
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.renamedzpayments_webview, container, false)
    }

    final override fun onPause() {
        // This condition matches the one in onResume, so unregistering happens only when
        // registration would have happened. A null activity makes the comparison with 0 false.
        val bool = activity?.let {
            GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
                it.applicationContext
            )
        } == 0 && autofillHandler != null
        if (bool) hostActivity.unregisterReceiver(smsReceiver)
        super.onPause()
    }

    final override fun onResume() {
        super.onResume()
        val bool = activity?.let {
            GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
                it.applicationContext
            )
        } == 0 && autofillHandler != null
        if (bool) {
            // The receiver accepts only broadcasts from senders holding
            // SmsRetriever.SEND_PERMISSION. Passing null to startSmsUserConsent accepts messages
            // from any sender.
            val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
            hostActivity.registerReceiver(smsReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null)
            SmsRetriever.getClient(hostActivity).startSmsUserConsent(null)
        }
    }

    /**
     * An inner class, so it can read the fragment's callback, rootView, responseUrl and
     * autofillHandler.
     */
    inner class PaymentWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)

            autofillHandler?.let {
                // Passes the autofill data's isACSPageJS expression to Android.isACSPage on every
                // finished page, so the handler can re-evaluate each navigation.
                it.webView.loadUrl("javascript:Android.isACSPage(${it.autofillData.isACSPageJS});")
            }

            callback.hideLoader()
            rootView.findViewById<View>(R.id.renamedwebView).visibility = View.VISIBLE
            rootView.findViewById<View>(R.id.renamedprogress).visibility = View.GONE
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Every started URL is reported to the host, including redirects.
            callback.loadUrl(url)
            rootView.findViewById<View>(R.id.renamedprogress).visibility = View.VISIBLE
        }

        override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
            rootView.findViewById<View>(R.id.renamedwebView).visibility = View.GONE
            rootView.findViewById<View>(R.id.renamedprogress).visibility = View.GONE
            // Any load error hides the page and the progress view and asks the host to go back.
            callback.onBackPressed()
            super.onReceivedError(view, errorCode, description, failingUrl)
        }

        override fun onReceivedHttpAuthRequest(view: WebView, handler: HttpAuthHandler, host: String, realm: String?) {
            val environment = PaymentsSdk.environmentData
            environment?.let {
                // Stored basic-auth credentials are supplied only when the requesting host matches
                // the configured payments base URL host, ignoring case. In every other case,
                // including missing environment data, the default handling applies.
                if (Uri.parse(it.paymentsBaseUrl).host.equals(host, ignoreCase = true) && it.paymentsBasicAuth != null) {
                    val auth = it.paymentsBasicAuth!!.parseBasicAuth()
                    // proceed takes the username and then the password, so parseBasicAuth is
                    // expected to return them in that order.
                    handler.proceed(auth[0], auth[1])
                } else super.onReceivedHttpAuthRequest(view, handler, host, realm)
            } ?: run {
                super.onReceivedHttpAuthRequest(view, handler, host, realm)
            }
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // Only URLs that start with responseUrl are offered to the host. Returning true stops
            // the WebView from loading the URL.
            if (url.startsWith(responseUrl)) {
                interceptUrl = callback.shouldOverrideUrl(url)
                if (interceptUrl) {
                    return true
                }
            }
            return false
        }
    }

    inner class SmsReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing extras bundle or status ends handling. SUCCESS opens the consent screen
            // only when the page was flagged as an ACS page, autofill has not already succeeded,
            // and a consent intent is present. TIMEOUT is only tracked, and other status codes are
            // ignored.
            if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
                val extras = intent.extras
                var status: Status? = null
                if (extras != null) status = extras[SmsRetriever.EXTRA_STATUS] as Status?
                if (status == null) return

                when (status.statusCode) {
                    CommonStatusCodes.SUCCESS -> {
                        val consentIntent = extras?.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
                        try {
                            PaymentTracker.trackEvent("SDKBankPageAutofillSMSReceived", trackId)
                            autofillHandler!!.let {
                                if (it.acsPage && !it.autofillSuccessful && consentIntent != null)
                                    startActivityForResult(consentIntent, requestCode)
                            }
                        } catch (e: ActivityNotFoundException) {
                            PaymentTracker.trackEvent("SDKBankPageAutofillConsentError", trackId)
                        }

                    }
                    CommonStatusCodes.TIMEOUT -> {
                        PaymentTracker.trackEvent("SDKBankPageAutofillSMSReceiveTimeout", trackId)
                    }
                    else -> {

                    }
                }
            }
        }
    }
}
