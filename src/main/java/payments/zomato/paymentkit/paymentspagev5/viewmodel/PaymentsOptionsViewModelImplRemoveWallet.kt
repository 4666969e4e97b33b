/*
 * Removes a saved wallet through the payments API on the IO dispatcher, shows the server's message
 * as a toast, and reloads the page when the status is "success".
 */
package payments.zomato.paymentkit.paymentspagev5.viewmodel

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import payments.zomato.paymentkit.paymentszomato.utils.addField

suspend fun PaymentsOptionsViewModelImpl.removeWallet(walletId: Int) {
    withContext(Dispatchers.IO) {
        val walletIdString = walletId.toString()
        val params = FormBody.Builder().apply {
            addField("wallet_id", walletIdString)
        }.build()
        val response = paymentsApi.removeWallet(params)
        // Progress is hidden as soon as any response arrives, on both branches.
        hideProgress()
        if (response.isSuccessful && response.body() != null) {
            showToastLD.postValue(response.body()?.removeWalletResponse?.message)
            // An HTTP 200 response can still carry a non-success status; the message is then shown
            // without reloading.
            if (response.body()?.removeWalletResponse?.status == "success") {
                fetchPageData(true)
            }
        } else {
            showToastLD.postValue(ResourceUtils.m(R.string.payments_failed_to_remove_wallet))
        }
    }
}
