/*
 * Publishes wallet container results on repository.walletData, where the view model merges
 * balances into the current options list. Unlike the sibling callbacks, it also treats a 2xx reply
 * without walletWrapper.walletContainers as a failure, so a success resource always holds a
 * container list.
 */
package payments.zomato.paymentkit.paymentmethodsv2

import payments.zomato.network.Resource
import payments.zomato.paymentkit.network.APICallback
import payments.zomato.paymentkit.wallets.ZWalletWrapper
import retrofit2.Call
import retrofit2.Response

class WalletContainersCallback(val repository: PaymentOptionsRepository) :
    APICallback<ZWalletWrapper.Container>() {
    override fun handleFailure(call: Call<ZWalletWrapper.Container>?, t: Throwable?) {
        val resource: Resource<ZWalletWrapper.Container> = Resource.error()
        repository.walletData.value = resource
    }

    override fun handleResponse(
        call: Call<ZWalletWrapper.Container>,
        response: Response<ZWalletWrapper.Container>
    ) {
        val data = response.body()
        if (response.raw().isSuccessful == false || data?.walletWrapper?.walletContainers == null) {
            handleFailure(call, null)
            return
        }

        val resource = Resource.success(data)
        repository.walletData.value = resource
    }
}
