package payments.zomato.paymentkit.paymentspagev5.viewmodel

import okhttp3.FormBody

import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsPageType
import payments.zomato.paymentkit.paymentspagev5.PaymentOptionsUtils
import payments.zomato.paymentkit.tracking.PaymentTracker

internal suspend fun PaymentsOptionsViewModelImpl.linkWalletResponse(
    body: FormBody,
    errorMessage: String
) {
    val response = initModel.linkWallet(body)
    stopLoading()

    if (!response.isSuccessful || response.body() == null) {
        messageLiveData.postValue(errorMessage)
        return
    }

    response.body()?.let { containerObject ->
        if (containerObject.linkWalletResponse?.status == "success") {
            PaymentTracker.track(
                "SDKLinkWalletSuccess",
                containerObject.linkWalletResponse?.wallet?.wallet_id?.toString(),
                containerObject.linkWalletResponse?.status,
            )
            when (viewModel.pageType) {
                PaymentOptionsPageType.MANAGE -> handleSuccess(true)
                PaymentOptionsPageType.SELECT -> containerObject.linkWalletResponse?.wallet?.let { wallet ->
                    resultLiveData.postValue(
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
            return
        }
    }

    PaymentTracker.track(
        "SDKLinkWalletFailure",
        response.body()?.linkWalletResponse?.message
    )
    messageLiveData.postValue(response.body()?.linkWalletResponse?.message ?: errorMessage)
}
