package payments.zomato.paymentkit.creditlinewallet.repository

import payments.zomato.network.Resource
import payments.zomato.paymentkit.network.APICallback
import payments.zomato.paymentkit.wallets.GSONGenericAddWalletResponse.GsonGenericAddWalletResponseContainer
import retrofit2.b
import retrofit2.s

class AddWalletCallback constructor(val repository: CreditLineWalletRepository) :
    APICallback<GsonGenericAddWalletResponseContainer>() {
    override fun handleResponse(
        call: b<GsonGenericAddWalletResponseContainer>,
        response: s<GsonGenericAddWalletResponseContainer>
    ) {
        // A non-success HTTP code or a missing body or inner response goes to handleFailure, so
        // the failure carries no server message.
        val genericAddWalletResponse = response.b?.addWalletResponse
        if (response.a.p && genericAddWalletResponse != null) {
            // Status "success" without a wallet is reported as failure with the server message,
            // which may be null.
            if (genericAddWalletResponse.status == "success" && genericAddWalletResponse.getzWallet() != null) {
                repository.addWalletLiveData.value = Resource.Builder.success(genericAddWalletResponse)
            } else {
                repository.addWalletLiveData.value = Resource.Builder.failure(genericAddWalletResponse.message)
            }
        } else {
            handleFailure(call, null)
        }
    }

    /**
     * Any transport error or unusable response leaves a failure with no message; the view model
     * then shows its generic text.
     */
    override fun handleFailure(call: b<GsonGenericAddWalletResponseContainer>, t: Throwable?) {
        repository.addWalletLiveData.value = Resource.Builder.failure()
    }
}
