/*
 * Handles the result of the wallet top-up request for ExternalWalletRechargeFragment. A failure or
 * an error response resets the pay button and shows the generic error dialog, but only while the
 * fragment is added. A good response resets the button, hides the keyboard, then takes one of
 * three paths: it shows the server's failure message, starts the Amazon Pay charge flow, or opens
 * PaymentWebviewActivity with the checkout and response URLs. Results come back to the fragment
 * under request codes 1023 and 910.
 */
package payments.zomato.paymentkit.wallets

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import com.amazon.apay.hardened.external.AmazonPayManager
import com.amazon.apay.hardened.external.model.APayRequestContext
import com.application.zomato.R

import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.models.WalletInvokeFlowData
import payments.zomato.paymentkit.network.APICallback
import payments.zomato.paymentkit.tracking.PaymentTracker
import payments.zomato.paymentkit.webview.PaymentWebviewActivity
import payments.zomato.ui.android.utils.ViewUtils

import retrofit2.Call
import retrofit2.Response

class WalletRechargeCallback(val fragment: ExternalWalletRechargeFragment) : APICallback<WalletRechargeResponse.WalletRechargeResponseContainer>() {
    override fun handleFailure(call: Call<WalletRechargeResponse.WalletRechargeResponseContainer?>, t: Throwable?) {
        fragment.apply {
            if (isAdded) {
                payButton.setLoading(false)
                payButton.isClickable = true
                showMessageDialog(getString(R.string.payments_generic_error_message), true)
            }
        }
    }

    override fun handleResponse(call: Call<WalletRechargeResponse.WalletRechargeResponseContainer?>, response: Response<WalletRechargeResponse.WalletRechargeResponseContainer?>) {
        // A non-2xx status or an empty body is handled as a network failure, so the same generic
        // error dialog appears.
        if (!response.isSuccessful || response.body() == null) {
            handleFailure(call, null)
            return
        }
        val walletRechargeResponse = response.body()?.rechargeResponse
        fragment.apply {
            // Unlike the failure path, this also checks destroyed; a late response for a fragment
            // that has gone is dropped without touching any views.
            if (!isAdded || destroyed) {
                return
            }
            payButton.setLoading(false)
            payButton.isClickable = true
            ViewUtils.hideKeyboard(activity)
            if (walletRechargeResponse != null) {
                // The status must be exactly lowercase "failed"; any other status, or null, goes
                // on to the payment flows.
                if ("failed" == walletRechargeResponse.status) {
                    showMessageDialog(walletRechargeResponse.message ?: "", true)
                } else {
                    val walletInvokeFlowData: WalletInvokeFlowData? = walletRechargeResponse.walletInvokeFlowData
                    // Amazon Pay needs all of these: flow data, the wallet type "amazon_pay", a
                    // payUrl and a non-empty PaymentsSdk.returnUrl, which the charge request uses
                    // as its return address.
                    if (walletInvokeFlowData != null &&
                        !TextUtils.isEmpty(walletInvokeFlowData.walletType) &&
                        "amazon_pay".equals(walletRechargeResponse.walletInvokeFlowData.walletType) &&
                        !TextUtils.isEmpty(walletRechargeResponse.walletInvokeFlowData.payUrl) &&
                        !TextUtils.isEmpty(PaymentsSdk.returnUrl)
                    ) {
                        PaymentTracker.trackEvent("AmazonPaySDKPaymentFlowStarted", null, null, null, "top_up")
                        startActivityForResult(
                            AmazonPayManager.getChargeIntent(
                                APayRequestContext.create(activity, PaymentsSdk.returnUrl!!, AmazonPayStore.buildCustomTabsIntent(activity)),
                                walletRechargeResponse.payUrl
                            ),
                            1023
                        )
                    } else if (walletRechargeResponse.checkoutUrl != null && walletRechargeResponse.checkoutUrl.trim { it <= ' ' }.length > 0) {
                        // The trim drops spaces and control characters, so a blank URL counts as
                        // absent. With no response URL nothing is launched: the button stays
                        // enabled and no message is shown.
                        if (walletRechargeResponse.responseUrl != null && walletRechargeResponse.responseUrl.trim { it <= ' ' }.length > 0) {
                            val bundle = Bundle().apply {
                                putString("checkout_url", walletRechargeResponse.checkoutUrl)
                                putString("response_url", walletRechargeResponse.responseUrl)
                                val context: Context =
                                    activity.getApplicationContext()
                                putString("title", context.resources.getString(R.string.renamedpayment_wallet_payment, wallet.displayText))
                                putString("amount", roundedAmount.toString())
                                putString("source", "add_money_to_wallet")
                            }

                            val intent = Intent(activity, PaymentWebviewActivity::class.java).apply {
                                putExtras(bundle)
                            }
                            startActivityForResult(intent, 910)
                        }
                    }
                }
            }
        }
    }
}
