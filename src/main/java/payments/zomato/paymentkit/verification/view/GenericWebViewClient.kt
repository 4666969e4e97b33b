/*
 * Runs the verification web page. It lets the WebView load every URL itself and hides the
 * fragment's no-content overlay once a page finishes. It answers HTTP basic-auth challenges with
 * credentials from PaymentsSdk.environmentData, but only for the host of paymentsBaseUrl; every
 * other challenge goes to the default WebViewClient handling.
 */
package payments.zomato.paymentkit.verification.view

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.HttpAuthHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.application.zomato.R


import payments.zomato.molecules.PaymentsNoContentView
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.utility.PaymentUtils

class GenericWebViewClient(val fragment: GenericWebViewFragment) : WebViewClient() {

    /**
     * Returning false leaves every navigation, including redirects, to this WebView rather than
     * handing it to another app.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean = false

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
    }

    /**
     * Hides the overlay once the page has finished loading
     */

    override fun onPageFinished(view: WebView?, url: String?) {
        fragment.fragmentView.findViewById<PaymentsNoContentView>(R.id.renamedweb_view_overlay).visibility =
            View.GONE
    }

    /**
     * Answers basic auth challenges from the payments host with the configured credentials
     */
    override fun onReceivedHttpAuthRequest(
        view: WebView,
        handler: HttpAuthHandler,
        host: String,
        realm: String
    ) {
        val environmentData = PaymentsSdk.environmentData
        // The host match ignores case. A null environment, a host mismatch or null credentials
        // falls to the default handling, which cancels the challenge.
        if (environmentData != null && Uri.parse(environmentData.paymentsBaseUrl).host.equals(host, ignoreCase = true) && environmentData.paymentsBasicAuth != null) {
            PaymentUtils.parseBasicAuth(environmentData.paymentsBasicAuth!!).let {
                // The parsed result is read as the username at index 0 and the password at index
                // 1.
                handler.proceed(it[0], it[1])
            }
        } else {
            super.onReceivedHttpAuthRequest(view, handler, host, realm)
        }
    }
}
