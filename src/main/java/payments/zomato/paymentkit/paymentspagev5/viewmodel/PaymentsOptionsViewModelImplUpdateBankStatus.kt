/*
 * Records an add or remove preference for a bank payment method through updateBankStatus. It then
 * shows the server message and reloads the page on success.
 */
package payments.zomato.paymentkit.paymentspagev5.viewmodel

import okhttp3.FormBody
import payments.zomato.paymentkit.banks.ZBank
import payments.zomato.paymentkit.paymentszomato.utils.addField

/**
 * Unlike removeWallet, this does not switch dispatchers and runs on the caller's context.
 * postValue is safe from any thread.
 */
suspend fun PaymentsOptionsViewModelImpl.postBankStatus(
    bank: ZBank,
    bankType: String,
    actionType: String,
) {
    val bankId = bank.id.toString()
    // Any actionType other than exactly "add", such as "delete" or "Add", maps to "remove".
    val prefStatus = if (actionType == "add") "add" else "remove"
    val params = FormBody.Builder().apply {
        addField("payment_method_id", bankId)
        addField("payment_method_type", bankType)
        addField("pref_status", prefStatus)
    }.build()
    val response = paymentsApi.updateBankStatus(params)
    // Progress is hidden before the result is checked, so it clears on both success and failure.
    hideProgress()
    if (response.isSuccessful && response.body() != null) {
        showToastLD.postValue(response.body()?.responseContainer?.message)
        if (response.body()?.responseContainer?.status == "success") {
            fetchPageData(true)
        }
    } else {
        // On an HTTP failure or empty body, a null toast value is posted, unlike removeWallet's
        // fixed error string.
        showToastLD.postValue(null)
    }
}
