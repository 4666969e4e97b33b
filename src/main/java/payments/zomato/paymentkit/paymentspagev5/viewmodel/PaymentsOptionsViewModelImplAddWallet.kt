package payments.zomato.paymentkit.paymentspagev5.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsPageType
import payments.zomato.paymentkit.paymentspagev5.PaymentOptionsUtils
import payments.zomato.paymentkit.paymentszomato.utils.FormBodyUtils

/**
 * Sends the add-wallet request with the headers captured at click time. The reply is kept in
 * addWalletContainer (the Amazon Pay link result reads it later) and its click action is handed
 * to the view through resolveClickAction.
 */
internal suspend fun PaymentsOptionsViewModelImpl.addWallet(body: FormBody, errorMessage: String) =
    withContext(Dispatchers.IO) {
        val response = paymentsApi.addWallet(body, requestHeaders)
        hideProgress()
        val container = response.body()
        if (!response.isSuccessful || container == null) {
            showToastLD.postValue(errorMessage)
            return@withContext
        }
        addWalletContainer = container
        val addWalletResponse = container.addWalletResponse
        if (addWalletResponse?.status == "success") {
            addWalletResponse.actionItemData?.let { resolveClickAction.postValue(it) }
        } else {
            showToastLD.postValue(addWalletResponse?.message ?: errorMessage)
        }
    }

/**
 * Verifies and saves the typed UPI id. MANAGE reloads the page; SELECT hands the saved vpa back
 * through resultLD as "upi_collect", as the UPI screen's result does.
 */
internal suspend fun PaymentsOptionsViewModelImpl.addVpa(vpa: String) =
    withContext(Dispatchers.IO) {
        val builder = FormBody.Builder()
        FormBodyUtils.addField(builder, "vpa", vpa)
        val response = paymentsApi.getUpiCollectDetails(builder.build())
        hideProgress()
        val result = response.body()?.data
        if (!response.isSuccessful || result == null) {
            showToastLD.postValue(null)
            return@withContext
        }
        if (result.status != "success") {
            showToastLD.postValue(result.message)
            return@withContext
        }
        when (initModel.pageType) {
            PaymentOptionsPageType.MANAGE -> fetchPageData(true)
            PaymentOptionsPageType.SELECT -> result.vpa?.let {
                resultLD.postValue(PaymentOptionsUtils.ResultData(it, "upi_collect"))
            }
            else -> Unit
        }
    }
