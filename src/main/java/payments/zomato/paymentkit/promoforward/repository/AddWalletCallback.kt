/*
 * Turns the add-wallet call outcome into a Resource on repository.addWallet. If the HTTP response
 * succeeded, the body holds an inner response, and that response's status is "success", observers
 * get success carrying it. If the inner status is anything else, they get an error with the
 * server's message. A transport failure, a non-2xx reply or a missing body all end in an error
 * with no message.
 */
package payments.zomato.paymentkit.promoforward.repository

import payments.zomato.network.Resource
import payments.zomato.paymentkit.network.APICallback
import payments.zomato.paymentkit.wallets.GSONGenericAddWalletResponse
import retrofit2.Call
import retrofit2.Response

class AddWalletCallback(val repository: NoneEligibleRepository) :
    APICallback<GSONGenericAddWalletResponse.GsonGenericAddWalletResponseContainer?>() {

    override fun handleFailure(call: Call<GSONGenericAddWalletResponse.GsonGenericAddWalletResponseContainer?>, e: Throwable?) {
        repository.addWallet.value = Resource.ResourceBuilder.error()
    }

    override fun handleResponse(
        call: Call<GSONGenericAddWalletResponse.GsonGenericAddWalletResponseContainer?>,
        response: Response<GSONGenericAddWalletResponse.GsonGenericAddWalletResponseContainer?>
    ) {
        val repo = response.body()?.addWalletResponse
        // Both a missing body and an HTTP failure go through handleFailure, so observers see them
        // exactly like a network error.
        if(response.raw().isSuccessful && repo != null) {
            if(repo.status == "success") {
                repository.addWallet.value = Resource.ResourceBuilder.success(repo)
            } else {
                repository.addWallet.value = Resource.ResourceBuilder.error(repo.message)
            }
        } else {
            handleFailure(call, null)
        }
    }
}
