/*
 * Posts a card id to the payments API and hides progress. It then shows a toast and refreshes the
 * page on success, or shows a toast on failure.
 */
package payments.zomato.paymentkit.paymentspagev5.viewmodel

import com.zomato.commons.helpers.ResourceUtils

import okhttp3.FormBody

import com.application.zomato.R

internal suspend fun PaymentsOptionsViewModelImpl.removeCardResponse(cardId: Int) {
    val body = FormBody.Builder()
        .add("card_id", cardId.toString())
        .build()
    val response = paymentsApi.getSavedCards(body)
    hideProgress()
    // A non-successful response or empty body shows the generic removal-failed string.
    if (!response.isSuccessful
        || response.body() == null
    ) {
        showToastLD.postValue(ResourceUtils.m(R.string.payments_failed_to_remove_card))
        return
    }

    response.body()?.let {
        val cardResponse = it.response

        val message = cardResponse?.message
        val status = cardResponse?.status

        // Only "success" refreshes the page. "failed" shows the server message if there is one,
        // and any other status, including null, shows the generic string.
        if (status == "success") {
            if (message != null) {
                showToastLD.postValue(message)
            }
            fetchPageData(true)
        } else if (status == "failed") {
            if (message != null) {
                showToastLD.postValue(message)
            }
        } else {
            showToastLD.postValue(ResourceUtils.m(R.string.payments_failed_to_remove_card))
        }
    }
}
