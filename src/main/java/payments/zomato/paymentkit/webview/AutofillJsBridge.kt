/*
 * Connects a bank OTP page in a WebView with the app. used() pulls an OTP from an SMS with
 * autofillData.otpRegex and runs autofillData.autofillJS on it in the page. The script then
 * reports back through wasAutofillSuccessful. The page separately reports through isACSPage
 * whether it is an ACS page. Both callbacks log events under trackId and keep their latest outcome
 * in the two flags.
 */
package payments.zomato.paymentkit.webview

import android.webkit.JavascriptInterface
import android.webkit.WebView
import payments.zomato.paymentkit.models.AutofillData
import payments.zomato.paymentkit.tracking.PaymentTracker

class AutofillJsBridge(
    val trackId: String,
    val autofillData: AutofillData,
    val webView: WebView,
) {
    companion object

    /**
     * Only ever set to true, never reset, so one successful fill keeps it true.
     */
    var autofillSuccessful: Boolean = false
    var acsPage: Boolean = false

    @JavascriptInterface
    fun wasAutofillSuccessful(success: Boolean) {
        if (success) {
            autofillSuccessful = true
            PaymentTracker.trackEvent(
                "SDKBankPageAutofillSuccess",
                trackId
            )
        } else {
            PaymentTracker.trackEvent(
                "SDKBankPageAutofillFailure",
                trackId
            )
        }
    }

    /** Called with the SMS the user consented to share: pulls the OTP out by the given regex and fills it in the page. */
    fun used(message: String) {
        val regex = autofillData.otpRegex ?: return
        // Takes the whole match, not a group; with no regex or no match nothing is injected.
        val otp = Regex(regex).find(message)?.value ?: return
        // WebView calls must run on its UI thread, so the load is queued there.
        webView.post {
            webView.loadUrl("javascript:Android.wasAutofillSuccessful((${autofillData.autofillJS})(\"$otp\"));")
        }
    }

    @JavascriptInterface
    fun isACSPage(isAcsPage: Boolean) {
        // Stored on every call, but only a true value is tracked.
        this.acsPage = isAcsPage
        if (isAcsPage) {
            PaymentTracker.trackEvent(
                "SDKBankPageAutofillReachedACSPage",
                trackId
            )
        }
    }
}
