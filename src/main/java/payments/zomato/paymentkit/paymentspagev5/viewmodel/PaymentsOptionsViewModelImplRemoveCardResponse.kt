package payments.zomato.paymentkit.paymentspagev5.viewmodel

import com.zomato.commons.helpers.ResourceUtils

import okhttp3.FormBody

import com.application.zomato.R

internal suspend fun PaymentsOptionsViewModelImpl.removeCardResponse(cardId: Int) {
    val body = FormBody.Builder()
        .add("card_id", cardId.toString())
        .build()
    val response = initModel.removeCard(body)
    stopLoading()
    if (!response.isSuccessful
        || response.body() == null
    ) {
        messageLiveData.postValue(ResourceUtils.m(R.string.payments_failed_to_remove_card))
        return
    }

    response.body()?.let {
        val cardResponse = it.data

        val message = cardResponse?.message
        val status = cardResponse?.status

        if (status == "success") {
            if (message != null) {
                messageLiveData.postValue(message)
            }
            handleSuccess(true)
        } else if (status == "failed") {
            if (message != null) {
                messageLiveData.postValue(message)
            }
        } else {
            messageLiveData.postValue(ResourceUtils.m(R.string.payments_failed_to_remove_card))
        }
    }
}
