/*
 * Turns a Retrofit reply to the add-wallet call into a Resource on the repository's
 * addWalletLiveData. A reply counts as success only with an HTTP success, a parsed
 * addWalletResponse, status "success" and a wallet. A parsed reply that fails either of the last
 * two checks becomes an error with the server's message, and anything else goes to handleFailure
 * as an error with no message. LiveData.setValue requires the main thread.
 */
package payments.zomato.paymentkit.creditlinewallet.repository

import payments.zomato.network.Resource
import payments.zomato.paymentkit.network.APICallback
import payments.zomato.paymentkit.wallets.GSONGenericAddWalletResponse.GsonGenericAddWalletResponseContainer
import retrofit2.Call
import retrofit2.Response

class AddWalletCallback constructor(val repository: CreditLineWalletRepository) :
    APICallback<GsonGenericAddWalletResponseContainer>() {
    override fun handleResponse(
        call: Call<GsonGenericAddWalletResponseContainer>,
        response: Response<GsonGenericAddWalletResponseContainer>
    ) {
        val genericAddWalletResponse = response.body()?.addWalletResponse
        if (response.isSuccessful && genericAddWalletResponse != null) {
            if (genericAddWalletResponse.status == "success" && genericAddWalletResponse.getzWallet() != null) {
                repository.addWalletLiveData.value = Resource.success(genericAddWalletResponse)
            } else {
                repository.addWalletLiveData.value = Resource.error(genericAddWalletResponse.message)
            }
        } else {
            handleFailure(call, null)
        }
    }

    override fun handleFailure(call: Call<GsonGenericAddWalletResponseContainer>, t: Throwable?) {
        repository.addWalletLiveData.value = Resource.error()
    }
}
