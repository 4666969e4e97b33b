/*
 * Posts a VPA id as a single form field to the payments API and hides progress. It then shows the
 * server's message, refreshing the page only on success.
 */
package payments.zomato.paymentkit.paymentspagev5.viewmodel

import com.zomato.commons.helpers.ResourceUtils

import okhttp3.FormBody

import payments.zomato.paymentkit.paymentszomato.utils.FormBodyUtils

import com.application.zomato.R

internal suspend fun PaymentsOptionsViewModelImpl.removeVpaResponse(vpaId: Long) {
    val bodyBuilder = FormBody.Builder()
    val idStr = vpaId.toString()
    FormBodyUtils.addField(bodyBuilder, "", idStr)
    val body = bodyBuilder.build()

    val response = paymentsApi.updatePaymentMethod(body)
    hideProgress()

    // A non-successful response or empty body shows the generic VPA removal-failed string.
    if (!response.isSuccessful
        || response.body() == null
    ) {
        showToastLD.postValue(ResourceUtils.m(R.string.payments_failed_to_remove_vpa))
        return
    }
    response.body()?.let {
        // The server message is posted whatever the status, even when it is null.
        showToastLD.postValue(it.responseContainer?.message)
        if (it.responseContainer?.status == "success") {
            fetchPageData(true)
        }
    }
}
