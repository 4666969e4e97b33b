/*
 * Sends a wallet-link form to the payments API, hides progress, then routes the outcome: a toast
 * on transport failure, a page refresh or wallet result on success, and a tracked failure with a
 * toast otherwise.
 */
package payments.zomato.paymentkit.paymentspagev5.viewmodel

import okhttp3.FormBody

import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsPageType
import payments.zomato.paymentkit.paymentspagev5.PaymentOptionsUtils
import payments.zomato.paymentkit.tracking.PaymentTracker

internal suspend fun PaymentsOptionsViewModelImpl.linkWalletResponse(
    body: FormBody,
    errorMessage: String
) {
    val response = paymentsApi.linkWallet(body)
    hideProgress()

    // A non-successful response or empty body shows only the caller's message, and no failure
    // event is tracked.
    if (!response.isSuccessful || response.body() == null) {
        showToastLD.postValue(errorMessage)
        return
    }

    response.body()?.let { containerObject ->
        if (containerObject.linkWalletResponse?.status == "success") {
            PaymentTracker.track(
                "SDKLinkWalletSuccess",
                containerObject.linkWalletResponse?.wallet?.wallet_id?.toString(),
                containerObject.linkWalletResponse?.status,
            )
            // MANAGE reloads the page, SELECT posts the linked wallet as the result, and other
            // page types do nothing.
            when (initModel.pageType) {
                PaymentOptionsPageType.MANAGE -> fetchPageData(true)
                PaymentOptionsPageType.SELECT -> containerObject.linkWalletResponse?.wallet?.let { wallet ->
                    resultLD.postValue(
                        PaymentOptionsUtils.ResultData(
                            wallet,
                            "linked_wallet",
                        )
                    )
                } ?: run {
                    PaymentTracker.track("SDKLinkWalletFailure", "wallet object is null")
                }
                else -> Unit
            }
            // Skips the failure path below, even when SELECT had no wallet object.
            return
        }
    }

    PaymentTracker.track(
        "SDKLinkWalletFailure",
        response.body()?.linkWalletResponse?.message
    )
    // Prefer the server's message, falling back to the caller's.
    showToastLD.postValue(response.body()?.linkWalletResponse?.message ?: errorMessage)
}
