/*
 * Turns the link-wallet call outcome into a Resource on repository.linkWallet. Unlike the
 * add-wallet callback, a 2xx reply whose inner response is null becomes an error with a null
 * message, not a call to handleFailure. A non-2xx reply, a missing body or a transport failure all
 * become an error with no message. Only an inner status of "success" yields success.
 */
package payments.zomato.paymentkit.promoforward.repository

import payments.zomato.network.Resource
import payments.zomato.paymentkit.network.APICallback
import payments.zomato.paymentkit.wallets.GsonGenericLinkWalletResponse
import retrofit2.Call
import retrofit2.Response

class LinkWalletCallback(val repository: NoneEligibleRepository) :
    APICallback<GsonGenericLinkWalletResponse.GsonGenericLinkWalletResponseContainer?>() {

    override fun handleFailure(call: Call<GsonGenericLinkWalletResponse.GsonGenericLinkWalletResponseContainer?>, e: Throwable?) {
        repository.linkWallet.value = Resource.ResourceBuilder.error()
    }

    override fun handleResponse(
        call: Call<GsonGenericLinkWalletResponse.GsonGenericLinkWalletResponseContainer?>,
        response: Response<GsonGenericLinkWalletResponse.GsonGenericLinkWalletResponseContainer?>
    ) {
        if (!response.raw().isSuccessful || response.body() == null) {
            handleFailure(call, null)
        } else {
            // The body was checked for null in the condition above.
            val repo = response.body()!!.linkWalletResponse
            if (repo != null && repo.status == "success") {
                repository.linkWallet.value = Resource.ResourceBuilder.success(repo)
            } else {
                // Covers both a null inner response, where the message is null, and a non-success
                // status, where it carries the server's message.
                repository.linkWallet.value = Resource.ResourceBuilder.error(repo?.message)
            }
        }
    }
}
